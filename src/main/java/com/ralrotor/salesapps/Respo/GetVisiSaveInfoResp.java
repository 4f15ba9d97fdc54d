/*
 * Gson-mapped response pairing Status and StatusMsg text with four name strings; each field is
 * filled from the JSON key in its annotation and stays null when that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVisiSaveInfoResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("BusinessPartnerName")
    public String BusinessPartnerName;
    @SerializedName("RegionManagerName")
    public String RegionManagerName;
    @SerializedName("ZoneManagerName")
    public String ZoneManagerName;
    @SerializedName("BusinessManagerName")
    public String BusinessManagerName;

}
