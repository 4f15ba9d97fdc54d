// Stand-in for MPAndroidChart v2.0.x (com.github.mikephil.charting.charts.BarChart): a View that
// draws the bars of its BarData (grouped when there are several data sets), their value labels,
// the x labels below and the left axis labels, growing the bars upward in animateY.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

/**
 * Draws no legend and handles no touches, unlike the library chart, which shows a legend by
 * default and supports zooming and highlighting by touch.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "Description";
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10f));
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
        descPaint.setColor(Color.BLACK);
        descPaint.setTextSize(dp(9f));
        descPaint.setTextAlign(Paint.Align.RIGHT);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String desc) {
        description = desc != null ? desc : "";
        invalidate();
    }

    /** Text size in dp, kept between 6 and 16 like the library does. */
    public void setDescriptionTextSize(float size) {
        descPaint.setTextSize(dp(Math.max(6f, Math.min(16f, size))));
        invalidate();
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (description.length() > 0) {
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(5f), getHeight() - getPaddingBottom() - dp(5f), descPaint);
        }
        // With no data only the description is drawn; the library shows its no-data text instead.
        if (data == null || data.getXVals().isEmpty() || data.getDataSets().isEmpty()) {
            return;
        }
        List<String> xVals = data.getXVals();
        List<BarDataSet> sets = data.getDataSets();
        float textHeight = textPaint.getTextSize();

        float top = data.getYMax() * (1f + axisLeft.getSpaceTop() / 100f);
        if (top <= 0f) {
            top = 1f;
        }

        float left = getPaddingLeft();
        if (axisLeft.isEnabled()) {
            left += textPaint.measureText(axisLeft.getFormattedLabel(top)) + dp(6f);
        }
        float right = getWidth() - getPaddingRight();
        if (axisRight.isEnabled()) {
            right -= textPaint.measureText(axisRight.getFormattedLabel(top)) + dp(6f);
        }
        float chartTop = getPaddingTop() + textHeight + dp(4f);
        float bottom = getHeight() - getPaddingBottom() - textHeight - dp(6f);
        if (right <= left || bottom <= chartTop) {
            return;
        }
        float height = bottom - chartTop;

        // y axis labels and horizontal grid lines
        int labels = axisLeft.getLabelCount();
        // Labels split the top value into evenly spaced steps, without the rounding to readable
        // step sizes that the library applies.
        for (int i = 0; i < labels; i++) {
            float value = top * i / (labels - 1);
            float y = bottom - height * i / (labels - 1);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(3f), y + textHeight / 3f, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(value), right + dp(3f), y + textHeight / 3f, textPaint);
            }
        }

        // each x index holds a group of one bar per data set, groups are separated by groupSpace
        float groupWidth = (right - left) / xVals.size();
        float space = data.getGroupSpace() / 100f;
        float barWidth = groupWidth / (sets.size() + space);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = data.getValueFormatter();
        for (int s = 0; s < sets.size(); s++) {
            List<BarEntry> entries = sets.get(s).getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                if (e.getXIndex() < 0 || e.getXIndex() >= xVals.size()) {
                    continue;
                }
                float x = left + e.getXIndex() * groupWidth + space * barWidth / 2f + s * barWidth;
                float barTop = bottom - height * (e.getVal() / top) * phaseY;
                barPaint.setColor(sets.get(s).getColor(i));
                canvas.drawRect(x, barTop, x + barWidth, bottom, barPaint);
                String label = formatter != null ? formatter.getFormattedValue(e.getVal()) : String.valueOf(e.getVal());
                canvas.drawText(label, x + barWidth / 2f, barTop - dp(2f), textPaint);
            }
        }

        // x labels under the groups, and vertical grid lines between them
        for (int i = 0; i < xVals.size(); i++) {
            float center = left + i * groupWidth + groupWidth / 2f;
            if (xAxis.isEnabled()) {
                String label = xVals.get(i) != null ? xVals.get(i) : "";
                canvas.drawText(label, center, bottom + textHeight + dp(3f), textPaint);
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left + i * groupWidth, chartTop, left + i * groupWidth, bottom, gridPaint);
            }
        }
        canvas.drawLine(left, bottom, right, bottom, gridPaint);
    }
}
