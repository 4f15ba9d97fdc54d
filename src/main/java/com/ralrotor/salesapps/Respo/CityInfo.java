/*
 * Holds one city row bound by Gson, with its id and name as Strings and a boolean status.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityInfo implements Serializable {
    @SerializedName("CityId")
    public String CityId;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("Status")
    public boolean Status;
}
