/*
 * Gson envelope for simple calls, holding a status, its message and the BusinessPartnerId the
 * server sends back.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;

}
