/*
 * Gson envelope for customer-type lookups, holding a status, its message and the CustomerTypeInfo
 * list from "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerTypeResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<CustomerTypeInfo> listCustomerTypeInfo;
}
