/*
 * Response wrapper with Status, StatusMsg and the TourPlanPendingInfo list that Gson reads from
 * "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TourPlanPendingResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;


    @SerializedName("responseData")
    public List<TourPlanPendingInfo> listTourPlanPendingInfo;

}
