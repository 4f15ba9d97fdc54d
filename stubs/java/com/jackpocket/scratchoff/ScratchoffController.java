// Stand-in for Scratchoff 1.x (com.jackpocket.scratchoff.ScratchoffController): touches on the
// scratchable layout cut circles out of it; once the scratched share of its area reaches the
// threshold the layout is cleared (faded out) and the completion callback runs once.
package com.jackpocket.scratchoff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.jackpocket.scratchoff.views.ScratchableLinearLayout;

public class ScratchoffController implements View.OnTouchListener {
    private static final int GRID = 20;

    private double thresholdPercent = 0.65;
    private float touchRadiusPx;
    private boolean fadeOnClear;
    private boolean clearOnThresholdReached;
    private Runnable completionCallback;
    private View scratchableLayout;
    private boolean[][] scratchedCells;
    private int scratchedCount;
    private boolean thresholdReached;

    public ScratchoffController(Context context) {
        touchRadiusPx = 30 * context.getResources().getDisplayMetrics().density;
    }

    public ScratchoffController setThresholdPercent(double thresholdPercent) {
        this.thresholdPercent = thresholdPercent;
        return this;
    }

    public ScratchoffController setTouchRadiusDip(Context context, int dip) {
        touchRadiusPx = dip * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public ScratchoffController setFadeOnClear(boolean fadeOnClear) {
        this.fadeOnClear = fadeOnClear;
        return this;
    }

    public ScratchoffController setClearOnThresholdReached(boolean clearOnThresholdReached) {
        this.clearOnThresholdReached = clearOnThresholdReached;
        return this;
    }

    public ScratchoffController setCompletionCallback(Runnable completionCallback) {
        this.completionCallback = completionCallback;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ScratchoffController attach(View scratchableLayout, View behindView) {
        this.scratchableLayout = scratchableLayout;
        scratchedCells = new boolean[GRID][GRID];
        scratchedCount = 0;
        thresholdReached = false;
        behindView.setVisibility(View.VISIBLE);
        scratchableLayout.setVisibility(View.VISIBLE);
        scratchableLayout.setAlpha(1f);
        scratchableLayout.setOnTouchListener(this);
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (thresholdReached) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            for (int h = 0; h < event.getHistorySize(); h++) {
                scratch(event.getHistoricalX(h), event.getHistoricalY(h));
            }
            scratch(event.getX(), event.getY());
            // Progress is counted on a 20 by 20 grid of cell centres, not on scratched pixels: at
            // 0.65 the callback fires once 260 of the 400 centres lie within the touch radius of
            // some touch point.
            if (scratchedCount >= thresholdPercent * GRID * GRID) {
                onThresholdReached();
            }
        }
        return true;
    }

    private void scratch(float x, float y) {
        if (scratchableLayout instanceof ScratchableLinearLayout) {
            ((ScratchableLinearLayout) scratchableLayout).addScratch(x, y, touchRadiusPx);
        }
        int width = scratchableLayout.getWidth();
        int height = scratchableLayout.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cellW = (float) width / GRID;
        float cellH = (float) height / GRID;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if (scratchedCells[i][j]) {
                    continue;
                }
                float dx = (i + 0.5f) * cellW - x;
                float dy = (j + 0.5f) * cellH - y;
                if (dx * dx + dy * dy <= touchRadiusPx * touchRadiusPx) {
                    scratchedCells[i][j] = true;
                    scratchedCount++;
                }
            }
        }
    }

    private void onThresholdReached() {
        thresholdReached = true;
        if (clearOnThresholdReached) {
            if (fadeOnClear) {
                scratchableLayout.animate().alpha(0f).setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        scratchableLayout.setVisibility(View.INVISIBLE);
                    }
                }).start();
            } else {
                scratchableLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (completionCallback != null) {
            completionCallback.run();
        }
    }
}
