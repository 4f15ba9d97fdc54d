/*
 * Gson-mapped entry read from the TerritoryTypeId, TerritoryTypeName and boolean Status keys.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TerritoryBreakUpInfo implements Serializable {

    @SerializedName("TerritoryTypeId")
    public String TerritoryTypeId;

    @SerializedName("TerritoryTypeName")
    public String TerritoryTypeName;

    @SerializedName("Status")
    public boolean Status;

}
