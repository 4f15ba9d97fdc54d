/*
 * Reply whose scheme rows come from the ProductDetails key, unlike the other replies, which use
 * responseData; Gson leaves the list null when that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductSchemesResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("ProductDetails")
    public List<ProductSchemesInfo> listProductSchemesInfo;

}
