// Stand-in for Scratchoff 1.x (com.jackpocket.scratchoff.views.ScratchableLinearLayout): a
// LinearLayout drawn with the scratched circles cut out, so the view behind it shows through.
package com.jackpocket.scratchoff.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScratchableLinearLayout extends LinearLayout {
    private final Path scratched = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScratchableLinearLayout(Context context) {
        super(context);
        init();
    }

    public ScratchableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScratchableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
    }

    /** Called by ScratchoffController for each touch point. */
    public void addScratch(float x, float y, float radius) {
        scratched.addCircle(x, y, radius, Path.Direction.CW);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.draw(canvas);
        canvas.drawPath(scratched, clearPaint);
        canvas.restoreToCount(save);
    }
}
