/*
 * Checks GameActivity after a real login. setUp stores the account open as a User bound to this
 * device, and each test opens the game screen through AppDriver. The tests cover what the screen
 * takes from the settings record, the built-in fallback when offline, the location prompt and the
 * overlay permission request. They also cover how the menu treats unconnected and locked accounts,
 * starting and stopping FloatingWidgetService, and which preference keys are cleared when the
 * screen is destroyed.
 */
package com.sh.kubetapp.ui.activity.game;

import static com.sh.kubetapp.AppDriver.THIS_DEVICE;
import static com.sh.kubetapp.AppDriver.account;
import static com.sh.kubetapp.AppDriver.choose;
import static com.sh.kubetapp.AppDriver.context;
import static com.sh.kubetapp.AppDriver.openGame;
import static com.sh.kubetapp.AppDriver.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.sh.kubetapp.AppDriver;
import com.sh.kubetapp.R;
import com.sh.kubetapp.database.MySharedPreferences;
import com.sh.kubetapp.ui.activity.game.service.FloatingWidgetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        write("users_v5/open", account("open", THIS_DEVICE, 1, "User"));
    }

    private static String loadedUrl(GameActivity game) {
        // The shadow remembers the last URL passed to loadUrl, or null if nothing was loaded.
        return shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void titleWebsiteAndVipDialogComeFromSettings() {
        write("settings/1", AppDriver.settings());
        GameActivity game = openGame("open");

        // The title is expected to end with the account name in upper case, so open becomes OPEN.
        assertEquals("KubetApp - OPEN", game.getSupportActionBar().getTitle().toString());
        assertEquals("https://game.test/", loadedUrl(game));

        choose(game, R.id.kenhXSMBVip);
        // getRootView climbs from the button to the dialog's content view, so the other fields can
        // be found on that same view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btnFollowXSMBVip).getRootView();
        assertEquals("Soi cầu XSMB mỗi ngày", ((TextView) dialog.findViewById(R.id.tvContentXsmbDlg)).getText().toString());
        TextView follow = dialog.findViewById(R.id.btnFollowXSMBVip);
        assertEquals("Tham gia ngay", follow.getText().toString());
        // Tapping follow is expected to start an ACTION_VIEW Intent for the settings' link.
        follow.performClick();
        Intent telegram = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/xsmbvip", telegram.getDataString());
    }

    @Test
    public void offlineLoadsBuiltInLink() {
        // Opened while the database is empty; the assertion below expects it to load no URL. The
        // screen built after going offline falls back to the linkwebsite string resource instead.
        GameActivity online = openGame("open");
        AppDriver.goOffline();
        GameActivity offline = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertNull(loadedUrl(online));
        assertEquals(context().getString(R.string.linkwebsite), loadedUrl(offline));

        // Clearing earlier starts means the null check below proves that the follow tap itself
        // started no activity offline.
        shadowOf(offline).clearNextStartedActivities();
        choose(offline, R.id.kenhXSMBVip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFollowXSMBVip).performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void pageGetsLocationOnlyWhenUserAllows() {
        GameActivity game = openGame("open");
        // granted[0] records that the callback ran, and granted[1] records the allow flag it
        // received.
        boolean[] granted = new boolean[2];
        WebChromeClient chrome = shadowOf((WebView) game.findViewById(R.id.webView)).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://game.test/", (origin, allow, retain) -> {
            granted[0] = true;
            granted[1] = allow;
        });
        // The prompt waits for the user, so the callback must not have run before the dialog is
        // answered.
        assertFalse(granted[0]);

        // Pressing the positive button answers the prompt, and idle runs any posted work before
        // the flags are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(granted[0] && granted[1]);
    }

    @Test
    public void deniedOverlayPermissionIsReported() {
        GameActivity game = openGame("open");

        // Opening the game is expected to ask for overlay permission straight away, through
        // startActivityForResult.
        ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // Returning RESULT_CANCELED with no data simulates the user leaving the settings page
        // without granting the permission.
        shadowOf(game).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission denied by user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRefusesUnconnectedAndLockedAccounts() {
        // Two refusals are compared: guest has no record in the database at all, while locked has
        // a record with no device and isOpenGame 0.
        write("users_v5/locked", account("locked", null, 0, "User"));

        GameActivity unconnected = openGame("guest");
        choose(unconnected, R.id.xocdia3d);
        assertEquals("Tài khoản chưa được kết nối, vui lòng liên hệ admin", ShadowToast.getTextOfLatestToast());

        GameActivity locked = openGame("locked");
        choose(locked, R.id.xocdia3d);
        assertEquals("Chức năng đang bị tạm khoá, vui lòng liên hệ admin", ShadowToast.getTextOfLatestToast());
        // btnSolve is static, so it reflects the last GameActivity created, which here is the
        // locked one.
        assertEquals(View.INVISIBLE, GameActivity.btnSolve.getVisibility());
        // The locked account gets no FloatingWidgetService start.
        assertNull(shadowOf(locked).getNextStartedService());
    }

    @Test
    public void choosingGameShowsSolveAndRestartsWidget() {
        GameActivity game = openGame("open");

        choose(game, R.id.xocdia3d);
        // Each game choice shows btnSolve, records the choice in the static chooseType and starts
        // the widget. The first choice has no running widget, so nothing is stopped.
        assertEquals(View.VISIBLE, GameActivity.btnSolve.getVisibility());
        assertEquals("XocDia3DGame", GameActivity.chooseType);
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(game).getNextStoppedService());

        // Switching games stops the running widget and then starts it again, so the stopped and
        // started queues each get one entry.
        choose(game, R.id.baccarat);
        assertEquals("CaiConBaccarat", GameActivity.chooseType);
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());

        // The VIP channel entry stops the widget and shows its dialog.
        choose(game, R.id.kenhXSMBVip);
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingStopsWidgetAndClearsAnalyzerKeys() {
        // The controller is kept so this same activity can be destroyed later; openGame returns
        // only the activity.
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class, AppDriver.login("open")).setup();
        MySharedPreferences preferences = new MySharedPreferences(context());
        // These four keys are filled before destroy so the test can see them cleared.
        // KeyAccountLogin, written at login, must survive.
        preferences.putListChanLe("KeyListChanLe", new ArrayList<>());
        preferences.putString("KeyChanLeSelected", "{}");
        preferences.putLong("KeyCurrentPressAnalyzerButton", 3L);
        preferences.putInt("KeyIndexTaiXiuRandom", 4);

        controller.destroy();

        assertEquals(FloatingWidgetService.class.getName(),
                shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
        // Cleared keys read back as the MySharedPreferences defaults: null for objects, 0 for
        // numbers.
        assertNull(preferences.getListChanLe("KeyListChanLe"));
        assertNull(preferences.getChanLe("KeyChanLeSelected"));
        assertEquals(0L, preferences.getLong("KeyCurrentPressAnalyzerButton"));
        assertEquals(0, preferences.getInt("KeyIndexTaiXiuRandom"));
        assertEquals("open", preferences.getString("KeyAccountLogin"));
    }
}
