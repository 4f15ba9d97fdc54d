/*
 * Shows a count and a total on a menu item's custom action view, with an optional tinted
 * background behind the count. Each update overload turns an icon resource id into a Drawable and
 * an int into text, using RED when no color is given, and passes the result to the six-argument
 * String update, which does the work. That method reuses or replaces the action view depending on
 * the color, and hides both texts when the total is null. The overloads without an Activity get no
 * click forwarding and no width check. hide only makes the item invisible, and the next update
 * shows it again.
 */
package com.ralrotor.salesapps.AllComman;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.R;

public class BadgeCounter {
    /**
     * Integer.MIN_VALUE is the only total that hides both texts, so a total of 0 is still shown as
     * "0".
     */
    public static void update(Activity context, MenuItem menuItem, int icon, int count, int total) {
        if (total == Integer.MIN_VALUE) {
            update(context, menuItem, context.getResources().getDrawable(icon), BadgeColor.RED, null, null);
        } else {
            update(context, menuItem, context.getResources().getDrawable(icon), BadgeColor.RED, String.valueOf(count), String.valueOf(total));
        }
    }

    /**
     * The Drawable form keeps the same rule: for example count 3 and total 250 put "250" in
     * count_badge and "3" in Txt_TotalAmount.
     */
    public static void update(Activity context, MenuItem menuItem, Drawable icon, int count, int total) {
        if (total == Integer.MIN_VALUE) {
            update(context, menuItem, icon, BadgeColor.RED, null, null);
        } else {
            update(context, menuItem, icon, BadgeColor.RED, String.valueOf(count), String.valueOf(total));
        }
    }

    /**
     * Strings pass through unchanged, so a null total hides both texts and any other value is
     * shown as given.
     */
    public static void update(Activity context, MenuItem menuItem, int icon, String count, String total) {
        update(context, menuItem, context.getResources().getDrawable(icon), BadgeColor.RED, count, total);
    }

    /**
     * This overload has no sentinel, so every int total, including 0 and Integer.MIN_VALUE, is
     * turned into text and shown.
     */
    public static void update(Activity context, MenuItem item, int icon, BadgeColor color, int count, int total) {
        update(context, item, context.getResources().getDrawable(icon), color, String.valueOf(count), String.valueOf(total));
    }

    public static void update(Activity context, MenuItem item, int icon, BadgeColor color, String count, String total) {
        update(context, item, context.getResources().getDrawable(icon), color, count, total);
    }

    /**
     * Here a total of 0, not Integer.MIN_VALUE, is what hides the texts.
     */
    public static void update(Activity context, MenuItem item, Drawable icon, BadgeColor color, int count, int total) {
        if (total == 0) {
            update(context, item, icon, color, null, null);
        } else {
            update(context, item, icon, color, String.valueOf(count), String.valueOf(total));
        }
    }

    /**
     * Passes a null icon, so the image already in the action view stays.
     */
    public static void update(MenuItem item, int count, int total) {
        update(item, null, count, total);
    }

    public static void update(MenuItem item, String count, String total) {
        update(item, null, count, total);
    }

    /**
     * Passes null for both the color and the context, so the item's action view is reused rather
     * than inflated. It must already hold the badge layout from an earlier call that gave a color.
     */
    public static void update(MenuItem item, Drawable icon, int count, int total) {
        if (total == 0) {
            update(null, item, icon, null, null, null);
        } else {
            update(null, item, icon, null, String.valueOf(count), String.valueOf(total));
        }
    }

    /**
     * Only a null total hides the texts; otherwise String.valueOf turns a null count into the text
     * "null".
     */
    public static void update(MenuItem item, Drawable icon, String count, String total) {
        if (total == null) {
            update(null, item, icon, null, null, null);
        } else {
            update(null, item, icon, null, String.valueOf(count), String.valueOf(total));
        }
    }

    /**
     * A null menuItem makes the whole call do nothing. A non-null color inflates badge_counter
     * afresh; a null color edits whatever action view is already set.
     */
    public static void update(final Activity context, final MenuItem menuItem, Drawable icon, BadgeColor color, String count, String total) {
        if (menuItem != null) {
            // the overloads without an activity pass null here
            int deviceWidth = 0;
            if (context != null) {
                Display display = context.getWindowManager().getDefaultDisplay();
                deviceWidth = display.getWidth();
            }
            GradientDrawable backgroundGradient = new GradientDrawable();

            RelativeLayout badgeLayout = null;
            if (color == null) {
                badgeLayout = (RelativeLayout) menuItem.getActionView();
            } else {
                // setActionView returns the item, so the freshly inflated layout is read back at
                // once, and each call with a color replaces the previous view.
                badgeLayout = (RelativeLayout) menuItem.setActionView(R.layout.badge_counter).getActionView();
            }
            TextView NumberTV = (TextView) badgeLayout.findViewById(R.id.count_badge);
            TextView Txt_TotalAmount = (TextView) badgeLayout.findViewById(R.id.Txt_TotalAmount);

            ImageView iconIV = (ImageView) badgeLayout.findViewById(R.id.icon_badge);
            if (icon != null) {
                iconIV.setImageDrawable(icon);
            }

            if (color != null) {
                backgroundGradient.setCornerRadius(5);
                backgroundGradient.setColor(color.getColor());
                NumberTV.setPadding(2, 0, 2, 1);
                NumberTV.setBackground(backgroundGradient);

            }

            if (context != null) {
                // The custom action view takes the taps, so they are forwarded to the activity's
                // options handler as if the item itself had been chosen.
                badgeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.onOptionsItemSelected(menuItem);
                    }
                });
            }
            if (total == null) {
                NumberTV.setVisibility(View.GONE);
                Txt_TotalAmount.setVisibility(View.GONE);
            } else {
                NumberTV.setVisibility(View.VISIBLE);
                Txt_TotalAmount.setVisibility(View.VISIBLE);
                // The count argument fills Txt_TotalAmount and the total argument fills
                // count_badge.
                Txt_TotalAmount.setText(count);

                NumberTV.setText(total);
            }
            // This runs after the color block, so on a display exactly 800 pixels wide its padding
            // replaces the 2,0,2,1 set above. Any other width, or 0 when no activity was given,
            // keeps the default size.
            if (deviceWidth == 800) {
                NumberTV.setTextSize(16);
                NumberTV.setPadding(2, 2, 2, 2);
            }
            // Every update makes the item visible again, undoing hide.
            menuItem.setVisible(true);
        }
    }

    public static void hide(MenuItem menuItem) {
        menuItem.setVisible(false);
    }

    /**
     * The colors are in #RRGGBB or #AARRGGBB form: GREY's value is opaque black, and BLACK's has
     * zero alpha, so it draws nothing.
     */
    public enum BadgeColor {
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

        BadgeColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return this.color;
        }
    }
}
