/*
 * Reply with Status, StatusMsg and the market rows Gson reads from responseData; the list is null
 * if that key is missing.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PatchResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<PatchInfo> listPatchInfo;

}
