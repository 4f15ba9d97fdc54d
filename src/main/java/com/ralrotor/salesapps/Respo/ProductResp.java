/*
 * Reply with Status, StatusMsg and the products Gson reads from responseData, left null when that
 * key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductResp implements Serializable{

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<ProductInfo> listProductInfo;

}
