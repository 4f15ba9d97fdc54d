/*
 * A Gson-mapped row of one employee's visit figures for a single day, bound by the JSON keys named
 * in each annotation. Every value, including the counts and amounts, is held as a String, so
 * callers must parse them before doing arithmetic. A key missing from the JSON leaves its field
 * null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RmOneDayVisitListInfo implements Serializable
{

    @SerializedName("EmployeeId")
    public String EmployeeId;

    @SerializedName("RowNumber")
    public String RowNumber;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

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
