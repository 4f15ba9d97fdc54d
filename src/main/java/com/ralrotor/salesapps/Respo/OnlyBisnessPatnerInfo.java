/*
 * One business partner as Gson reads it from the annotated keys. All fields are strings except
 * Status, a boolean that stays false when its key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlyBisnessPatnerInfo implements Serializable {

    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;
    @SerializedName("BusinessName")
    public String BusinessName;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("Status")
    public boolean Status;
}
