/*
 * Holds one full business-partner record as Gson reads it: contact details, address and territory
 * ids, approval codes, credit terms, scheme data and the assigned employee. Most values, ids
 * included, are kept as Strings exactly as the JSON gives them. Only CustomerType, IsApproved and
 * BPIsApproved are ints, and IsMeetingFinished is a boolean. A few unannotated fields carry
 * selection and marker state for the client. These fields are bound under their own names and keep
 * their initial values when the JSON lacks them.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusiPartnerInfo implements Serializable {
    @SerializedName("Address1")
    public String Address1;
    @SerializedName("Address2")
    public String Address2;
    @SerializedName("CityAreaId")
    public String CityAreaId ;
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
    /**
     * The int CustomerType sits beside the String CustomerTypeId and the CustomerTypeName, and
     * each is bound from its own key.
     */
    @SerializedName("CustomerType")
    public int CustomerType;
    @SerializedName("EmailId")
    public String EmailId;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("MiddleName")
    public String MiddleName;
    @SerializedName("Latitude")
    public String Latitude;
    @SerializedName("Longitude")
    public String Longitude;
    /**
     * IsApproved and BPIsApproved are read as ints from two separate keys. Gson leaves each at 0
     * when its key is missing.
     */
    @SerializedName("IsApproved")
    public int IsApproved;
    @SerializedName("BPIsApproved")
    public int BPIsApproved;
    /**
     * The JSON key is "Mobile" while the field is MobileNo, so renaming the field leaves the
     * binding intact, but changing the annotation does not.
     */
    @SerializedName("Mobile")
    public String MobileNo;
    @SerializedName("Phone1")
    public String Phone1;
    @SerializedName("Phone2")
    public String Phone2 ;
    @SerializedName("PinCode")
    public String PinCode;
    @SerializedName("Landmark")
    public String Landmark;
    @SerializedName("CityId")
    public String CityId;
    @SerializedName("StateId")
    public String StateId ;
    @SerializedName("TerritoryMarketDetailId")
    public String TerritoryMarketDetailId;
    @SerializedName("TerritoryBreakUpId_From")
    public String TerritoryBreakUpId_From;
    @SerializedName("TerritoryBreakUpId_To")
    public String TerritoryBreakUpId_To;
    @SerializedName("Status")
    public String Status;
    @SerializedName("CreditDays")
    public String CreditDays;
    @SerializedName("CreditLimit")
    public String CreditLimit;
    @SerializedName("AreaTerritoryId")
    public String AreaTerritoryId;
    @SerializedName("AreaTerritoryName")
    public String AreaTerritoryName ;
    @SerializedName("CityName")
    public String CityName ;
    @SerializedName("AreaName")
    public String AreaName ;
    @SerializedName("StateName")
    public String StateName ;
    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;
    @SerializedName("SchemeId")
    public String SchemeId ;
    @SerializedName("SchemeOpted")
    public String SchemeOpted ;
    @SerializedName("DLNo")
    public String DLNo ;
    @SerializedName("BusinessCapacity")
    public String BusinessCapacity ;
    @SerializedName("SiteLocation")
    public String SiteLocation ;
    @SerializedName("CustomerTypeName")
    public String CustomerTypeName ;
    @SerializedName("EmployeeId")
    public String EmployeeId ;
    @SerializedName("EmployeeName")
    public String EmployeeName ;
    @SerializedName("PatchName")
    public String PatchName ;
    /**
     * The key is spelled "Clasification" in the annotation and differs from the field name; the
     * binding follows the annotation string, so it must match the server's key exactly.
     */
    @SerializedName("Clasification")
    public String Classification;
    @SerializedName("Remark")
    public String Remark;
    @SerializedName("PANCardNo")
    public String PANCardNo ;
    @SerializedName("TourPlanId")
    public String TourPlanId ;
    @SerializedName("RegistrationDate")
    public String RegistrationDate;
    @SerializedName("TourPlanDetailId")
    public String TourPlanDetailId;
    /**
     * isSelected, markerID, isSelected1 and isTourPlanSelected have no SerializedName. Each is
     * bound under its own field name, and the three flags start false.
     */
    public boolean isSelected = false ;
    public String markerID;
    public boolean isSelected1 = false ;
    public boolean isTourPlanSelected = false ;
    /**
     * A JSON boolean; it stays false when the key is absent.
     */
    @SerializedName("IsMeetingFinished")
    public boolean IsMeetingFinished ;

    /**
     * Not annotated, so Gson uses the name "isApproved", which differs only in case from the int
     * field's "IsApproved" key. The two never share a value, and this one starts as an empty
     * string.
     */
    public String isApproved = "";

}
