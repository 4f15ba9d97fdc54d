package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that is always as tall as it is wide: the height follows the measured width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is used for both sides, so the height spec is ignored. A view measured 120 px
        // wide becomes 120 × 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
