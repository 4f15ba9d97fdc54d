/*
 * Gson target for a response whose "responseData" array becomes a list of visit-statistics rows,
 * alongside the Status and StatusMsg strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OneDaysZmByNsmVisitListResp implements Serializable {
    @SerializedName("responseData")
    public List<OneDayZmByNsmVisitStatisticsListInfo> listOneDayZmByNsmVisitStatisticsListInfo;
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
}
