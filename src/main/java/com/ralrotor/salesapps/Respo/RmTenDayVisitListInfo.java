/*
 * Groups visit statistics per employee. Gson binds the nested "TourStatistics" array to a list of
 * row objects for that employee.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RmTenDayVisitListInfo implements Serializable
{

    @SerializedName("EmployeeId")
    public String EmployeeId;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    /**
     * Left null when "TourStatistics" is absent, so check it before iterating.
     */
    @SerializedName("TourStatistics")
    public List<RmTenDayVisitStatisticsListInfo> listRmTenDayVisitStatisticsListInfo;




}
