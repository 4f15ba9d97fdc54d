package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the product image gallery, whose pages are zoomable images. A pinch that ends
 * with one finger can make ViewPager's touch handling throw IllegalArgumentException ("pointerIndex
 * out of range"); such an event is dropped instead of crashing the screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // An event that makes ViewPager throw is reported as not intercepted, so the page
            // below keeps the gesture.
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Only the failing event is dropped; the next events of the same gesture still go
            // through ViewPager.
            return false;
        }
    }
}
