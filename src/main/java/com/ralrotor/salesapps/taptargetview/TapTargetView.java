/*
 * Wraps the library's overlay so that app code gets callbacks typed with this subclass instead of
 * the library's class. The constructor gives the library an adapter Listener. The adapter casts
 * each view it receives to this class and passes it to the caller's Listener. showFor builds the
 * view the same way and attaches it to the activity's decor view. Listener is a class with default
 * bodies.
 */
package com.ralrotor.salesapps.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewManager;

/**
 * The app's tap-target overlay, KeepSafe's served TapTargetView
 * (com.getkeepsafe.taptargetview:taptargetview) with a Listener that receives this class.
 */
public class TapTargetView extends com.getkeepsafe.taptargetview.TapTargetView {

    public TapTargetView(Context context, ViewManager parent, ViewGroup boundingParent,
                         com.getkeepsafe.taptargetview.TapTarget target, final Listener userListener) {
        // userListener is dereferenced in every callback, so a null listener fails on the first
        // event rather than here.
        super(context, parent, boundingParent, target, new com.getkeepsafe.taptargetview.TapTargetView.Listener() {
            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                userListener.onTargetClick((TapTargetView) view);
            }

            @Override
            public void onOuterCircleClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                userListener.onOuterCircleClick((TapTargetView) view);
            }

            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean userInitiated) {
                userListener.onTargetDismissed((TapTargetView) view, userInitiated);
            }
        });
    }

    /** Shows the target over the whole activity window, as the library's showFor does. */
    public static TapTargetView showFor(Activity activity, com.getkeepsafe.taptargetview.TapTarget target, Listener listener) {
        // The decor view is the parent the overlay is added to and removed from, while the content
        // view bounds where the target may be drawn.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup content = decor.findViewById(android.R.id.content);
        TapTargetView tapTargetView = new TapTargetView(activity, decor, content, target, listener);
        // MATCH_PARENT on both axes makes the overlay cover the whole window, so it receives taps
        // anywhere on the screen.
        decor.addView(tapTargetView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tapTargetView;
    }

    /**
     * A class rather than an interface, so callers override only the events they need and keep the
     * dismiss-on-click default.
     */
    public static class Listener {

        /** A click on the target dismisses it. */
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        public void onOuterCircleClick(TapTargetView view) {
        }

        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }
}
