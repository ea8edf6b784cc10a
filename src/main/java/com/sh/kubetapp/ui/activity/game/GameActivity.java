/*
 * Shows a web page inside a WebView whose address comes from the first entry under a Firebase
 * settings node, or from a string resource when offline or when the read is cancelled. The same
 * settings supply the text of a popup dialog and a table name for whichever game the user picked
 * from the toolbar menu. Picking a game stores its type in a static field, shows the solve button
 * and restarts FloatingWidgetService. State is shared with other code through public static
 * fields, so onCreate must have run before reloadDataSettingFirebase is called.
 */
package com.sh.kubetapp.ui.activity.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sh.kubetapp.R;
import com.sh.kubetapp.database.MySharedPreferences;
import com.sh.kubetapp.model.SettingModel;
import com.sh.kubetapp.model.UserModelV5;
import com.sh.kubetapp.ui.activity.game.service.FloatingWidgetService;
import com.sh.kubetapp.utils.Const;
import com.sh.kubetapp.utils.NetworkUtils;

import java.util.Objects;

/**
 * Activity that hosts the web page, the game menu and the dialog; on destroy it stops the floating
 * service and clears several stored values.
 */
public class GameActivity extends AppCompatActivity {
    /**
     * Static so the static reloadDataSettingFirebase can update the label; both views stay null
     * until initView runs.
     */
    public static TextView tvTableName;
    public static FloatingActionButton btnSolve;
    private View viewDialog;
    private TextView tvContentXsmbDlg;
    private Button btnFollowXSMBVip;
    private AlertDialog xsmbDialog;

    private WebView webView;

    /**
     * Tracks only starts made by this activity instance, so a game switch can stop the previous
     * service first; it is not saved across recreation.
     */
    private boolean serviceOn = false;
    /**
     * Game type last chosen from the menu; null until a game is picked, which makes every
     * table-name branch below fail and hides the label.
     */
    public static String chooseType;
    public static MySharedPreferences preferences;
    public static UserModelV5 userModelV5;
    /**
     * Holds the last settings entry read; it is static and never reset, so a later read with no
     * children leaves the earlier value in place.
     */
    public static SettingModel settingModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // Must come before goToWebSite, whose Firebase callback writes into tvContentXsmbDlg and
        // btnFollowXSMBVip created here.
        initXSMBDialog();

        getPermission();

        goToWebSite();
    }

    private void initView() {
        tvTableName = findViewById(R.id.tvNameTable);
        btnSolve = findViewById(R.id.btnSolve);
        // Kept invisible until a game is chosen in onOptionsItemSelected.
        btnSolve.setVisibility(View.INVISIBLE);

        preferences = new MySharedPreferences(this);
        // A logged-in user must be stored under this key; the title line below dereferences it and
        // its username without a null check.
        userModelV5 = preferences.getUser(Const.KEY_USER_LOGIN);

        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(
                getResources().getString(R.string.app_name) + " - " +
                        userModelV5.getUsername().trim().toUpperCase());
    }

    private void initXSMBDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this, R.style.CustomAlertDialog);
        // The dialog is built once and reused, so repeated menu taps show the same instance.
        xsmbDialog = builder.create();
        viewDialog = getLayoutInflater().inflate(R.layout.dialog_kenh_xsmb_vip, null);
        btnFollowXSMBVip = viewDialog.findViewById(R.id.btnFollowXSMBVip);
        tvContentXsmbDlg = viewDialog.findViewById(R.id.tvContentXsmbDlg);
        xsmbDialog.setView(viewDialog);

        btnFollowXSMBVip.setOnClickListener(view -> {
            // Offline or after a cancelled read there is no Telegram link to open.
            if (settingModel == null) return;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(settingModel.getLinkTelegram()));
            startActivity(browserIntent);
        });

        // Removing the transformation turns off the button's default all-caps display, so the
        // title from settings appears exactly as stored.
        btnFollowXSMBVip.setTransformationMethod(null);
    }

    private void goToWebSite(){
        webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setGeolocationEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load instead of
                // continuing over that connection.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Asks the user before a page gets the location; the false means the answer is
                // not retained, so each request asks again.
                new AlertDialog.Builder(GameActivity.this)
                        .setMessage(origin + " muốn dùng vị trí của bạn")
                        .setPositiveButton("Cho phép", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("Từ chối", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }
        });

        if (NetworkUtils.haveNetwork(this)) {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Const.FIREBASE_REF.SETTINGS);
            // Reads the node once, not continuously, so later changes in Firebase are not seen
            // until reloadDataSettingFirebase runs.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Only the first settings entry is used
                    for (DataSnapshot dataSnap : snapshot.getChildren()) {
                        settingModel = dataSnap.getValue(SettingModel.class);
                        break;
                    }

                    if (settingModel != null) {
                        // If settingModel is still null here, no URL is loaded and the WebView
                        // stays empty.
                        webView.loadUrl(settingModel.getLinkWebsite());

                        tvContentXsmbDlg.setText(settingModel.getContentDialog1());
                        btnFollowXSMBVip.setText(settingModel.getTitleDialog1());

                        Toast.makeText(GameActivity.this,
                                getResources().getString(R.string.vui_long_doi),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A cancelled read falls back to the same built-in address as the offline
                    // branch.
                    webView.loadUrl(getResources().getString(R.string.linkwebsite));
                }
            });
        } else {
            webView.loadUrl(getResources().getString(R.string.linkwebsite));
        }

    }

    /**
     * On API 23 and above, drawing over other apps needs a runtime grant from the system settings
     * screen; on older releases nothing is requested.
     */
    public void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // The result code from the settings screen does not report the grant, so
            // canDrawOverlays is checked again.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Permission denied by user", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        final int itemId = item.getItemId();
        // Built before the account check because every game branch and the dialog branch need it
        // to stop or start the service.
        Intent mIntentService = new Intent(this, FloatingWidgetService.class);

        // Every item is consumed, returning true even when the account blocks the action; a
        // logged-in account with getIsOpenGame() equal to 0 is also blocked.
        if(!userModelV5.isLogin()){
            Toast.makeText(this, "Tài khoản chưa được kết nối, vui lòng liên hệ admin", Toast.LENGTH_SHORT).show();
            return true;
        }else if(userModelV5.isLogin() && userModelV5.getIsOpenGame() == 0){
            Toast.makeText(this, "Chức năng đang bị tạm khoá, vui lòng liên hệ admin", Toast.LENGTH_SHORT).show();
            return true;
        }

        switch (itemId){
            case R.id.xocdia3d:{
                btnSolve.setVisibility(View.VISIBLE);
                chooseType = Const.GAME_SETTING_TYPE.TYPE_3DGAME;
                Toast.makeText(this, getResources().getString(R.string.xocdia3d), Toast.LENGTH_SHORT).show();
                // Stopping first means an instance this activity started earlier is stopped before
                // the start for the new game type is sent.
                if (serviceOn) stopService(mIntentService);

                startService(mIntentService);
                serviceOn = true;
                break;
            }
            case R.id.xocdiakucasino:{
                btnSolve.setVisibility(View.VISIBLE);
                chooseType = Const.GAME_SETTING_TYPE.TYPE_KUCASINO;
                Toast.makeText(this, getResources().getString(R.string.xocdia), Toast.LENGTH_SHORT).show();

                if (serviceOn) stopService(mIntentService);

                startService(mIntentService);
                serviceOn = true;
                break;
            }
            case R.id.baccarat:{
                btnSolve.setVisibility(View.VISIBLE);
                chooseType = Const.GAME_SETTING_TYPE.TYPE_BACCARAT;
                Toast.makeText(this, getResources().getString(R.string.baccarat), Toast.LENGTH_SHORT).show();

                if (serviceOn) stopService(mIntentService);

                startService(mIntentService);
                serviceOn = true;
                break;
            }
            case R.id.kenhXSMBVip:{
                // Opening the dialog stops the service but leaves btnSolve visible and chooseType
                // unchanged.
                if (serviceOn) stopService(mIntentService);
                serviceOn = false;
                showXSMBVipDialog();
                break;
            }
        }
        return true;
    }

    /**
     * Static so other classes can refresh the table label; it writes to tvTableName, which is only
     * set after onCreate has run.
     */
    public static void reloadDataSettingFirebase() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Const.FIREBASE_REF.SETTINGS);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Only the first settings entry is used
                for (DataSnapshot dataSnap : snapshot.getChildren()) {
                    settingModel = dataSnap.getValue(SettingModel.class);
                    break;
                }

                if (settingModel != null) {
                    // A label is shown only when chooseType matches the game, that game's type is
                    // not its NOT_CHOOSE constant and its table name is not empty. Example:
                    // chooseType is the KuCasino type and the type field is set, but the table
                    // name is empty; this branch fails, the other branches fail on chooseType, and
                    // the label is hidden. Comparing with the constant on the left keeps a null
                    // chooseType from throwing.
                    if(Const.GAME_SETTING_TYPE.TYPE_KUCASINO.equalsIgnoreCase(chooseType) &&
                            settingModel.getXocDiaKuCasinoType() != Const.GAME_SETTING_TYPE.XOC_DIA_KUCASINO_NOT_CHOOSE &&
                            !"".equalsIgnoreCase(settingModel.getTableNameXocDiaKuCasino())){
                        tvTableName.setVisibility(View.VISIBLE);
                        tvTableName.setText(settingModel.getTableNameXocDiaKuCasino());
                    }else if(Const.GAME_SETTING_TYPE.TYPE_3DGAME.equalsIgnoreCase(chooseType) &&
                            settingModel.getXocDia3DType() != Const.GAME_SETTING_TYPE.XOC_DIA_3D_NOT_CHOOSE &&
                            !"".equalsIgnoreCase(settingModel.getTableNameXocDia3D())){
                        tvTableName.setVisibility(View.VISIBLE);
                        tvTableName.setText(settingModel.getTableNameXocDia3D());
                    }else if(Const.GAME_SETTING_TYPE.TYPE_BACCARAT.equalsIgnoreCase(chooseType) &&
                            settingModel.getBaccaratType() != Const.GAME_SETTING_TYPE.XOC_DIA_BACCARAT_NOT_CHOOSE &&
                            !"".equalsIgnoreCase(settingModel.getTableNameBaccarat())){
                        tvTableName.setVisibility(View.VISIBLE);
                        tvTableName.setText(settingModel.getTableNameBaccarat());
                    }else if(Const.GAME_SETTING_TYPE.TYPE_LOTTOBET.equalsIgnoreCase(chooseType) &&
                            settingModel.getTaiXiuLotobetType() != Const.GAME_SETTING_TYPE.XOC_DIA_TAIXIU_NOT_CHOOSE &&
                            !"".equalsIgnoreCase(settingModel.getTableNameTaiXiuLottobet())){
                        tvTableName.setVisibility(View.VISIBLE);
                        tvTableName.setText(settingModel.getTableNameTaiXiuLottobet());
                    }else{
                        // Clearing the text as well as hiding it keeps a stale table name from
                        // showing if the label is made visible elsewhere.
                        tvTableName.setVisibility(View.GONE);
                        tvTableName.setText("");
                    }

                }else{
                    // Reached when no settings entry has ever been read.
                    tvTableName.setVisibility(View.GONE);
                    tvTableName.setText("");
                }
            }
            // On a cancelled read the label keeps whatever it showed before.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the service whatever serviceOn says, so it does not outlive the activity.
        Intent mIntentService = new Intent(this, FloatingWidgetService.class);
        stopService(mIntentService);

        // Dismissing a dialog that is still showing avoids a leaked-window error when the activity
        // is destroyed.
        if(xsmbDialog != null)
        {
            xsmbDialog.dismiss();
            xsmbDialog = null;
        }

        // Clears these four stored values so they do not carry into the next launch; preferences
        // was set in initView.
        preferences.clearDataByKey(Const.KEY_LIST_CHAN_LE);
        preferences.clearDataByKey(Const.KEY_CHAN_LE_SELECTED);
        preferences.clearDataByKey(Const.KEY_SO_LAN_BAM_HIEN_TAI);
        preferences.clearDataByKey(Const.KEY_INDEX_TAI_XIU_RANDOM);
    }

    /**
     * The isShowing check stops a second show call on a dialog that is already open.
     */
    private void showXSMBVipDialog() {
        if (xsmbDialog != null) {
            if (!xsmbDialog.isShowing()) {
                xsmbDialog.show();
            }
        }
    }

    /**
     * Dismisses the shared dialog only when it exists and is open, so calling it at any time is
     * harmless.
     */
    private void hiddenXSMBVipDialog() {
        if (xsmbDialog != null) {
            if (xsmbDialog.isShowing()) {
                xsmbDialog.dismiss();
            }
        }
    }
}
