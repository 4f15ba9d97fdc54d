/*
 * A Gson-mapped statistics row for one date, split into sYear, sMonth and sDay. Every value,
 * including EmployeeId and the counts, is held as a String, which Gson fills from either a JSON
 * string or a JSON number. Missing keys stay null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RmTenDayVisitStatisticsListInfo implements Serializable
{

    @SerializedName("RowNumber")
    public String RowNumber;

    @SerializedName("EmployeeId")
    public String EmployeeId;

    @SerializedName("Attendance")
    public String Attendance;

    @SerializedName("sYear")
    public String sYear;

    @SerializedName("sMonth")
    public String sMonth;

    @SerializedName("sDay")
    public String sDay;

    @SerializedName("TotalBP")
    public String TotalBP;

    @SerializedName("VisitBP")
    public String VisitBP;

    @SerializedName("OrderCnt")
    public String OrderCnt;

    @SerializedName("OrderValue")
    public String OrderValue;


}
