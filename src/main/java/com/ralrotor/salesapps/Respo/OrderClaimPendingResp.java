/*
 * Gson target whose list of pending order claims is read from the "Order" key, not "responseData",
 * plus the Status and StatusMsg strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderClaimPendingResp implements Serializable {
    @SerializedName("Order")
    public List<OrderClaimPendingInfo> listOrderClaimPendingInfo;
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
}
