/*
 * Gson-mapped element of GetVisitInfoResp's responseData list holding four name strings, each from
 * its annotated key; an absent key leaves the field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVisitInfo implements Serializable {

    @SerializedName("BusinessPartnerName")
    public String BusinessPartnerName;
    @SerializedName("RegionManagerName")
    public String RegionManagerName;
    @SerializedName("ZoneManagerName")
    public String ZoneManagerName;
    @SerializedName("BusinessManagerName")
    public String BusinessManagerName;
}
