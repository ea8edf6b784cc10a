/*
 * Test helpers that steer the app through its real screens under Robolectric. reset clears the
 * Firebase database and the game screen's static fields. write and read go straight to the
 * database, and login drives LoginActivity and returns the Intent it started. Calls that depend on
 * the database end with idle, so posted main-looper work and listener callbacks have run before a
 * test checks results. openGame chains login into GameActivity, so a test starts where a user
 * would land.
 */
package com.sh.kubetapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sh.kubetapp.model.SettingModel;
import com.sh.kubetapp.model.UserModelV5;
import com.sh.kubetapp.ui.activity.game.GameActivity;
import com.sh.kubetapp.ui.activity.normal.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app the way a person does, from its launcher, against the in-memory database. */
public final class AppDriver {
    /**
     * Built from the same Build fields as the serial that LoginActivityTest expects the app to
     * store when it binds an account, so a record written with this value counts as bound to the
     * emulated device.
     */
    public static final String THIS_DEVICE = "[" + Build.ID + "||" + Build.MANUFACTURER + "||"
            + Build.MODEL + "||" + Build.PRODUCT + "]";

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Empties the database and forgets the game screen's shared state of an earlier test. */
    public static void reset() {
        // Setting the root to null deletes every node, so no account or settings record carries
        // over into the next test.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // These fields are static. Without clearing them, one test's settings and chosen game
        // would still be set when the next test builds GameActivity.
        GameActivity.settingModel = null;
        GameActivity.chooseType = null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Marks both the mobile and the Wi-Fi NetworkInfo as disconnected in the shadow, so code that
     * reads either network's status sees no connection.
     */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
    }

    public static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    public static <T> T read(String path, Class<T> type) {
        // A one-element array lets the anonymous listener hand its value back, because a captured
        // local must be effectively final.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is called on the main looper, so draining the looper here is what fills
        // value[0]. If the read is cancelled or the path holds nothing, the result stays null.
        idle();
        return type.cast(value[0]);
    }

    public static UserModelV5 account(String name, String device, int isOpenGame, String role) {
        UserModelV5 user = new UserModelV5();
        user.setUsername(name);
        user.setSerialDevice(device);
        user.setIsOpenGame(isOpenGame);
        user.setRole(role);
        return user;
    }

    /**
     * One settings record with id 1, carrying fixed phone, website, link and dialog texts that the
     * screen tests then look for.
     */
    public static SettingModel settings() {
        return SettingModel.builder().id(1).phoneNumber("0911222333").linkWebsite("https://game.test/")
                .linkTelegram("https://t.me/xsmbvip").contentDialog1("Soi cầu XSMB mỗi ngày")
                .titleDialog1("Tham gia ngay").build();
    }

    public static LoginActivity startLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the account name, taps login and returns the screen the app opened, if any. */
    public static Intent login(String username) {
        LoginActivity login = startLogin();
        ((EditText) login.findViewById(R.id.edtAccountInput)).setText(username);
        // performClick runs the login handler at once. The idle after it lets any queued database
        // callback finish before the test asks which activity was started.
        login.findViewById(R.id.btnLogin).performClick();
        idle();
        // Null when the app stayed on the login screen, for example after a name was refused.
        return shadowOf(login).getNextStartedActivity();
    }

    public static GameActivity openGame(String username) {
        // Reuses the Intent that LoginActivity itself started, so GameActivity is launched exactly
        // as the app asked.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, login(username)).setup().get();
        idle();
        return game;
    }

    /** Chooses an entry of the game screen's own menu_toolbar. */
    public static void choose(GameActivity game, int itemId) {
        // The PopupMenu only supplies a Menu object and is never shown. Filling it through
        // onCreateOptionsMenu gives items with the screen's real ids, which onOptionsItemSelected
        // then handles as a real tap would.
        PopupMenu popup = new PopupMenu(game, game.findViewById(R.id.webView));
        game.onCreateOptionsMenu(popup.getMenu());
        game.onOptionsItemSelected(popup.getMenu().findItem(itemId));
    }
}
