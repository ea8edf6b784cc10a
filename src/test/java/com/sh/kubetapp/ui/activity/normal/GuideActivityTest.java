/*
 * Checks the contact screen reached from the login screen's connect button. With a settings
 * record, it shows that record's phone number, and a tap copies it to the clipboard. Offline, it
 * shows the phonezalo string resource.
 */
package com.sh.kubetapp.ui.activity.normal;

import static com.sh.kubetapp.AppDriver.context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sh.kubetapp.AppDriver;
import com.sh.kubetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    private static TextView openContact() {
        LoginActivity login = AppDriver.startLogin();
        // The tap starts an Intent, and GuideActivity is built from that Intent so the screen
        // starts as the app asked.
        login.findViewById(R.id.btnConnectAccount).performClick();
        Intent contact = shadowOf(login).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, contact).setup().get();
        // idle lets the settings read finish before tvContact is read.
        AppDriver.idle();
        return guide.findViewById(R.id.tvContact);
    }

    @Test
    public void showsSettingsPhoneAndTapCopiesIt() {
        AppDriver.write("settings/1", AppDriver.settings());

        TextView contact = openContact();
        assertEquals("0911222333", contact.getText().toString());

        contact.performClick();
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy is checked through the system ClipboardManager's plain text.
        assertEquals("0911222333", cm.getText().toString());
    }

    @Test
    public void offlineShowsBuiltInNumber() {
        AppDriver.goOffline();
        assertEquals(context().getString(R.string.phonezalo), openContact().getText().toString());
    }
}
