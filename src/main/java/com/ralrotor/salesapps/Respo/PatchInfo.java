/*
 * One territory market row, id and name as text, which Gson fills from the keys named in the
 * annotations.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatchInfo implements Serializable {

    @SerializedName("TerritoryMarketDetailId")
    public String TerritoryMarketDetailId;

    @SerializedName("TerritoryMarketName")
    public String TerritoryMarketName;

}
