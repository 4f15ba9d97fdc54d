/*
 * Holds one employee's attendance summary as Gson reads it, each field bound to the key in its
 * annotation. Every total is a String, so callers must parse it before doing arithmetic.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZmForBmRmAttendanceInfo implements Serializable {


    @SerializedName("TotalAbsent")
    public String TotalAbsent;

    @SerializedName("TotalLeave")
    public String TotalLeave;

    @SerializedName("TotalPresent")
    public String TotalPresent;

    @SerializedName("EmployeeCode")
    public String  EmployeeCode;


    @SerializedName("TotalHoliday")
    public String  TotalHoliday;

    @SerializedName("TotalWeekOff")
    public String  TotalWeekOff;

    @SerializedName("EmployeeDetail")
    public String  EmployeeDetail;

    @SerializedName("EmployeeName")
    public String  EmployeeName;

    @SerializedName("EmployeeId")
    public String  EmployeeId;

    /**
     * Filled from the JSON key MonthWise, whose name differs from this field's; its elements are
     * BmTenDayVisitListInfo objects.
     */
    @SerializedName("MonthWise")
    public List<BmTenDayVisitListInfo> listZmForBmRmAttendanceReportInfo;





}
