/*
 * Formats chart values as whole numbers, rounding positive values (2.5 becomes 3) and leaving zero
 * or negative values blank.
 */
package com.ralrotor.salesapps.Activities.StandardFearChat;

import com.github.mikephil.charting.utils.ValueFormatter;

public class MyValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        if (value > 0) {
            long shortValue = Math.round(value);
            return String.valueOf(shortValue);
        } else {
            return "";
        }
    }

}
