/*
 * Gson envelope for city lookups, holding a status, its message and the CityInfo list from
 * "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<CityInfo> listCityInfo;
}
