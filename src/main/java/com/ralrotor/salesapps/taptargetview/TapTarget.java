package com.ralrotor.salesapps.taptargetview;

import android.view.View;

/**
 * Makes the targets shown by {@link TapTargetView}; the target and its options are KeepSafe's
 * served TapTargetView library (com.getkeepsafe.taptargetview:taptargetview).
 */
public class TapTarget {

    /**
     * This returns the library's own TapTarget type, which the TapTargetView constructor and
     * showFor take as is.
     */
    public static com.getkeepsafe.taptargetview.TapTarget forView(View view, CharSequence title, CharSequence description) {
        return com.getkeepsafe.taptargetview.TapTarget.forView(view, title, description);
    }
}
