/*
 * Holds a reduced business-partner row for list views: names, contact, area, city, state and
 * customer type as Strings. It also carries an int approval code and a client-side selection flag.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusiPartnerInfo1 implements Serializable {
    @SerializedName("BestDaytoVisit")
    public String BestDaytoVisit;
    @SerializedName("BusinessName")
    public String BusinessName;
    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;
    @SerializedName("Code")
    public String Code;
    @SerializedName("CustomerTypeId")
    public String CustomerTypeId;
    @SerializedName("EmailId")
    public String EmailId;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("Phone1")
    public String Phone1;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("CustomerTypeName")
    public String CustomerTypeName ;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("StateName")
    public String StateName;
    @SerializedName("Landmark")
    public String Landmark;
    /**
     * Has no annotation, so it starts false unless the JSON happens to carry an "isSelected" key.
     */
    public boolean isSelected = false ;
    @SerializedName("IsApproved")
    public int IsApproved;

}
