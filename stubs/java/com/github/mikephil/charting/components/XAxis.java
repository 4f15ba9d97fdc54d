// Stand-in for MPAndroidChart v2.0.x (com.github.mikephil.charting.components.XAxis):
// the x axis of a bar chart, its labels are the data's x values.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Labels are drawn below the bars (the only position the app sets). */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
