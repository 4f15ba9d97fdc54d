/*
 * Holds one dated attendance and visit row as Gson reads it. The date arrives split into sDay,
 * sMonth and sYear, and the counts and order value are all Strings, so any sorting or summing must
 * parse them first.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZmForBmRmAttendanceReportInfo implements Serializable {


    @SerializedName("RowNumber")
    public String  RowNumber;

    @SerializedName("TotalBP")
    public String  TotalBP;

    @SerializedName("sDay")
    public String  sDay;

    @SerializedName("sMonth")
    public String  sMonth;

    @SerializedName("sYear")
    public String  sYear;


    @SerializedName("VisitBP")
    public String VisitBP;

    @SerializedName("OrderValue")
    public String OrderValue;

    @SerializedName("OrderCnt")
    public String OrderCnt;


    @SerializedName("EmployeeId")
    public String  EmployeeId;

    @SerializedName("Attendance")
    public String  Attendance;


}
