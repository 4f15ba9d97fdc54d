/*
 * Gson fills Status, TravelTypeId and TravelTypeName from one travel-type entry. A key missing
 * from the JSON leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTravelTypeInfo implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("TravelTypeId")
    public String TravelTypeId;

    @SerializedName("TravelTypeName")
    public String TravelTypeName;

}
