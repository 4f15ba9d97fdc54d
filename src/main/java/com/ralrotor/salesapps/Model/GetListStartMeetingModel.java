/*
 * Carries one business partner entry for a meeting or tour-plan list: partner details, integer
 * approval and meeting codes, text coordinates and tour-plan ids. Data goes in through the
 * twenty-argument constructor, or through setters after the no-argument one, and comes out through
 * getters. Three public booleans and markerID are read and written directly and are not set by
 * either constructor. The class is Serializable with no declared serialVersionUID, so the stream
 * id is derived from the class shape; adding or removing a field stops earlier serialized
 * instances from being read.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class GetListStartMeetingModel implements Serializable {

    /**
     * Each flag starts false and neither constructor changes it, so a freshly built item has all
     * three false.
     */
    public boolean isSelected = false;
    public boolean isSelected1 = false;
    public boolean isTourPlanSelected = false;
    /**
     * It has no initializer and no accessor, so it stays null until code assigns it directly.
     */
    public String markerID;

    /**
     * The remaining fields are package-private, so code outside this package reaches them only
     * through the accessors below.
     */
    String BusinessPartnerId;
    String Code;
    String FirstName;
    String MiddleName;
    String LastName;
    String CustomerTypeId;
    String CustomerTypeName;
    String Address1;
    String BestDaytoVisit;
    String BusinessName;

    /**
     * These three are ints, not booleans, so they default to 0 and the constructor copies whatever
     * codes the caller passes.
     */
    int IsApproved;
    int IsMeetingFinished;
    /**
     * Coordinates are kept as text, so a caller that needs numbers must parse them. For example,
     * Double.parseDouble("12.5") gives 12.5, and a null value throws NullPointerException.
     */
    String Latitude;
    String Longitude;
    String Phone1;
    String TourPlanDetailId;
    String TourPlanId;
    String TerritoryBreakUpId_From;
    String TerritoryBreakUpId_To;
    String PatchName;
    int BPIsApproved;
    String EmailId;
    String AreaName;

    public GetListStartMeetingModel() {

    }


    /**
     * Sets twenty of the twenty-three data fields. MiddleName, Address1 and Phone1 are not
     * parameters, so they stay null until their setters run. Arguments are positional and many
     * neighbours share the String type, so swapping, for example, firstName and lastName compiles
     * and stores them crosswise. emailId is the eighth argument, between bestDaytoVisit and
     * businessName.
     */
    public GetListStartMeetingModel(String businessPartnerId, String code,
                                    String firstName, String lastName, String customerTypeId,
                                    String customerTypeName, String bestDaytoVisit, String emailId,
                                    String businessName, int isApproved, int isMeetingFinished,
                                    String latitude, String longitude, String tourPlanDetailId,
                                    String tourPlanId, String territoryBreakUpId_From,
                                    String territoryBreakUpId_To, String patchName,
                                    int bpIsApproved, String areaName) {
        BusinessPartnerId = businessPartnerId;
        Code = code;
        FirstName = firstName;
        LastName = lastName;
        CustomerTypeId = customerTypeId;
        CustomerTypeName = customerTypeName;
        BestDaytoVisit = bestDaytoVisit;
        BusinessName = businessName;
        IsApproved =isApproved;
        IsMeetingFinished =isMeetingFinished;
        Latitude =latitude;
        Longitude =longitude;
        TourPlanDetailId =tourPlanDetailId;
        TourPlanId =tourPlanId;
        TerritoryBreakUpId_From =territoryBreakUpId_From;
        TerritoryBreakUpId_To =territoryBreakUpId_To;
        PatchName =patchName;
        BPIsApproved =bpIsApproved;
        EmailId = emailId;
        AreaName = areaName;
    }

    /**
     * The partner id is exposed as getBpId/setBpId, not under a name that matches the
     * BusinessPartnerId field.
     */
    public String getBpId() {
        return BusinessPartnerId;
    }

    public void setBpId(String businessPartnerId) {
        this.BusinessPartnerId = businessPartnerId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    /**
     * Only this setter fills MiddleName; the long constructor leaves it null.
     */
    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        this.MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        this.CustomerTypeId = customerTypeId;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.CustomerTypeName = customerTypeName;
    }

    /**
     * Address1 is likewise set only here, not by the constructor.
     */
    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        this.Address1 = address1;
    }

    public String getBestDaytoVisit() {
        return BestDaytoVisit;
    }

    public void setBestDaytoVisit(String bestDaytoVisit) {
        this.BestDaytoVisit = bestDaytoVisit;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        this.BusinessName = businessName;
    }


    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public int getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(int isApproved) {
        IsApproved = isApproved;
    }

    public int getIsMeetingFinished() {
        return IsMeetingFinished;
    }

    public void setIsMeetingFinished(int isMeetingFinished) {
        IsMeetingFinished = isMeetingFinished;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Phone1 is also absent from the constructor, so this returns null until setPhone1 runs.
     */
    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String phone1) {
        Phone1 = phone1;
    }

    public String getTourPlanDetailId() {
        return TourPlanDetailId;
    }

    public void setTourPlanDetailId(String tourPlanDetailId) {
        TourPlanDetailId = tourPlanDetailId;
    }

    public String getTourPlanId() {
        return TourPlanId;
    }

    public void setTourPlanId(String tourPlanId) {
        TourPlanId = tourPlanId;
    }

    public String getTerritoryBreakUpId_From() {
        return TerritoryBreakUpId_From;
    }

    public void setTerritoryBreakUpId_From(String territoryBreakUpId_From) {
        TerritoryBreakUpId_From = territoryBreakUpId_From;
    }

    public String getTerritoryBreakUpId_To() {
        return TerritoryBreakUpId_To;
    }

    public void setTerritoryBreakUpId_To(String territoryBreakUpId_To) {
        TerritoryBreakUpId_To = territoryBreakUpId_To;
    }

    public String getPatchName() {
        return PatchName;
    }

    public void setPatchName(String patchName) {
        PatchName = patchName;
    }

    public int getBPIsApproved() {
        return BPIsApproved;
    }

    /**
     * The parameter shadows the field of the same name, so the this. prefix is required. Without
     * it the value would be assigned to itself and the field would stay 0.
     */
    public void setBPIsApproved(int BPIsApproved) {
        this.BPIsApproved = BPIsApproved;
    }
}
