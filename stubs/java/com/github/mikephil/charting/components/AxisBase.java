// Stand-in for MPAndroidChart v2.0.x (com.github.mikephil.charting.components.AxisBase):
// the settings both chart axes share.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    protected boolean enabled = true;
    protected boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
