/*
 * Logs in by username against the Firebase USER_V5 node and ties each stored account to one device
 * identity string. A missing record still lets the user in, as a plain user with a local record
 * (isOpenGame 0, login false). A stored record with no device claims this device; a record bound
 * to a different device is refused. loginSuccessfully saves the username and user to
 * MySharedPreferences, then opens the admin dashboard or the game screen based on role and closes
 * this screen.
 */
package com.sh.kubetapp.ui.activity.normal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sh.kubetapp.R;
import com.sh.kubetapp.database.MySharedPreferences;
import com.sh.kubetapp.model.UserModelV5;
import com.sh.kubetapp.ui.activity.admin.DashboardAdminActivity;
import com.sh.kubetapp.ui.activity.game.GameActivity;
import com.sh.kubetapp.utils.Const;
import com.sh.kubetapp.utils.NetworkUtils;
import com.sh.kubetapp.utils.StringFormatUtils;

import java.util.Objects;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnLogin, btnConnectAccount;
    private ProgressDialog progressDialog;
    private EditText edtAccountInput;
    private MySharedPreferences preferences;
    /**
     * Device identity, such as "[ID||MANUFACTURER||MODEL||PRODUCT]" built from Build fields, which
     * is stored as serialDevice and compared case-insensitively.
     */
    private String phoneInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void initData() {
        preferences = new MySharedPreferences(this);
        phoneInformation = "[" + Build.ID +
                "||" + Build.MANUFACTURER +
                "||" + Build.MODEL +
                "||" + Build.PRODUCT + "]";
        String usernameSaved = preferences.getString(Const.KEY_ACCOUNT_LOGIN);
        if (usernameSaved != null && !usernameSaved.isEmpty()) {
            edtAccountInput.setText(usernameSaved);
            edtAccountInput.setSelection(usernameSaved.length());
        }
        // Resets the ChanLe tap counter used by FloatingWidgetService on every visit to this
        // screen, so the next session starts from the first step.
        preferences.putLong(Const.KEY_SO_LAN_BAM_HIEN_TAI, 0L);
    }

    private void initView() {
        edtAccountInput = findViewById(R.id.edtAccountInput);
        btnConnectAccount = findViewById(R.id.btnConnectAccount);
        btnLogin = findViewById(R.id.btnLogin);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.vui_long_doi) + "...");
        progressDialog.setCanceledOnTouchOutside(false);
        btnLogin.setOnClickListener(this);
        btnConnectAccount.setOnClickListener(this);
        // A null transformation shows the button text as written instead of the default
        // transformed caps.
        btnLogin.setTransformationMethod(null);
        btnConnectAccount.setTransformationMethod(null);
    }

    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hiddenProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConnectAccount:
                onClickConnectAccount();
                break;
            case R.id.btnLogin:
                onClickLogin();
                break;
            default:
                break;
        }
    }

    private void onClickConnectAccount() {
        Intent mIntent = new Intent(this, GuideActivity.class);
        startActivity(mIntent);
    }

    private void onClickLogin() {
        String username = Objects.requireNonNull(edtAccountInput.getText()).toString();
        // Names must be 1 to 10 characters long; longer input is refused before any network call.
        if (username.isEmpty()) {
            Toast.makeText(this, "Vui lòng nhập tài khoản phần mềm", Toast.LENGTH_SHORT).show();
            return;
        } else if (username.length() > 10) {
            Toast.makeText(this, "Vui lòng nhập đúng tên tài khoản phần mềm", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetworkUtils.haveNetwork(getApplicationContext())) {
            hideKeyboard();
            showProgressDialog();
            // Reads only the child named after the username, so an unknown name returns an empty
            // snapshot and a null model, not an error.
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference(Const.FIREBASE_REF.USER_V5).child(username);
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    UserModelV5 userModelV5 = dataSnapshot.getValue(UserModelV5.class);
                    if (userModelV5 == null) {
                        //Tài khoản này chưa kết nối với thiết bị nào
                        //Chỉ cho người ta xài game bình thường
                        userModelV5 = new UserModelV5();
                        userModelV5.setIsOpenGame(0);
                        userModelV5.setLogin(false);
                        userModelV5.setUsername(username);
                        userModelV5.setRole(Const.USER_ROLE.USER);
                        loginSuccessfully(userModelV5, userModelV5.getUsername());
                        hiddenProgressDialog();
                    } else {
                        // A record with no device yet is bound to this device by writing
                        // serialDevice and lastLogin. Both writes are sent without waiting for
                        // them to finish before continuing.
                        if (userModelV5.getSerialDevice() == null || userModelV5.getSerialDevice().isEmpty()) {
                            //Dữ liệu chưa có
                            mDatabase.child("serialDevice").setValue(phoneInformation);
                            mDatabase.child("lastLogin").setValue(StringFormatUtils.getCurrentDateStr());
                            userModelV5.setLogin(true);
                            loginSuccessfully(userModelV5, username);
                        } else if (userModelV5.getSerialDevice() != null
                                && !userModelV5.getSerialDevice().isEmpty()
                                && !phoneInformation.equalsIgnoreCase(userModelV5.getSerialDevice())) {
                            hiddenProgressDialog();
                            Toast.makeText(LoginActivity.this, "Tài khoản đã được kết nối trên thiết bị khác", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (phoneInformation.equalsIgnoreCase(userModelV5.getSerialDevice())) {
                            mDatabase.child("lastLogin").setValue(StringFormatUtils.getCurrentDateStr());
                            userModelV5.setLogin(true);
                            loginSuccessfully(userModelV5, username);
                        } else {
                            userModelV5 = new UserModelV5();
                            userModelV5.setIsOpenGame(0);
                            userModelV5.setLogin(false);
                            userModelV5.setUsername(username);
                            userModelV5.setRole(Const.USER_ROLE.USER);
                            loginSuccessfully(userModelV5, userModelV5.getUsername());
                            hiddenProgressDialog();
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    hiddenProgressDialog();
                    Toast.makeText(LoginActivity.this, "Tài khoản chưa được kết nối, vui lòng liên hệ admin", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(this, getResources().getString(R.string.check_connection_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Login successfully
     */
    private void loginSuccessfully(UserModelV5 userModelV5, String username) {
        // Both the username and the whole user object are saved, so the username stays filled in
        // next time, as initData reads KEY_ACCOUNT_LOGIN.
        preferences.putString(Const.KEY_ACCOUNT_LOGIN, username);
        preferences.putUser(Const.KEY_USER_LOGIN, userModelV5);
        hiddenProgressDialog();
        Intent mIntent;
        // Role is compared case-insensitively; any role other than ADMIN, including null, goes to
        // GameActivity.
        if (Const.USER_ROLE.ADMIN.equalsIgnoreCase(userModelV5.getRole())) {
            mIntent = new Intent(this, DashboardAdminActivity.class);
        } else {
            mIntent = new Intent(this, GameActivity.class);
        }
        startActivity(mIntent);
        // finish removes the login screen from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }
}
