// Stand-in for MPAndroidChart v2.0.x (com.github.mikephil.charting.utils.ValueFormatter):
// turns a chart value into the text drawn for it.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
