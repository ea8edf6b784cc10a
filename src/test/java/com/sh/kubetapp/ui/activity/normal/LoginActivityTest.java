/*
 * Checks the login flow end to end: the manifest's launcher, refusal of blank or malformed names,
 * the offline message and a Wi-Fi-only connection. It also covers what happens to unknown
 * accounts, unbound accounts, accounts already on this device and accounts bound elsewhere.
 * Results are read from the Intent LoginActivity starts, the latest toast, the database record and
 * the user saved in preferences under KeyUserLogin.
 */
package com.sh.kubetapp.ui.activity.normal;

import static com.sh.kubetapp.AppDriver.THIS_DEVICE;
import static com.sh.kubetapp.AppDriver.account;
import static com.sh.kubetapp.AppDriver.context;
import static com.sh.kubetapp.AppDriver.login;
import static com.sh.kubetapp.AppDriver.read;
import static com.sh.kubetapp.AppDriver.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.sh.kubetapp.AppDriver;
import com.sh.kubetapp.R;
import com.sh.kubetapp.database.MySharedPreferences;
import com.sh.kubetapp.model.UserModelV5;
import com.sh.kubetapp.ui.activity.game.GameActivity;
import com.sh.kubetapp.utils.StringFormatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    private static UserModelV5 savedUser() {
        // A fresh MySharedPreferences reads the same file the app wrote the logged-in user to.
        return new MySharedPreferences(context()).getUser("KeyUserLogin");
    }

    @Test
    public void launcherIsLoginAndAccountFieldIsChecked() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // A null Intent means the app stayed on the login screen.
        assertNull(login(""));
        assertEquals("Vui lòng nhập tài khoản phần mềm", ShadowToast.getTextOfLatestToast());
        // Eleven letters are expected to fail the name check, with a different message from the
        // blank name.
        assertNull(login("abcdefghijk"));
        assertEquals("Vui lòng nhập đúng tên tài khoản phần mềm", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineLoginShowsNetworkMessage() {
        AppDriver.goOffline();
        assertNull(login("ann"));
        assertEquals("Vui lòng kiểm tra kết nối mạng", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiOnlyDeviceLogsIn() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network entirely and connecting Wi-Fi checks that one working
        // network is enough to log in.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);

        assertEquals(GameActivity.class.getName(), login("ann").getComponent().getClassName());
    }

    @Test
    public void unknownAccountPlaysUnconnectedAndIsRememberedNextTime() {
        // guest has no record, yet login still opens the game.
        Intent opened = login("guest");

        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        // The saved user is marked as not logged in, and no database record is created for it.
        assertFalse(savedUser().isLogin());
        assertEquals("guest", savedUser().getUsername());
        assertNull(read("users_v5/guest", UserModelV5.class));
        // A new login screen is expected to prefill the last name that was used.
        EditText field = AppDriver.startLogin().findViewById(R.id.edtAccountInput);
        assertEquals("guest", field.getText().toString());
    }

    @Test
    public void accountWithoutDeviceIsBoundToThisDevice() {
        // With a null device, the account is not yet bound; login is expected to write THIS_DEVICE
        // into the record.
        write("users_v5/ann", account("ann", null, 1, "User"));

        Intent opened = login("ann");

        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        UserModelV5 record = read("users_v5/ann", UserModelV5.class);
        assertEquals(THIS_DEVICE, record.getSerialDevice());
        // Only the first ten characters, the dd/MM/yyyy date, are compared, so the check holds
        // however many seconds the login took, unless it crosses midnight.
        assertEquals(StringFormatUtils.getCurrentDateStr().substring(0, 10), record.getLastLogin().substring(0, 10));
        assertTrue(savedUser().isLogin());
    }

    @Test
    public void sameDeviceUpdatesLastLogin() {
        UserModelV5 ann = account("ann", THIS_DEVICE, 1, "User");
        // An old lastLogin proves that the value read below was rewritten by this login.
        ann.setLastLogin("01/01/2020 00:00:00");
        write("users_v5/ann", ann);

        assertEquals(GameActivity.class.getName(), login("ann").getComponent().getClassName());
        assertEquals(StringFormatUtils.getCurrentDateStr().substring(0, 10),
                read("users_v5/ann", UserModelV5.class).getLastLogin().substring(0, 10));
        assertTrue(savedUser().isLogin());
    }

    @Test
    public void otherDeviceIsRefused() {
        write("users_v5/ann", account("ann", "[another phone]", 1, "User"));

        // A record bound to another serial refuses the login and leaves that serial untouched.
        assertNull(login("ann"));
        assertEquals("Tài khoản đã được kết nối trên thiết bị khác", ShadowToast.getTextOfLatestToast());
        assertEquals("[another phone]", read("users_v5/ann", UserModelV5.class).getSerialDevice());
    }
}
