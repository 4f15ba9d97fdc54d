/*
 * Gson target whose list of order product lines comes from the "OrderProduct" key, next to the
 * Status and StatusMsg strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderProduct implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("OrderProduct")
    public List<OrderHistoryInfo1> ListOrderHistoryInfo;
}
