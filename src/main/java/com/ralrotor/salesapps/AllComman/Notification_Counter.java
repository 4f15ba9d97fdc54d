/*
 * Shows a count badge on an options-menu item through a custom action view. Each update overload
 * only converts its arguments, turning a resource id into a Drawable and an int count into text or
 * null, and forwards them, directly or through another overload, to update(Activity, MenuItem,
 * Drawable, Notification, String). That method inflates a fresh badge layout as the item's action
 * view and forwards taps to the activity when one is given. It shows the counter area only while
 * Constants.GetAllNotification is non-empty and sets the text when the count is not null.
 */
package com.ralrotor.salesapps.AllComman;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.R;

public class Notification_Counter {

    /**
     * Integer.MIN_VALUE means no count and keeps the inflated text; any other value, 0 included,
     * is shown, so 0 becomes "0". A bad resource id makes getDrawable throw, and this catch drops
     * the exception without logging it.
     */
    public static void update(Activity activity, MenuItem menuItem, int drawable, int count){
        try {
            if(count == Integer.MIN_VALUE){
                update(activity, menuItem, activity.getResources().getDrawable(drawable), Notification.RED, null);
            } else {
                update(activity, menuItem, activity.getResources().getDrawable(drawable), Notification.RED, String.valueOf(count));
            }
        } catch (Exception e) {
        }
    }

    public static void update(Activity activity, MenuItem menuItem, Drawable drawable, int count){
        try {
            if(count == Integer.MIN_VALUE){
                update(activity, menuItem, drawable, Notification.RED, null);
            } else {
                update(activity, menuItem, drawable, Notification.RED, String.valueOf(count));
            }
        } catch (Exception e) {
        }
    }

    public static void update(Activity activity, MenuItem menuItem, int drawable, String count){
        try {
            update(activity, menuItem, activity.getResources().getDrawable(drawable), Notification.RED, count);
        } catch (Exception e) {
        }
    }

    /**
     * No sentinel here: every int, 0 and Integer.MIN_VALUE included, is turned into text and
     * shown.
     */
    public static void update(Activity activity, MenuItem menuItem, int drawable, Notification color, int count){
        try {
            update(activity, menuItem, activity.getResources().getDrawable(drawable), color, String.valueOf(count));
        } catch (Exception e) {
        }
    }

    public static void update(Activity activity, MenuItem menuItem, int drawable, Notification color, String count){
        try {
            update(activity, menuItem, activity.getResources().getDrawable(drawable), color, count);
        } catch (Exception e) {
        }
    }

    /**
     * In this overload 0, not Integer.MIN_VALUE, means no count: 0 forwards null and keeps the
     * layout's text, while 5 forwards "5".
     */
    public static void update(Activity activity, MenuItem menuItem, Drawable drawable, Notification color, int count){
        try {
            if(count == 0){
                update(activity, menuItem, drawable, color, null);
            } else {
                update(activity, menuItem, drawable, color, String.valueOf(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves to update(MenuItem, Drawable, int) with a null drawable, so 0 means no count and no
     * activity is set for tap forwarding.
     */
    public static void update(MenuItem menuItem, int count){
        try {
                update(menuItem, null, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void update(MenuItem menuItem, String count){
        try {
            update(menuItem, null, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity and color are both passed as null, so the badge gets no tap forwarding; 0 forwards
     * null text.
     */
    public static void update(MenuItem menuItem, Drawable drawable, int count){
        try {
            if(count == 0){
                update(null, menuItem, drawable, null, null);
            } else {
                update(null, menuItem, drawable, null, String.valueOf(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void update(MenuItem menuItem, Drawable drawable, String count){
        try {
            // String.valueOf returns a non-null String's own text, so both branches forward the
            // count as given.
            if(count == null){
                update(null, menuItem, drawable, null, null);
            } else {
                update(null, menuItem, drawable, null, String.valueOf(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null menuItem. A failure inside, such as a layout root that is not a
     * RelativeLayout, is printed and skips the final setVisible.
     */
    public static void update(final Activity activity, final MenuItem menuItem, Drawable drawable, final Notification color, String count){
        if(menuItem != null) {
            try {
                // setActionView inflates a new copy of the layout on each call, replacing the
                // item's previous action view.
                RelativeLayout view = (RelativeLayout) menuItem.setActionView(R.layout.dase_notifiactoin).getActionView();

                final TextView countBadge = (TextView) view.findViewById(R.id.count_badge);
                final ImageView iconBadge = (ImageView) view.findViewById(R.id.icon_badge);
                final RelativeLayout Rl_Lay = (RelativeLayout)view.findViewById(R.id.Rl_Counts);


                if(activity != null) {

                    // A custom action view does not route taps to onOptionsItemSelected by itself,
                    // so this listener forwards them to the activity.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onOptionsItemSelected(menuItem);
                        }
                    });

                }
                // The counter area follows the global list, not count: with an empty list it is
                // GONE even when text is set.
                if(Constants.GetAllNotification.size() > 0){
                    Rl_Lay.setVisibility(View.VISIBLE);
                }
                else{
                    Rl_Lay.setVisibility(View.GONE);
                }
                // A null count leaves the text the layout was inflated with.
                if(count != null){
                    countBadge.setText(count);
                }
                menuItem.setVisible(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike update, there is no null check, so a null menuItem throws NullPointerException.
     */
    public static void hide(MenuItem menuItem){
        menuItem.setVisible(false);
    }

    /**
     * Color.parseColor reads #RRGGBB as opaque and #AARRGGBB with alpha first, so GREY is opaque
     * black and BLACK has alpha 0, fully transparent.
     */
    public enum Notification {
        GREY(Color.parseColor("#FF000000")),
        BLUE_GREY(Color.parseColor("#607D8B")),
        RED(Color.parseColor("#f44336")),
        BLUE(Color.parseColor("#2196F3")),
        CYAN(Color.parseColor("#00BCD4")),
        TEAL(Color.parseColor("#009688")),
        GREEN(Color.parseColor("#4CAF50")),
        YELLOW(Color.parseColor("#FFEB3B")),
        ORANGE(Color.parseColor("#FF9800")),
        DEEP_ORANGE(Color.parseColor("#FF5722")),
        PURPLE(Color.parseColor("#9C27B0")),
        LIGHT_BLUE(Color.parseColor("#03A9F4")),
        LIGHT_GREEN(Color.parseColor("#8BC34A")),
        BLACK(Color.parseColor("#00000000"));
        private int color;
        Notification(int color) {
            this.color = color;
        }
        public int getColor() {
            return color;
        }
    }
}
