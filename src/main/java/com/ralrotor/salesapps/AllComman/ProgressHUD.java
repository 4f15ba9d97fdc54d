/*
 * Builds a loading dialog entirely in code, with no layout file. show creates the dialog and
 * stacks a spinner and an optional message in a vertical panel with a translucent rounded
 * background. It then makes the window itself transparent so only that panel is seen, displays the
 * dialog and returns it.
 */
package com.ralrotor.salesapps.AllComman;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small borderless dialog with a spinner and an optional message, shown while a request runs.
 * Callers keep the returned instance and close it with isShowing() and dismiss().
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    /**
     * An empty message shows the spinner alone. indeterminate is kept for the callers' signature:
     * the spinner is always indeterminate.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 16 dp converted to pixels for this screen, e.g. 32 px at density 2.0; half of it also
        // sets the corner radius and the gap above the message.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        // A null message and an empty one both skip the text view.
        if (message != null && message.length() > 0) {
            TextView messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setText(message);
            messageView.setPadding(0, padding / 2, 0, 0);
            layout.addView(messageView);
        }

        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Touching outside never closes the dialog; when cancelable is true, the back key cancels
        // it and calls cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        if (dialog.getWindow() != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded panel.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // A light dim of 0.2 keeps the screen behind mostly visible.
            dialog.getWindow().setDimAmount(0.2f);
        }
        dialog.show();
        return dialog;
    }
}
