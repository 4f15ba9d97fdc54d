/*
 * Hides a bottom navigation bar in a CoordinatorLayout while nested content scrolls toward its
 * end, and brings it back when scrolling reverses. The bar's height, recorded on every layout
 * pass, sets how far the bar slides out of view.
 */
package com.ralrotor.salesapps.BottumMenu;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends
        CoordinatorLayout.Behavior<BottomNavigationView> {
    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent,
                                 BottomNavigationView child, int layoutDirection) {
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               BottomNavigationView child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        // A positive consumed distance means the content moved toward its end, so the bar hides;
        // zero leaves it where it is.
        if (dyConsumed > 0) {
            slideDown(child);
        } else if (dyConsumed < 0) {
            slideUp(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       BottomNavigationView child, View directTargetChild, View target,
                                       int axes, int type) {
        // Nested scrolls are accepted only when axes is exactly vertical, so onNestedScroll is not
        // delivered for any other scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(100);
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        // Translating by the full height moves the bar just below its laid-out position.
        child.animate().translationY(height).setDuration(100);
    }
}
