/*
 * Gson-mapped summary of one tour plan in the expense claim list, with every value kept as a
 * string.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BmExpenseClimeInfo implements Serializable {
    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanName")
    public String TourPlanName;

    @SerializedName("TourPlanDate")
    public String TourPlanDate;

    /**
     * The field name differs from its JSON key: Gson fills it from BusinessPartnerCount.
     */
    @SerializedName("BusinessPartnerCount")
    public String BPCount;

    @SerializedName("Status")
    public String Status;

}
