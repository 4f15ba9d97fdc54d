package com.ralrotor.salesapps.ShimmerLib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's shimmer placeholder layout, backed by Facebook's served Shimmer library
 * (com.facebook.shimmer:shimmer); layouts set it up with the library's app:shimmer_* attributes.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so a layout naming this class cannot
     * inflate without it.
     */
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
