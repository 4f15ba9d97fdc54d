/*
 * Response wrapper with two Gson lists: TourPlanInfo rows from "tourData" and BusiPartnerInfo rows
 * from "tourdetailData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TourPlanDetailResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("tourData")
    public List<TourPlanInfo> tourPlanInfo;

    @SerializedName("tourdetailData")
    public List<BusiPartnerInfo> listBusiPartnerInfo;

    /**
     * These three Strings are unannotated, so Gson keys them by their own names.
     */
    public String tourPlanId;
    public String tourPlanName;
    public String tourPlanDate;

}
