/*
 * Gson envelope for category lookups, holding a status, its message and the CategoryInfo list from
 * "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<CategoryInfo> listCategoryInfo;
}
