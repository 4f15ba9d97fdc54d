/*
 * Gson wrapper that carries two lists from one response: "tourData" as tour plans and
 * "tourdetailData" as business partners, alongside status and flag fields.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SMBusiPartnerResp implements Serializable
{


    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("tourData")
    public List<TourPlanInfo> listtourPlanInfo;

    @SerializedName("tourdetailData")
    public List<BusiPartnerInfo> listBusiPartnerInfo;

    @SerializedName("AllMeetingFinished")
    public String AllMeetingFinished;


    /**
     * An int, so it stays 0 when "IsClaim" is absent.
     */
    @SerializedName("IsClaim")
    public int IsClaim;


}
