/*
 * Gson-mapped row for one day of a visit list: order count and value, partner totals, attendance,
 * and the date split into day, month and year.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BmTenDayVisitListInfo implements Serializable {

    @SerializedName("OrderCnt")
    public String OrderCnt;

    @SerializedName("OrderValue")
    public String OrderValue;

    @SerializedName("TotalBP")
    public String TotalBP;

    @SerializedName("VisitBP")
    public String VisitBP;

    @SerializedName("Attendance")
    public String Attendance;

    @SerializedName("EmployeeId")
    public String EmployeeId;

    /**
     * Every value arrives as a string, including the row number and date parts, so callers must
     * parse them before comparing or adding.
     */
    @SerializedName("RowNumber")
    public String RowNumber;

    @SerializedName("sDay")
    public String sDay;

    @SerializedName("sMonth")
    public String sMonth;

    @SerializedName("sYear")
    public String sYear;

}
