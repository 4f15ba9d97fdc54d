// Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget.IndicatorSeekBar): a SeekBar whose thumb
// drawable can be swapped; the steps (android:max) come from the layout.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Extends SeekBar, unlike the library, whose IndicatorSeekBar extends View, so SeekBar methods
 * work here only.
 */
public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setThumbDrawable(Drawable drawable) {
        setThumb(drawable);
    }
}
