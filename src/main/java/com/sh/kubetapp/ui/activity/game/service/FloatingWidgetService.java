/*
 * Shows a draggable overlay on top of other apps and fills it with percentage pairs when the
 * shared solve button on GameActivity is tapped. onStartCommand builds the overlay, picks a
 * starting ChanLe record and loads the TaiXiu list, then attaches the click handler. Each tap runs
 * a 10-second cooldown check, then picks values for the chosen game type. ChanLe values step
 * through one randomly picked record, using a tap counter kept in GameActivity.preferences. TaiXiu
 * and Baccarat values are fresh random picks on each tap. onDestroy removes the overlay and
 * detaches the click handler, because GameActivity.btnSolve is static and outlives this service.
 */
package com.sh.kubetapp.ui.activity.game.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.kubetapp.R;
import com.sh.kubetapp.database.ResourceData;
import com.sh.kubetapp.model.ChanLe;
import com.sh.kubetapp.model.TaiXiu;
import com.sh.kubetapp.ui.activity.game.GameActivity;
import com.sh.kubetapp.utils.Const;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FloatingWidgetService extends Service {
    WindowManager windowManager;
    View mFloatingView;
    LinearLayout llChanLe, llTaiXiu, llParent;
    RelativeLayout container;
    private ChanLe chanLeSelected;
    private TaiXiu taiXiuSelected;
    private List<ChanLe> listChanLe;
    /**
     * Position within chanLeSelected's per-tap lists, counted from 1; it is reloaded from
     * preferences before each use so it survives service restarts.
     */
    private long soLanBamHienTai;
    TextView tvLe, tvChan, tvTai, tvXiu, tvValueLe, tvValueChan, tvValueTai, tvValueXiu, tvLineNgang;
    /**
     * Lets the first tap after the service starts skip the 10-second cooldown; every later tap is
     * measured against createdMillis.
     */
    boolean firstTimeClick = true;
    public long createdMillis = System.currentTimeMillis();
    private List<TaiXiu> listTaiXiu;
    /**
     * Window type for the overlay, set on each start from the platform version.
     */
    int LAYOUT_FLAG;

    @Override
    public IBinder onBind(Intent intent) {
        //Not used
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Android O and later only accept TYPE_APPLICATION_OVERLAY for overlays from ordinary
        // apps; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        //A start on a running service replaces its overlay, so remove the one it added before
        if (mFloatingView != null) windowManager.removeView(mFloatingView);
        //Inflate the floating view layout we created
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_random, null);

        tvLe = mFloatingView.findViewById(R.id.tvLe);
        tvChan = mFloatingView.findViewById(R.id.tvChan);
        tvTai = mFloatingView.findViewById(R.id.tvTai);
        tvXiu = mFloatingView.findViewById(R.id.tvXiu);
        tvLineNgang = mFloatingView.findViewById(R.id.tvLineNgang);
        tvValueLe = mFloatingView.findViewById(R.id.tvValueLe);
        tvValueChan = mFloatingView.findViewById(R.id.tvValueChan);
        tvValueTai = mFloatingView.findViewById(R.id.tvValueTai);
        tvValueXiu = mFloatingView.findViewById(R.id.tvValueXiu);
        llChanLe = mFloatingView.findViewById(R.id.llLeChan);
        llTaiXiu = mFloatingView.findViewById(R.id.llTaiXiu);
        llParent = mFloatingView.findViewById(R.id.llParent);
        container = mFloatingView.findViewById(R.id.container);

        // FLAG_NOT_FOCUSABLE keeps key input and the keyboard with the app underneath, so the
        // overlay only takes touches that land on it.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        //Specify the view position
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // With RIGHT gravity, x is the distance from the right edge, so 0 pins the panel to that
        // edge, 100 px down from the top.
        layoutParams.x = 0;
        layoutParams.y = 100;

        //Add the view to the window
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(mFloatingView, layoutParams);
        mFloatingView.setVisibility(View.VISIBLE);

        //Drag and move floating view using user's touch action.
        container.setOnTouchListener(new View.OnTouchListener() {
            // The window position and finger position captured on ACTION_DOWN, which later events
            // measure their offsets from.
            int initialX, initialY;
            float touchX, touchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        //remember the initial position.
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;

                        //get the touch location
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // This repeats the ACTION_MOVE arithmetic to record the final offset in
                        // layoutParams; it does not call updateViewLayout.
                        int xDiff = (int) (touchX - event.getRawX());
                        int yDiff = (int) (event.getRawY() - touchY);
                        layoutParams.x = initialX + xDiff;
                        layoutParams.y = initialY + yDiff;
                        return true;
                    // x is inverted (touch start minus current) because RIGHT gravity measures
                    // from the right edge. Dragging 30 px right from x=0 gives x=-30, and dragging
                    // 30 px down from y=100 gives y=130.
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        layoutParams.x = initialX + (int) (touchX - event.getRawX());
                        layoutParams.y = initialY + (int) (event.getRawY() - touchY);
                        //Update the layout with new X & Y coordinate
                        windowManager.updateViewLayout(mFloatingView, layoutParams);
                        return true;
                }
                return false;
            }
        });
        // The counter is reset to 0 at login, so the first analyzerChanLe call after login shows
        // the first entry of the picked record.
        soLanBamHienTai = GameActivity.preferences.getLong(Const.KEY_SO_LAN_BAM_HIEN_TAI);
        buildRandomDataForChanLe();
        // A copy of the full TaiXiu table; analyzerTaiXiu only reads from it and never shrinks it.
        listTaiXiu = new ArrayList<>(ResourceData.buildAllListTaiXiu());
        /**
         * set number View if game is Xoc dia kubet
         */
        setVisibilityView();
        // The handler reads GameActivity.chooseType when the button is tapped, not when the
        // service starts, so switching game type takes effect on the next tap.
        GameActivity.reloadDataSettingFirebase();
        GameActivity.btnSolve.setOnClickListener(v -> {
            if (Const.GAME_SETTING_TYPE.TYPE_KUCASINO.equalsIgnoreCase(GameActivity.chooseType)) {
                if (firstTimeClick) {
                    //Here is first time when user click button so we not need check second till
                    analyzerChanLe();
                    analyzerTaiXiu();
                    Toast.makeText(getApplicationContext(), "Đã tính xong!", Toast.LENGTH_SHORT).show();
                    firstTimeClick = false;
                    createdMillis = System.currentTimeMillis();

                } else {
                    // getAgeInSeconds rounds down, so 9.9 s still counts as 9 and is refused. A
                    // tap 3 s after the last result shows a wait of 7 s.
                    if (getAgeInSeconds() >= 10) {
                        analyzerChanLe();
                        analyzerTaiXiu();
                        Toast.makeText(getApplicationContext(), "Đã tính xong!", Toast.LENGTH_SHORT).show();
                        createdMillis = System.currentTimeMillis();
                    } else {
                        Toast.makeText(getApplicationContext(), "Vui lòng đợi " + (10 - getAgeInSeconds()) + "s nữa", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (Const.GAME_SETTING_TYPE.TYPE_3DGAME.equalsIgnoreCase(GameActivity.chooseType)) {
                if (firstTimeClick) {
                    //Here is first time when user click button so we not need check second till
                    analyzerChanLe();
                    analyzerTaiXiu();
                    Toast.makeText(getApplicationContext(), "Đã tính xong!", Toast.LENGTH_SHORT).show();
                    firstTimeClick = false;
                    createdMillis = System.currentTimeMillis();

                } else {
                    if (getAgeInSeconds() >= 10) {
                        analyzerChanLe();
                        analyzerTaiXiu();
                        Toast.makeText(getApplicationContext(), "Đã tính xong!", Toast.LENGTH_SHORT).show();
                        createdMillis = System.currentTimeMillis();
                    } else {
                        Toast.makeText(getApplicationContext(), "Vui lòng đợi " + (10 - getAgeInSeconds()) + "s nữa", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (Const.GAME_SETTING_TYPE.TYPE_BACCARAT.equalsIgnoreCase(GameActivity.chooseType)) {
                // Baccarat fills only the two left-hand values, which show the CAI and CON labels
                // set by setVisibilityView.
                llTaiXiu.setVisibility(View.GONE);
                if (firstTimeClick) {
                    //Here is first time when user click button so we not need check second till
                    analyzerBaccarat();
                    Toast.makeText(getApplicationContext(), "Đã tính xong!", Toast.LENGTH_SHORT).show();
                    firstTimeClick = false;
                    createdMillis = System.currentTimeMillis();

                } else {
                    if (getAgeInSeconds() >= 10) {
                        analyzerBaccarat();
                        Toast.makeText(getApplicationContext(), "Đã tính xong!", Toast.LENGTH_SHORT).show();
                        createdMillis = System.currentTimeMillis();
                    } else {
                        Toast.makeText(getApplicationContext(), "Vui lòng đợi " + (10 - getAgeInSeconds()) + "s nữa", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
        // START_STICKY asks the system to restart the service after it is killed, which calls
        // onStartCommand again and rebuilds the overlay.
        return START_STICKY;
    }

    /**
     * Changes the panel layout to match the game type: two columns with the divider for KUCASINO
     * and 3DGAME, one column without it for BACCARAT. The left-hand labels are reused for CAI/CON.
     * Any other type leaves the inflated layout unchanged.
     */
    private void setVisibilityView() {
        if (Const.GAME_SETTING_TYPE.TYPE_KUCASINO.equalsIgnoreCase(GameActivity.chooseType)) {
            llParent.setWeightSum(2);
            llTaiXiu.setVisibility(View.VISIBLE);
            tvLe.setText(Const.GAME_SETTING_TYPE.LE);
            tvChan.setText(Const.GAME_SETTING_TYPE.CHAN);
            tvLineNgang.setVisibility(View.VISIBLE);
        } else if (Const.GAME_SETTING_TYPE.TYPE_3DGAME.equalsIgnoreCase(GameActivity.chooseType)) {
            llParent.setWeightSum(2);
            llTaiXiu.setVisibility(View.VISIBLE);
            tvLe.setText(Const.GAME_SETTING_TYPE.LE);
            tvChan.setText(Const.GAME_SETTING_TYPE.CHAN);
            tvLineNgang.setVisibility(View.VISIBLE);
        } else if (Const.GAME_SETTING_TYPE.TYPE_BACCARAT.equalsIgnoreCase(GameActivity.chooseType)) {
            llParent.setWeightSum(1);
            llTaiXiu.setVisibility(View.GONE);
            tvLe.setText(Const.GAME_SETTING_TYPE.CAI);
            tvChan.setText(Const.GAME_SETTING_TYPE.CON);
            tvLineNgang.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay was added through the WindowManager, not an activity, so it would stay on
        // screen unless removed here.
        if (mFloatingView != null) windowManager.removeView(mFloatingView);
        GameActivity.btnSolve.setOnClickListener(null);
    }

    /**
     * Whole seconds since createdMillis, rounded down; for example, 12 500 ms gives 12.
     */
    public int getAgeInSeconds() {
        return (int) ((System.currentTimeMillis() - createdMillis) / 1000);
    }

    /**
     * Loads the remaining ChanLe records from preferences, or the full table if none are saved or
     * the list is empty, then picks one at random and saves it as the current selection. The list
     * is saved before the picked entry is removed, so the stored copy still holds that entry,
     * while the in-memory list drops it.
     */
    private void buildRandomDataForChanLe() {
        listChanLe = GameActivity.preferences.getListChanLe(Const.KEY_LIST_CHAN_LE);
        if (listChanLe == null || listChanLe.isEmpty()) {
            listChanLe = new ArrayList<>(ResourceData.buildAllListChanLe());
        }
        Random rand = new Random();
        int index = rand.nextInt(listChanLe.size());
        chanLeSelected = listChanLe.get(index);
        GameActivity.preferences.putChanLe(Const.KEY_CHAN_LE_SELECTED, chanLeSelected);
        GameActivity.preferences.putListChanLe(Const.KEY_LIST_CHAN_LE, listChanLe);
        listChanLe.remove(index);
    }

    /**
     * Reads the saved record and counter, moves the counter forward one step and shows that step's
     * pair of values. Example: with getTongSoLanQuay() = 5 and a saved counter of 5, the counter
     * becomes 6, which is over 5. It resets to 1, a new record is picked, and element 0 of the new
     * record's lists is shown.
     */
    private void analyzerChanLe() {

        chanLeSelected = GameActivity.preferences.getChanLe(Const.KEY_CHAN_LE_SELECTED);
        soLanBamHienTai = GameActivity.preferences.getLong(Const.KEY_SO_LAN_BAM_HIEN_TAI);
        int tongSoLanBam = chanLeSelected.getTongSoLanQuay();
        soLanBamHienTai = soLanBamHienTai + 1;
        if (soLanBamHienTai > tongSoLanBam) {
            soLanBamHienTai = 1L;
            // buildRandomDataForChanLe replaces the chanLeSelected field, so the list lookups
            // below read from the newly picked record.
            buildRandomDataForChanLe();
        }
        int tiLeLe = chanLeSelected.getListTiLeLe().get((int) (soLanBamHienTai - 1));
        int tiLeChan = chanLeSelected.getListTileChan().get((int) (soLanBamHienTai - 1));
        tvValueLe.setText(tiLeLe + "%");
        tvValueChan.setText(tiLeChan + "%");
        // The new counter, the selection and the in-memory list (without the picked entry) are all
        // saved, so the next tap, or a restarted service, carries on from here.
        GameActivity.preferences.putLong(Const.KEY_SO_LAN_BAM_HIEN_TAI, soLanBamHienTai);
        GameActivity.preferences.putChanLe(Const.KEY_CHAN_LE_SELECTED, chanLeSelected);
        GameActivity.preferences.putListChanLe(Const.KEY_LIST_CHAN_LE, listChanLe);
    }

    /**
     * Picks a random TaiXiu entry that differs from the index saved last time, so two taps in a
     * row never show the same entry. For example, with a previous index of 3, it keeps drawing
     * until it gets something other than 3.
     */
    private void analyzerTaiXiu() {
        int indexOld = GameActivity.preferences.getInt(Const.KEY_INDEX_TAI_XIU_RANDOM);
        int index;
        Random rand = new Random();
        do {
            index = rand.nextInt(listTaiXiu.size());
        } while (indexOld == index);
        taiXiuSelected = listTaiXiu.get(index);
        tvValueTai.setText(taiXiuSelected.getTiLeTai() + "%");
        tvValueXiu.setText(taiXiuSelected.getTiLeXiu() + "%");
        GameActivity.preferences.putInt(Const.KEY_INDEX_TAI_XIU_RANDOM, index);
    }

    private void analyzerBaccarat() {
        Random random = new Random();
        int minPercent = 20;
        int maxPercent = 80;
        // nextInt(60) gives 0..59, so cai falls in 20..79 and con in 21..80; the pair always adds
        // up to 100.
        int cai = random.nextInt((maxPercent - minPercent)) + minPercent;
        int con = 100 - cai;
        tvValueLe.setText(cai + "%");
        tvValueChan.setText(con + "%");
    }
}
