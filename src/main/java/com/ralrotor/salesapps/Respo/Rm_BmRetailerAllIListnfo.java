/*
 * A Gson-mapped retailer row carrying identity, name, area, code, customer type and email fields.
 * All values are Strings, including BusinessPartnerId, and an absent key leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rm_BmRetailerAllIListnfo implements Serializable
{

    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;


    @SerializedName("AreaName")
    public String AreaName;

    @SerializedName("BusinessName")
    public String BusinessName;

    @SerializedName("Code")
    public String Code;

    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;

    @SerializedName("EmailId")
    public String EmailId;



}
