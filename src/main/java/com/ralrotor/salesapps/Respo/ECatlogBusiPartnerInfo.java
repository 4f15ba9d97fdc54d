/*
 * Holds the few business-partner fields shown in a catalog listing: business name, id, area,
 * customer type and the partner's first and last names, all Strings bound by Gson.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ECatlogBusiPartnerInfo implements Serializable {
    @SerializedName("BusinessName")
    public String BusinessName;
    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
}
