package com.ralrotor.salesapps.MarqueeAnim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line ticker: after start() the text runs from the right edge to the left until it has
 * left the view, then starts again from the right. Text, size and color are a TextView's.
 */
public class MarqueeView extends AppCompatTextView {
    /**
     * Scrolling speed in dp per second.
     */
    private static final int SPEED_DP = 60;

    private Scroller mScroller;
    private boolean mRunning = false;

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        // With no ellipsis and horizontal scrolling, the full text is laid out past the view's
        // edge.
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    /**
     * Safe to call again after setText: the run restarts with the new text. Before the view is
     * laid out the run waits for the layout.
     */
    public void start() {
        mRunning = true;
        post(new Runnable() {
            @Override
            public void run() {
                scrollFromRight();
            }
        });
    }

    private void scrollFromRight() {
        if (!mRunning) {
            return;
        }
        if (mScroller == null) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int textWidth = (int) getPaint().measureText(getText().toString());
        // The scroll runs from x = -viewWidth, with the text just off the right edge, to x =
        // textWidth, where it has left on the left.
        int distance = viewWidth + textWidth;
        float pixelsPerSecond = SPEED_DP * getResources().getDisplayMetrics().density;
        // Example: a 300 px view, 200 px of text and density 2 give 120 px/s, so 500 px take 4166
        // ms.
        int duration = (int) (distance * 1000 / pixelsPerSecond);
        // Never 0 ms, which empty text on a zero-width view would give.
        mScroller.startScroll(-viewWidth, 0, distance, 0, Math.max(duration, 1));
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScroll runs for each frame. A finished scroll starts the next run, which keeps
        // the ticker looping.
        if (mRunning && mScroller != null && mScroller.isFinished()) {
            scrollFromRight();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop. start() must be called again after the view is reattached.
        mRunning = false;
        super.onDetachedFromWindow();
    }
}
