/*
 * Reply carrying a status pair and the search suggestions from the responseData array, which Gson
 * leaves null when it is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductAutoFilterResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<ProductAutoFilterInfo> listProductAutoFilterInfo;

}
