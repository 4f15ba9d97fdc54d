/*
 * Holds one row of visit, order and attendance data per employee and date as Gson reads it, keyed
 * by the annotated JSON names. The date is split into sDay, sMonth and sYear, and every number is
 * a String, so callers must parse it.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZmOneDayVisitListforBmInfo implements Serializable {


    @SerializedName("RowNumber")
    public String  RowNumber;

    @SerializedName("EmployeeCode")
    public String  EmployeeCode;

    @SerializedName("sMonth")
    public String  sMonth;

    @SerializedName("sYear")
    public String  sYear;

    @SerializedName("sDay")
    public String  sDay;


    @SerializedName("VisitBP")
    public String VisitBP;

    @SerializedName("OrderValue")
    public String OrderValue;

    @SerializedName("OrderCnt")
    public String OrderCnt;

    @SerializedName("TotalBP")
    public String TotalBP;


    @SerializedName("EmployeeId")
    public String  EmployeeId;

    @SerializedName("EmployeeName")
    public String  EmployeeName;


    @SerializedName("Attendance")
    public String  Attendance;


}
