/*
 * A Gson-mapped business partner row from a tour plan search, plus an in-memory selection flag.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RmSearchTourPlanInfo implements Serializable
{
    public boolean isSelected = false;

    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("BusinessName")
    public String BusinessName;

    @SerializedName("BestDaytoVisit")
    public String BestDaytoVisit;

    @SerializedName("Code")
    public String Code;

    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;
}
