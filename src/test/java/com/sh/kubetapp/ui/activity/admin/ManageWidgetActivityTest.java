/*
 * Checks the widget settings screen the way an admin reaches it. setUp stores an Admin account
 * bound to this device, logs in, opens the dashboard and clicks through to ManageWidgetActivity.
 * It keeps that Intent so each test can open the screen fresh. One test saves a first record,
 * reopens the screen to see it loaded, then saves again as an update. The other test checks that
 * nothing is loaded or written without a network.
 */
package com.sh.kubetapp.ui.activity.admin;

import static com.sh.kubetapp.AppDriver.THIS_DEVICE;
import static com.sh.kubetapp.AppDriver.account;
import static com.sh.kubetapp.AppDriver.read;
import static com.sh.kubetapp.AppDriver.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sh.kubetapp.AppDriver;
import com.sh.kubetapp.R;
import com.sh.kubetapp.model.SettingModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageWidgetActivityTest {
    private Intent manageWidget;

    @Before
    public void setUp() {
        AppDriver.reset();
        // Role Admin is what the assertion below expects to route this login to
        // DashboardAdminActivity rather than the game screen, which the User accounts of the other
        // tests reach.
        write("users_v5/boss", account("boss", THIS_DEVICE, 1, "Admin"));
        Intent dashboard = AppDriver.login("boss");
        assertEquals(DashboardAdminActivity.class.getName(), dashboard.getComponent().getClassName());
        DashboardAdminActivity admin = Robolectric.buildActivity(DashboardAdminActivity.class, dashboard).setup().get();
        admin.findViewById(R.id.btnManageWidget).performClick();
        manageWidget = shadowOf(admin).getNextStartedActivity();
        assertEquals(ManageWidgetActivity.class.getName(), manageWidget.getComponent().getClassName());
    }

    private ManageWidgetActivity open() {
        // idle lets the database read finish before the test looks at the radios and fields.
        ManageWidgetActivity screen = Robolectric.buildActivity(ManageWidgetActivity.class, manageWidget).setup().get();
        AppDriver.idle();
        return screen;
    }

    private static boolean checked(ManageWidgetActivity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void savedSettingsAreAddedThenLoadedAndUpdated() {
        ManageWidgetActivity screen = open();
        // With the database empty, radioKhongKucasino is expected to start checked.
        assertTrue(checked(screen, R.id.radioKhongKucasino));
        screen.findViewById(R.id.radioChanKucasino).performClick();
        ((TextView) screen.findViewById(R.id.edtTableNameKuCasino)).setText("Ban 5");
        screen.findViewById(R.id.radioWaitBaccarat).performClick();
        ((TextView) screen.findViewById(R.id.edtTableNameXocDia3D)).setText("dropped");
        // Clicking the toggle once turns the 3D game off. The KuCasino toggle is left alone and is
        // saved as On.
        screen.findViewById(R.id.tgbOnOff3DGame).performClick();
        screen.findViewById(R.id.btnUpdateWidgetSetting).performClick();
        AppDriver.idle();
        // The first save into an empty database expects the add message; the second save further
        // down expects the update message.
        assertEquals("Thêm mới thành công", ShadowToast.getTextOfLatestToast());

        SettingModel saved = read("settings/1", SettingModel.class);
        // Each type is stored both as a number and as its label. In this run radioChanKucasino
        // maps to 1 and radioWaitBaccarat to 3; later, radioLeKucasino maps to 2.
        assertEquals(1, saved.getXocDiaKuCasinoType());
        assertEquals("Chẵn", saved.getXocDiaKuCasinoTypeStr());
        assertEquals("Ban 5", saved.getTableNameXocDiaKuCasino());
        assertEquals(3, saved.getBaccaratType());
        assertEquals("Đợi", saved.getBaccaratTypeStr());
        assertEquals("", saved.getTableNameXocDia3D());
        assertEquals("Off", saved.getStatus3DGame());
        assertEquals("On", saved.getStatusKuCasino());

        // A second screen built from the same Intent must read the record back into its radios,
        // text field and toggles.
        ManageWidgetActivity again = open();
        assertTrue(checked(again, R.id.radioChanKucasino));
        assertTrue(checked(again, R.id.radioWaitBaccarat));
        // radioKhong3D stays checked because that group was never touched.
        assertTrue(checked(again, R.id.radioKhong3D));
        assertEquals("Ban 5", ((TextView) again.findViewById(R.id.edtTableNameKuCasino)).getText().toString());
        assertFalse(checked(again, R.id.tgbOnOff3DGame));
        assertTrue(checked(again, R.id.tgbOnOffKuCasino));
        again.findViewById(R.id.radioLeKucasino).performClick();
        again.findViewById(R.id.btnUpdateWidgetSetting).performClick();
        AppDriver.idle();
        assertEquals("Cập nhật thành công", ShadowToast.getTextOfLatestToast());
        // Reading again after the update shows the stored type changed from 1 to 2 in the same
        // settings/1 record.
        assertEquals(2, read("settings/1", SettingModel.class).getXocDiaKuCasinoType());
    }

    @Test
    public void offlineLoadsNothingAndSavesNothing() {
        // The record is written while still connected, so the assertions below can tell that the
        // offline screen neither loaded it nor overwrote it.
        write("settings/1", AppDriver.settings());
        AppDriver.goOffline();
        ManageWidgetActivity screen = open();
        assertEquals("Vui lòng kiểm tra kết nối mạng", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.radioChanKucasino).performClick();
        screen.findViewById(R.id.btnUpdateWidgetSetting).performClick();
        AppDriver.idle();
        // Still 0, the value the stored record started with, and no record appears under a second
        // id either.
        assertEquals(0, read("settings/1", SettingModel.class).getXocDiaKuCasinoType());
        assertNull(read("settings/2", SettingModel.class));
    }
}
