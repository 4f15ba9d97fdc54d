/*
 * Gson target holding the order history list from the "Order" key together with the Status and
 * StatusMsg strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderHistorResp implements Serializable {
    @SerializedName("Order")
    public List<OrderHistoryInfo> OrderHistoryInfo1;
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
}
