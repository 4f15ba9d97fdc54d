package com.ralrotor.salesapps.AllComman;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shows the meeting countdown (PreferenceManager's CountDown, in milliseconds) as "mm:ss" in a
 * menu item of the product and order screens. The time ticks down once a second and each tick is
 * written back to CountDown, so the next screen resumes where this one is; at the end CountDown
 * becomes "0", the value the screens treat as "no countdown running".
 */
public class TimeCounterAllActivity {

    public static void update(Context context, MenuItem menuItem, TimeCount color, long millis) {
        start(context, menuItem, color.getColor(), millis);
    }

    /**
     * Shared with TimeCounter. A new call on the same item replaces its running countdown.
     */
    static void start(final Context context, MenuItem menuItem, int color, long millis) {
        if (menuItem == null) {
            return;
        }
        final TextView timeView = getTimeView(context, menuItem, color);
        // The running timer is kept in the view's tag. Without this cancel, two timers would
        // update one view and both write CountDown.
        if (timeView.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) timeView.getTag()).cancel();
            timeView.setTag(null);
        }
        // A negative value would format as minus minutes and seconds, so it is shown as "00:00".
        timeView.setText(format(Math.max(millis, 0)));
        // Zero or less starts no timer and leaves the stored CountDown as it is.
        if (millis <= 0) {
            return;
        }
        CountDownTimer timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A closed screen stops its own countdown; the stored value stays as it was.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    cancel();
                    return;
                }
                timeView.setText(format(millisUntilFinished));
                // Written on every tick, so a screen opened next reads the remaining time to
                // within a second.
                PreferenceManager.putCountDown(String.valueOf(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timeView.setText(format(0));
                // Cleared so a later start on this view finds nothing to cancel.
                timeView.setTag(null);
                PreferenceManager.putCountDown("0");
            }
        };
        timeView.setTag(timer);
        timer.start();
    }

    /**
     * Reuses the item's TextView action view, or puts a new one (white text on a rounded patch of
     * the given color) in its place.
     */
    private static TextView getTimeView(Context context, MenuItem menuItem, int color) {
        // Any TextView already set as the action view is reused, including one not made here.
        if (menuItem.getActionView() instanceof TextView) {
            return (TextView) menuItem.getActionView();
        }
        // 6 dp in pixels, also used as the corner radius, with half of it as vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        TextView timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timeView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding);
        background.setColor(color);
        timeView.setBackground(background);
        // The color is applied only here. A reused view keeps the color of the call that created
        // it.
        menuItem.setActionView(timeView);
        return timeView;
    }

    /**
     * Minutes are not wrapped at 60: 3700000 ms shows "61:40".
     */
    static String format(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Leftover seconds after whole minutes, e.g. 3700000 ms: 61 minutes, 3700 - 3660 = 40
        // seconds.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    /**
     * Only update accepts this enum; TimeCounter has its own.
     */
    public enum TimeCount {
        GREY(Color.parseColor("#757575"));

        private final int color;

        TimeCount(int color) {
            this.color = color;
        }

        public int getColor() {
            return this.color;
        }
    }
}
