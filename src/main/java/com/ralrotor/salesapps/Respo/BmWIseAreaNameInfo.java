/*
 * Gson-mapped area row carrying its city and approval text, plus a selection flag that exists only
 * on the client.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BmWIseAreaNameInfo implements Serializable {

    @SerializedName("AreaId")
    public String AreaId;

    @SerializedName("AreaName")
    public String AreaName;

    @SerializedName("CityName")
    public String CityName;

    @SerializedName("IsApproved")
    public String IsApproved;

    /**
     * False when constructed; Gson changes it only if the JSON has an isSelected key.
     */
    public boolean isSelected = false;

}
