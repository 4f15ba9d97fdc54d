/*
 * Gson wrapper whose "responseData" elements bind directly to the flat
 * RmTenDayVisitStatisticsListInfo rows, not to the per-employee RmTenDayVisitListInfo.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RmTenDayVisitListResp implements Serializable
{
    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;


    @SerializedName("responseData")
     public List<RmTenDayVisitStatisticsListInfo> listRmTenDayVisitStatisticsListInfo;

}
