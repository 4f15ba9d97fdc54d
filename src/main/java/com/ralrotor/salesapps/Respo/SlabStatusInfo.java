/*
 * Gson-mapped per-scheme target record; every target, including the remaining month and year
 * values, is kept as a String, so any arithmetic on them needs parsing first.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SlabStatusInfo implements Serializable {

    @SerializedName("SchemeId")
    public String SchemeId;

    @SerializedName("MonthTarget")
    public String MonthTarget;

    @SerializedName("WeekTarget")
    public String WeekTarget;

    @SerializedName("YearTarget")
    public String YearTarget;

    @SerializedName("RemainMonthTarget")
    public String RemainMonthTarget;

    @SerializedName("RemainYearTarget")
    public String RemainYearTarget;
}
