/*
 * Response wrapper for pending tour plan details, with a Gson list from "responseData" and three
 * unannotated tour plan fields keyed by their own names.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TourPlanPendingDetailResp implements Serializable {


    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<TourPlanDetailPendingInfo> listTourPlanDetailPendingInfo;


    public String tourPlanName;
    public String tourPlanDate;
    public String tourPlanId;
}
