/*
 * Gson envelope for city-area lookups, holding a status, its message and the CityAreaInfo list
 * from "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityAreaResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<CityAreaInfo> listCityAreaInfo;
}
