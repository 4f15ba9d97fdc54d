package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper around the asset policy entries under "responseData". PolicyAgreement is 1 once the
 * employee has agreed.
 */
public class AssetPolicyAgreementResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    /**
     * This is a primitive int, so a reply without the key leaves it at 0, the same as not agreed.
     */
    @SerializedName("PolicyAgreement")
    public int PolicyAgreement;

    /**
     * This stays null, not empty, when the reply has no responseData key.
     */
    @SerializedName("responseData")
    public List<AssetPolicyAgreementInfo> listAssetPolicyAgreementInfo;
}
