/*
 * Integer codes for indicator shapes, 0 for NONE up to 4 for CUSTOM.
 */
package com.ralrotor.salesapps.AllComman;

public interface IndicatorType {
    int NONE = 0;
    int CIRCULAR_BUBBLE = 1;
    int ROUNDED_RECTANGLE = 2;
    int RECTANGLE = 3;
    int CUSTOM = 4;
}
