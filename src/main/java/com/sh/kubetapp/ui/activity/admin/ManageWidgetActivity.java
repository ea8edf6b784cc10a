/*
 * Admin screen that reads one settings record from the Firebase Realtime Database settings node
 * and shows it as four game groups, and writes the edited values back to that node. Each group has
 * a four-way radio choice, a table-name field and an on/off toggle. onCreate binds the views and
 * starts a one-shot read, whose callback fills settingModel and copies it into the widgets through
 * the four setup methods. The update button reads every control, turns each radio group into both
 * an int code and a string, and blanks the table name of any group left on its radioKhong choice.
 * It then stores the record as a child named by its id, building a new record with id 1 if
 * settingModel was never filled.
 */
package com.sh.kubetapp.ui.activity.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sh.kubetapp.R;
import com.sh.kubetapp.model.SettingModel;
import com.sh.kubetapp.utils.Const;
import com.sh.kubetapp.utils.NetworkUtils;

public class ManageWidgetActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each row is one game's radio group; which button is checked decides that game's int type
     * code and string when saving.
     */
    private RadioButton radioKhong3D, radioChan3D, radioLe3D, radioWait3D;
    private RadioButton radioKhongKucasino, radioChanKucasino, radioLeKucasino, radioWaitKucasino;
    private RadioButton radioKhongBaccarat, radioCaiBaccarat, radioConBaccarat, radioWaitBaccarat;
    private RadioButton radioKhongLottobet, radioTaiLottobet, radioXiuLottobet, radioWaitLottobet;
    private EditText edtTableNameKuCasino, edtTableNameXocDia3D, edtTableNameBaccarat, edtTableNameLottobet;
    private ToggleButton tgbKuCasino, tgb3DGame, tgbBaccarat, tgbLottobet;
    private Button btnUpdate;

    /**
     * Shared between the load and the save: null until the read callback finds a child, and then
     * reused and overwritten by onClickUpdateWidgetSetting, so saving updates the loaded record's
     * id.
     */
    private SettingModel settingModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_widget);

        // initView must run first, because the read callbacks started by initData touch the view
        // fields it assigns.
        initView();
        initData();

    }

    private void initView() {
        radioKhong3D = findViewById(R.id.radioKhong3D);
        radioChan3D = findViewById(R.id.radioChan3D);
        radioLe3D = findViewById(R.id.radioLe3D);
        radioWait3D = findViewById(R.id.radioWait3D);
        radioKhongKucasino = findViewById(R.id.radioKhongKucasino);
        radioChanKucasino = findViewById(R.id.radioChanKucasino);
        radioLeKucasino = findViewById(R.id.radioLeKucasino);
        radioWaitKucasino = findViewById(R.id.radioWaitKucasino);
        radioKhongBaccarat = findViewById(R.id.radioKhongBaccarat);
        radioCaiBaccarat = findViewById(R.id.radioCaiBaccarat);
        radioConBaccarat = findViewById(R.id.radioConBaccarat);
        radioWaitBaccarat = findViewById(R.id.radioWaitBaccarat);
        radioKhongLottobet = findViewById(R.id.radioKhongLottobet);
        radioTaiLottobet = findViewById(R.id.radioTaiLottobet);
        radioXiuLottobet = findViewById(R.id.radioXiuLottobet);
        radioWaitLottobet = findViewById(R.id.radioWaitLottobet);
        edtTableNameKuCasino = findViewById(R.id.edtTableNameKuCasino);
        edtTableNameXocDia3D = findViewById(R.id.edtTableNameXocDia3D);
        edtTableNameBaccarat = findViewById(R.id.edtTableNameBaccarat);
        edtTableNameLottobet = findViewById(R.id.edtTableNameLottobet);
        tgbKuCasino = findViewById(R.id.tgbOnOffKuCasino);
        tgb3DGame = findViewById(R.id.tgbOnOff3DGame);
        tgbBaccarat = findViewById(R.id.tgbOnOffBaccarat);
        tgbLottobet = findViewById(R.id.tgbOnOffTaiXiuLottobet);
        btnUpdate = findViewById(R.id.btnUpdateWidgetSetting);

        btnUpdate.setOnClickListener(this);

        // Removing the transformation method shows the button label as written rather than, for
        // example, in all caps.
        btnUpdate.setTransformationMethod(null);
    }

    private void initData() {
        // Without a network only a toast is shown and nothing is loaded, so the controls keep
        // their layout defaults.
        if (NetworkUtils.haveNetwork(this)) {

            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(Const.FIREBASE_REF.SETTINGS);
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Only the first child is used; the break stops after it. With no children
                    // settingModel stays null and the setup calls below are skipped, leaving the
                    // widgets untouched.
                    for (DataSnapshot dataSnap : snapshot.getChildren()) {
                        settingModel = dataSnap.getValue(SettingModel.class);
                        break;
                    }
                    if (settingModel != null) {
                        setupXocDiaKucasino();
                        setupXocDia3D();
                        setupBaccarat();
                        setupLottobet();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // On a failed or cancelled read, each group falls back to its radioKhong
                    // choice; table names and toggles are left as they are.
                    radioKhongKucasino.setChecked(true);
                    radioKhong3D.setChecked(true);
                    radioKhongBaccarat.setChecked(true);
                    radioKhongLottobet.setChecked(true);
                }
            });

        } else {
            Toast.makeText(this, getResources().getString(R.string.check_connection_network), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupLottobet() {
        // Maps the stored int code to a radio button. Any code other than the three choices,
        // including XOC_DIA_TAIXIU_NOT_CHOOSE, selects radioKhongLottobet and clears the table
        // name, so a name is shown only alongside an active choice.
        if (Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_CHOOSE_TAI == settingModel.getTaiXiuLotobetType()) {
            radioTaiLottobet.setChecked(true);
            edtTableNameLottobet.setText(settingModel.getTableNameTaiXiuLottobet());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_CHOOSE_XIU == settingModel.getTaiXiuLotobetType()) {
            radioXiuLottobet.setChecked(true);
            edtTableNameLottobet.setText(settingModel.getTableNameTaiXiuLottobet());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_CHOOSE_WAIT == settingModel.getTaiXiuLotobetType()) {
            radioWaitLottobet.setChecked(true);
            edtTableNameLottobet.setText(settingModel.getTableNameTaiXiuLottobet());
        } else {
            radioKhongLottobet.setChecked(true);
            edtTableNameLottobet.setText("");
        }

        // The toggle is on only when the status equals ON ignoring case; a null status makes
        // equalsIgnoreCase return false, so the toggle is off.
        tgbLottobet.setChecked(Const.GAME_SETTING_TYPE.ON.equalsIgnoreCase(settingModel.getStatusLottobet()));
    }

    private void setupBaccarat() {
        // Same mapping as setupLottobet, with the CAI and CON codes in place of TAI and XIU.
        if (Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_CHOOSE_CAI == settingModel.getBaccaratType()) {
            radioCaiBaccarat.setChecked(true);
            edtTableNameBaccarat.setText(settingModel.getTableNameBaccarat());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_CHOOSE_CON == settingModel.getBaccaratType()) {
            radioConBaccarat.setChecked(true);
            edtTableNameBaccarat.setText(settingModel.getTableNameBaccarat());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_CHOOSE_WAIT == settingModel.getBaccaratType()) {
            radioWaitBaccarat.setChecked(true);
            edtTableNameBaccarat.setText(settingModel.getTableNameBaccarat());
        } else {
            radioKhongBaccarat.setChecked(true);
            edtTableNameBaccarat.setText("");
        }

        tgbBaccarat.setChecked(Const.GAME_SETTING_TYPE.ON.equalsIgnoreCase(settingModel.getStatusBaccarat()));
    }

    private void setupXocDia3D() {
        // Same mapping for the 3D game, using the CHAN, LE and WAIT codes; an unmatched code
        // selects radioKhong3D and clears the table name.
        if (Const.GAME_SETTING_TYPE.XOC_DIA_3D_CHOOSE_CHAN == settingModel.getXocDia3DType()) {
            radioChan3D.setChecked(true);
            edtTableNameXocDia3D.setText(settingModel.getTableNameXocDia3D());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_3D_CHOOSE_LE == settingModel.getXocDia3DType()) {
            radioLe3D.setChecked(true);
            edtTableNameXocDia3D.setText(settingModel.getTableNameXocDia3D());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_3D_CHOOSE_WAIT == settingModel.getXocDia3DType()) {
            radioWait3D.setChecked(true);
            edtTableNameXocDia3D.setText(settingModel.getTableNameXocDia3D());
        } else {
            radioKhong3D.setChecked(true);
            edtTableNameXocDia3D.setText("");
        }

        tgb3DGame.setChecked(Const.GAME_SETTING_TYPE.ON.equalsIgnoreCase(settingModel.getStatus3DGame()));
    }

    private void setupXocDiaKucasino() {
        // Same mapping for the Kucasino group; like the others, the toggle is set after the radio
        // and name, whatever branch was taken.
        if (Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_CHOOSE_CHAN == settingModel.getXocDiaKuCasinoType()) {
            radioChanKucasino.setChecked(true);
            edtTableNameKuCasino.setText(settingModel.getTableNameXocDiaKuCasino());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_CHOOSE_LE == settingModel.getXocDiaKuCasinoType()) {
            radioLeKucasino.setChecked(true);
            edtTableNameKuCasino.setText(settingModel.getTableNameXocDiaKuCasino());
        } else if (Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_CHOOSE_WAIT == settingModel.getXocDiaKuCasinoType()) {
            radioWaitKucasino.setChecked(true);
            edtTableNameKuCasino.setText(settingModel.getTableNameXocDiaKuCasino());
        } else {
            radioKhongKucasino.setChecked(true);
            edtTableNameKuCasino.setText("");
        }
        tgbKuCasino.setChecked(Const.GAME_SETTING_TYPE.ON.equalsIgnoreCase(settingModel.getStatusKuCasino()));
    }

    @Override
    public void onClick(View v) {
        // The update button is the only view registered with this listener in initView.
        if (v.getId() == R.id.btnUpdateWidgetSetting) {
            onClickUpdateWidgetSetting();
        }
    }

    private void onClickUpdateWidgetSetting() {
        if (NetworkUtils.haveNetwork(this)) {

            // Each code starts as its NOT_CHOOSE value and is replaced only when one of that
            // group's three choice radios is checked.
            int kucasino = Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_NOT_CHOOSE, chanLe3D = Const.GAME_SETTING_TYPE.XOC_DIA_3D_NOT_CHOOSE, baccarat = Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_NOT_CHOOSE, lottobet = Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_NOT_CHOOSE;
            String tableNameKuCasino = edtTableNameKuCasino.getText().toString();
            String tableChanLe3D = edtTableNameXocDia3D.getText().toString();
            String tableBaccarat = edtTableNameBaccarat.getText().toString();
            String tableLottobet = edtTableNameLottobet.getText().toString();
            if (tableNameKuCasino.isEmpty()) {
                tableNameKuCasino = "";
            }
            if (tableChanLe3D.isEmpty()) {
                tableChanLe3D = "";
            }
            if (tableBaccarat.isEmpty()) {
                tableBaccarat = "";
            }
            if (tableLottobet.isEmpty()) {
                tableLottobet = "";
            }

            // String forms default to empty and statuses to OFF, so an unchecked radio or toggle
            // is saved as "" or OFF.
            String kucasinoStr = "", chanLe3DStr = "", baccaratStr = "", lottobetStr = "";
            String toggleKuCasino = Const.GAME_SETTING_TYPE.OFF, toggle3DGame = Const.GAME_SETTING_TYPE.OFF, toggleBaccarat = Const.GAME_SETTING_TYPE.OFF, toggleLottobet = Const.GAME_SETTING_TYPE.OFF;
            // The first checked radio in the chain wins. For example, radioLeKucasino checked with
            // table "A1" gives XOC_DIA_KUCASINO_CHOOSE_LE, LE and "A1". radioKhongKucasino checked
            // with "A1" typed falls to the else branch, which keeps NOT_CHOOSE and "" and blanks
            // the name.
            if (radioChanKucasino.isChecked()) {
                kucasinoStr = Const.GAME_SETTING_TYPE.CHAN;
                kucasino = Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_CHOOSE_CHAN;
            } else if (radioLeKucasino.isChecked()) {
                kucasinoStr = Const.GAME_SETTING_TYPE.LE;
                kucasino = Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_CHOOSE_LE;
            } else if (radioWaitKucasino.isChecked()) {
                kucasinoStr = Const.GAME_SETTING_TYPE.WAIT;
                kucasino = Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_CHOOSE_WAIT;
            } else {
                tableNameKuCasino = "";
            }
            // Same chain for the 3D group, so a blank name is saved whenever radioKhong3D is
            // chosen.
            if (radioChan3D.isChecked()) {
                chanLe3DStr = Const.GAME_SETTING_TYPE.CHAN;
                chanLe3D = Const.GAME_SETTING_TYPE.XOC_DIA_3D_CHOOSE_CHAN;
            } else if (radioLe3D.isChecked()) {
                chanLe3DStr = Const.GAME_SETTING_TYPE.LE;
                chanLe3D = Const.GAME_SETTING_TYPE.XOC_DIA_3D_CHOOSE_LE;
            } else if (radioWait3D.isChecked()) {
                chanLe3DStr = Const.GAME_SETTING_TYPE.WAIT;
                chanLe3D = Const.GAME_SETTING_TYPE.XOC_DIA_3D_CHOOSE_WAIT;
            } else {
                tableChanLe3D = "";
            }
            // Baccarat uses CAI and CON as its two sides, in place of CHAN and LE.
            if (radioCaiBaccarat.isChecked()) {
                baccaratStr = Const.GAME_SETTING_TYPE.CAI;
                baccarat = Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_CHOOSE_CAI;
            } else if (radioConBaccarat.isChecked()) {
                baccaratStr = Const.GAME_SETTING_TYPE.CON;
                baccarat = Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_CHOOSE_CON;
            } else if (radioWaitBaccarat.isChecked()) {
                baccaratStr = Const.GAME_SETTING_TYPE.WAIT;
                baccarat = Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_CHOOSE_WAIT;
            } else {
                tableBaccarat = "";
            }
            // Lottobet uses TAI and XIU as its two sides; WAIT is shared by all four groups.
            if (radioTaiLottobet.isChecked()) {
                lottobetStr = Const.GAME_SETTING_TYPE.TAI;
                lottobet = Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_CHOOSE_TAI;
            } else if (radioXiuLottobet.isChecked()) {
                lottobetStr = Const.GAME_SETTING_TYPE.XIU;
                lottobet = Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_CHOOSE_XIU;
            } else if (radioWaitLottobet.isChecked()) {
                lottobetStr = Const.GAME_SETTING_TYPE.WAIT;
                lottobet = Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_CHOOSE_WAIT;
            } else {
                tableLottobet = "";
            }

            // Each toggle maps to ON when checked; otherwise it keeps the OFF default set above.
            if (tgbKuCasino.isChecked()) {
                toggleKuCasino = Const.GAME_SETTING_TYPE.ON;
            }
            if (tgb3DGame.isChecked()) {
                toggle3DGame = Const.GAME_SETTING_TYPE.ON;
            }
            if (tgbBaccarat.isChecked()) {
                toggleBaccarat = Const.GAME_SETTING_TYPE.ON;
            }
            if (tgbLottobet.isChecked()) {
                toggleLottobet = Const.GAME_SETTING_TYPE.ON;
            }

            // The anonymous listener below can capture only final or effectively final locals, and
            // the originals were reassigned above, so each value is copied into a local that is
            // never reassigned.
            int finalKucasino = kucasino;
            int finalChanLe3D = chanLe3D;
            int finalBaccarat = baccarat;
            int finalLottobet = lottobet;
            String finalLottobetStr = lottobetStr;
            String finalBaccaratStr = baccaratStr;
            String finalChanLe3DStr = chanLe3DStr;
            String finalKucasinoStr = kucasinoStr;
            String finalTableNameKuCasino = tableNameKuCasino;
            String finalTableChanLe3D = tableChanLe3D;
            String finalTableBaccarat = tableBaccarat;
            String finalTableLottobet = tableLottobet;
            String finalToggleKuCasino = toggleKuCasino;
            String finalToggle3DGame = toggle3DGame;
            String finalToggleBaccarat = toggleBaccarat;
            String finalToggleLottobet = toggleLottobet;

            // Same node that initData reads, reached through getReference(path) instead of
            // getReference().child(path).
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference(Const.FIREBASE_REF.SETTINGS);
            // The record is written inside the callback of a one-shot read, so nothing is saved
            // until that read returns.
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    String message = getResources().getString(R.string.capnhatthanhcong);
                    // settingModel is still null if the initial read found no child, failed, or
                    // had not returned. A fresh record with id 1 is then built, and the toast uses
                    // the add-success string instead of the update-success one.
                    if (settingModel == null) {
                        settingModel = SettingModel.builder().id(1).build();
                        message = getResources().getString(R.string.themmoithanhcong);
                    }

                    // All sixteen game fields are overwritten from the captured values; only the
                    // id and any other fields of the model keep what was loaded.
                    settingModel.setXocDiaKuCasinoType(finalKucasino);
                    settingModel.setXocDia3DType(finalChanLe3D);
                    settingModel.setBaccaratType(finalBaccarat);
                    settingModel.setTaiXiuLotobetType(finalLottobet);
                    settingModel.setXocDiaKuCasinoTypeStr(finalKucasinoStr);
                    settingModel.setXocDia3DTypeStr(finalChanLe3DStr);
                    settingModel.setBaccaratTypeStr(finalBaccaratStr);
                    settingModel.setTaiXiuLotobetTypeStr(finalLottobetStr);
                    settingModel.setTableNameXocDiaKuCasino(finalTableNameKuCasino);
                    settingModel.setTableNameXocDia3D(finalTableChanLe3D);
                    settingModel.setTableNameBaccarat(finalTableBaccarat);
                    settingModel.setTableNameTaiXiuLottobet(finalTableLottobet);
                    settingModel.setStatusKuCasino(finalToggleKuCasino);
                    settingModel.setStatus3DGame(finalToggle3DGame);
                    settingModel.setStatusBaccarat(finalToggleBaccarat);
                    settingModel.setStatusLottobet(finalToggleLottobet);

                    // Stores the whole record under a child named by its id, for example "1" for
                    // id 1, replacing what was there.
                    mDatabase.child(settingModel.getId() + "").setValue(settingModel);

                    // The toast is shown right after setValue is called, without waiting for the
                    // write to finish.
                    Toast.makeText(ManageWidgetActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        } else {
            // With no network nothing is written, and the controls keep what the user entered.
            Toast.makeText(this, getResources().getString(R.string.check_connection_network), Toast.LENGTH_SHORT).show();
        }

    }
}
