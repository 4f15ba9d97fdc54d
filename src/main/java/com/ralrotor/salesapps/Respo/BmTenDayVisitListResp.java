/*
 * Gson-mapped visit list response: attendance totals for the period, status text, and one
 * BmTenDayVisitListInfo per day under responseData.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmTenDayVisitListResp implements Serializable {

    /**
     * The totals are strings, so summing or comparing them, for example TotalPresent against
     * TotalDays, needs parsing first.
     */
    @SerializedName("TotalPresent")
    public String TotalPresent;

    @SerializedName("TotalAbsent")
    public String TotalAbsent;

    @SerializedName("TotalLeave")
    public String TotalLeave;

    @SerializedName("TotalHoliday")
    public String TotalHoliday;

    @SerializedName("TotalWeekOff")
    public String TotalWeekOff;

    @SerializedName("TotalDays")
    public String TotalDays;

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<BmTenDayVisitListInfo> listBmTenDayVisitListInfo;

}
