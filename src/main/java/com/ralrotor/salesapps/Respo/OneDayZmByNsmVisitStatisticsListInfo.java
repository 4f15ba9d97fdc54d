/*
 * Carries one row of per-employee visit and order figures, filled by Gson from the JSON keys named
 * in each annotation. Every field is a String, counts, order value and the year, month and day
 * parts included, so callers parse numbers themselves; an absent key leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OneDayZmByNsmVisitStatisticsListInfo implements Serializable {
    @SerializedName("RowNumber")
    public String RowNumber;
    @SerializedName("EmployeeId")
    public String EmployeeId;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("Attendance")
    public String Attendance;
    @SerializedName("TotalBP")
    public String TotalBP;
    @SerializedName("VisitBP")
    public String VisitBP;
    @SerializedName("OrderCnt")
    public String OrderCnt;
    @SerializedName("OrderValue")
    public String OrderValue;
    @SerializedName("sYear")
    public String sYear;
    @SerializedName("sMonth")
    public String sMonth;
    @SerializedName("sDay")
    public String sDay;
}
