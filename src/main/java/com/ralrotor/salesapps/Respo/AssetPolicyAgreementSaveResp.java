package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Status reply to the asset policy agreement.
 */
public class AssetPolicyAgreementSaveResp implements Serializable {

    /**
     * Only status fields: the save reply carries no data back.
     */
    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;
}
