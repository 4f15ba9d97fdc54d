/*
 * Gson-mapped pending business partner row: contact name, partner id, business name, area and
 * customer type, all kept as strings. A key missing from the JSON leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BpPendingDetailInfo implements Serializable {

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;

    @SerializedName("BusinessName")
    public String BusinessName;

    @SerializedName("AreaName")
    public String AreaName;

    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;
}
