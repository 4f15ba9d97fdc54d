/*
 * Reply holding Status, StatusMsg and the field-work options from responseData; Gson leaves the
 * list null when the reply has no such array.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherPlanWorkResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<OtherPlanWorkInfo> listOtherPlanWorkInfo;

}
