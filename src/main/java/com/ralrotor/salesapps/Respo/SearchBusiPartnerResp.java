/*
 * Gson response wrapper with a status pair, the business-partner list from "responseData" and a
 * second list from "BusinessParterSavedList".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchBusiPartnerResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<BusiPartnerInfo> listBusiPartnerInfo;

    /**
     * The seven Strings from stateId to tourPlanDate have no annotation, so Gson matches them only
     * to keys with these exact names.
     */
    public String stateId;
    public String cityAreaId;
    public String cityId;
    public String custTypeId;
    public String tourPlanName;
    public String tourPlanId;
    public String tourPlanDate;

    @SerializedName("BusinessParterSavedList")
    public List<BusiPartnerInfo> listSelectedBusiPartnerInfo;

}
