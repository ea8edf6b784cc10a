/*
 * Checks FloatingWidgetService by building it from the very Intent GameActivity started after a
 * menu choice. The tests then press the game screen's static btnSolve and read the overlay's text
 * views. They cover stepping through a stored ChanLe preset with a ten-second wait between
 * presses, and moving on once a preset ends. They also cover the parcel round trip, replacing the
 * overlay on a second start, the baccarat split, dragging, and the table name label taken from
 * saved settings.
 */
package com.sh.kubetapp.ui.activity.game.service;

import static com.sh.kubetapp.AppDriver.THIS_DEVICE;
import static com.sh.kubetapp.AppDriver.account;
import static com.sh.kubetapp.AppDriver.choose;
import static com.sh.kubetapp.AppDriver.context;
import static com.sh.kubetapp.AppDriver.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sh.kubetapp.AppDriver;
import com.sh.kubetapp.R;
import com.sh.kubetapp.database.MySharedPreferences;
import com.sh.kubetapp.database.ResourceData;
import com.sh.kubetapp.model.ChanLe;
import com.sh.kubetapp.ui.activity.admin.ManageWidgetActivity;
import com.sh.kubetapp.ui.activity.game.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetServiceTest {
    private GameActivity game;

    @Before
    public void setUp() {
        AppDriver.reset();
        write("users_v5/open", account("open", THIS_DEVICE, 1, "User"));
        game = AppDriver.openGame("open");
    }

    /** Chooses the game from the menu and starts the widget the game screen asked for. */
    private FloatingWidgetService startWidget(int itemId) {
        choose(game, itemId);
        FloatingWidgetService widget = Robolectric.buildService(FloatingWidgetService.class,
                shadowOf(game).getNextStartedService()).create().startCommand(0, 1).get();
        AppDriver.idle();
        return widget;
    }

    private static String text(FloatingWidgetService widget, int id) {
        return ((TextView) widget.mFloatingView.findViewById(id)).getText().toString();
    }

    @Test
    public void solveStepsThroughStoredChanLePresetOncePerWait() {
        // A two-step preset: step 1 gives 76 and 24, step 2 gives 20 and 80, and each step's pair
        // sums to 100.
        ChanLe preset = ChanLe.builder().name("1-1").code("C11").soLanQuayChan(1).soLanQuayLe(1).tongSoLanQuay(2)
                .listTileChan(Arrays.asList(76, 20)).listTiLeLe(Arrays.asList(24, 80)).build();
        // Stored under KeyListChanLe before the widget starts, so the first press is expected to
        // use this preset.
        new MySharedPreferences(context()).putListChanLe("KeyListChanLe", new ArrayList<>(Collections.singletonList(preset)));
        FloatingWidgetService widget = startWidget(R.id.xocdia3d);

        GameActivity.btnSolve.performClick();
        assertEquals("76%", text(widget, R.id.tvValueChan));
        assertEquals("24%", text(widget, R.id.tvValueLe));
        assertEquals("Đã tính xong!", ShadowToast.getTextOfLatestToast());
        // Tai and Xiu come from a random row, so the test only checks that the pair matches some
        // row of ResourceData's full list, not a fixed value.
        String tai = text(widget, R.id.tvValueTai), xiu = text(widget, R.id.tvValueXiu);
        assertTrue(ResourceData.buildAllListTaiXiu().stream().anyMatch(row ->
                (row.getTiLeTai() + "%").equals(tai) && (row.getTiLeXiu() + "%").equals(xiu)));

        GameActivity.btnSolve.performClick();
        // A second press inside the wait is refused and shows the remaining seconds: 10 or 9,
        // depending on how much time has passed. The shown values stay on step 1.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Vui lòng đợi (10|9)s nữa"));
        assertEquals("76%", text(widget, R.id.tvValueChan));

        // Moving the widget's stored time back ten seconds ends the wait without sleeping, so the
        // next press goes on to step 2.
        widget.createdMillis -= 10_000;
        GameActivity.btnSolve.performClick();
        assertEquals("20%", text(widget, R.id.tvValueChan));
        assertEquals("80%", text(widget, R.id.tvValueLe));
        // The key counts accepted presses, so it reads 2 after two of them; the refused press in
        // between did not count.
        assertEquals(2L, new MySharedPreferences(context()).getLong("KeyCurrentPressAnalyzerButton"));
    }

    @Test
    public void finishedPresetMovesOnToAnotherFromTheTable() {
        FloatingWidgetService widget = startWidget(R.id.xocdiakucasino);
        MySharedPreferences preferences = new MySharedPreferences(context());
        // Each press is made acceptable by moving the time back. Whatever preset is selected,
        // including a new one after the last ran out, the shown pair must match its entry at the
        // current step.
        for (int press = 0; press < 12; press++) {
            widget.createdMillis -= 10_000;
            GameActivity.btnSolve.performClick();
            ChanLe selected = preferences.getChanLe("KeyChanLeSelected");
            // The stored press count starts at 1, so subtracting 1 gives the list index: after the
            // first press it is 1, and index 0 is shown.
            int step = (int) preferences.getLong("KeyCurrentPressAnalyzerButton") - 1;
            assertEquals(selected.getListTileChan().get(step) + "%", text(widget, R.id.tvValueChan));
            assertEquals(selected.getListTiLeLe().get(step) + "%", text(widget, R.id.tvValueLe));
        }
    }

    @Test
    public void presetKeepsItsRatiosThroughAParcel() {
        ChanLe preset = ResourceData.buildAllListChanLe().get(0);
        Parcel parcel = Parcel.obtain();
        // Writing leaves the parcel's position at the end, so it must be reset to 0 before reading
        // back.
        preset.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Compared with equals, so every field that ChanLe's equals checks must survive the round
        // trip.
        assertEquals(preset, ChanLe.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void secondStartReplacesTheOverlay() {
        FloatingWidgetService widget = startWidget(R.id.xocdia3d);
        View first = widget.mFloatingView;

        // Calling onStartCommand again, directly with a null Intent and start id 2, is expected to
        // remove the first overlay and add a new mFloatingView.
        widget.onStartCommand(null, 0, 2);

        // The shadow window manager lists the views currently added, which shows the old view gone
        // and the new one present.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(widget.windowManager)).getViews();
        assertFalse(views.contains(first));
        assertTrue(views.contains(widget.mFloatingView));
    }

    @Test
    public void baccaratGivesCaiAndConOfOneHundred() {
        FloatingWidgetService widget = startWidget(R.id.baccarat);
        // For baccarat the tvLe label is expected to read Cái, and llTaiXiu is expected to be
        // gone.
        assertEquals("Cái", text(widget, R.id.tvLe));
        assertEquals(View.GONE, widget.mFloatingView.findViewById(R.id.llTaiXiu).getVisibility());

        GameActivity.btnSolve.performClick();
        int cai = Integer.parseInt(text(widget, R.id.tvValueLe).replace("%", ""));
        int con = Integer.parseInt(text(widget, R.id.tvValueChan).replace("%", ""));
        // Cai is expected to lie between 20 and 79, with Con as its complement; Cai 37, for
        // example, goes with Con 63.
        assertTrue(cai >= 20 && cai < 80);
        assertEquals(100, cai + con);
    }

    @Test
    public void widgetFollowsTheDrag() {
        FloatingWidgetService widget = startWidget(R.id.xocdia3d);
        View container = widget.mFloatingView.findViewById(R.id.container);
        long now = SystemClock.uptimeMillis();

        // The move goes 40 pixels left and 50 down from the press point, after which the overlay's
        // window params are expected at x 40 and y 150.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 260, 350, 0));

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) widget.mFloatingView.getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(150, params.y);
    }

    @Test
    public void tableNameLabelShowsChosenGameFromSettings() {
        // Built without an Intent, the admin screen still saves settings. The save runs before any
        // widget starts, so the label can come from the new record.
        ManageWidgetActivity admin = Robolectric.buildActivity(ManageWidgetActivity.class).setup().get();
        admin.findViewById(R.id.radioChanKucasino).performClick();
        ((TextView) admin.findViewById(R.id.edtTableNameKuCasino)).setText("Ban 5");
        ((TextView) admin.findViewById(R.id.edtTableNameBaccarat)).setText("Ban 9");
        admin.findViewById(R.id.btnUpdateWidgetSetting).performClick();
        AppDriver.idle();
        // tvNameTable belongs to the game screen, not the overlay; starting each widget is
        // expected to update it.
        TextView label = game.findViewById(R.id.tvNameTable);

        startWidget(R.id.xocdiakucasino);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Ban 5", label.getText().toString());

        startWidget(R.id.baccarat);
        // Baccarat hides the label even though a Baccarat table name was saved.
        assertEquals(View.GONE, label.getVisibility());
    }
}
