/*
 * Parses one business partner's scheme progress from an org.json object: identity and location
 * text, month counts, POB amounts as doubles, several flags and a nested scheme list. The
 * constructor reads each key in turn, then hands the BOFSchemeList value to
 * POBBOFSchemeListInfo.fromJson and copies the shared static list it fills into this object's own
 * list. fromJson repeats the constructor over an array and stores the result in a static field, so
 * both static lists are overwritten on each parse; after several partners, the scheme class's
 * static list holds only the last partner's schemes, while each partner keeps its own copy.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class POBProgressPartnersListInfo {
    /**
     * Holds the most recent fromJson result; the getter returns this same reference, so a change
     * made by one caller is seen by all.
     */
    public static ArrayList<POBProgressPartnersListInfo> lstPOBProgressPartnersListInfos = new ArrayList<POBProgressPartnersListInfo>();

    int BusinessPartnerSchemeId;
    String RetailerCode;
    String BusinessName;
     String City;
     String Area;
     String SchemeName;
     String SchemeCode;
     String CreatedDateTime;
     int NoOfMonths;
     int BusinessPartnerId;
     int SchemeId;
     /**
      * POB figures are read with getDouble, so an integral JSON value such as 1500 arrives as
      * 1500.0.
      */
     double AvgPOBSlab;
     double CurrentMonthPOB;
     double FirstMonthPOB;
     double AveragePOB;
     double EligibilityCriteriaPrice;
     double TotalPOBDone;
     double TotalPOBClaimed;
     int BalanceMonths;
     double BalancePOB;
    /**
     * Each partner gets its own list, started empty so that a parse failure before the scheme step
     * leaves an empty list rather than null.
     */
    private ArrayList<POBBOFSchemeListInfo> BOFSchemeList = new ArrayList<POBBOFSchemeListInfo>();
    boolean BOFTargetDone;
    /**
     * Filled from the key Phone, with a capital P, unlike this field's name.
     */
    String phone;
    String DivisionName;
    boolean NOCApproved;
    boolean UpgradeAllowed;
    boolean ActivateUploadNOCButton;
    boolean DeRegisterBOF;
    int ValidBOF;
    String ApprovalStatus;

    POBBOFSchemeListInfo pobbofSchemeListInfo;

    /**
     * Every read sits in one try, so the first missing or mistyped key ends parsing: if NoOfMonths
     * is absent, the fields before it are set and all later ones, the scheme list included, keep
     * their defaults of 0, false, null or empty.
     */
    public POBProgressPartnersListInfo(JSONObject object){
        try {
            this.BusinessPartnerSchemeId = object.getInt("BusinessPartnerSchemeId");
            this.RetailerCode = object.getString("RetailerCode");
            this.BusinessName = object.getString("BusinessName");
            this.City = object.getString("City");
            this.Area = object.getString("Area");
            this.SchemeName = object.getString("SchemeName");
            this.SchemeCode = object.getString("SchemeCode");
            this.CreatedDateTime = object.getString("CreatedDateTime");
            this.NoOfMonths = object.getInt("NoOfMonths");
            this.BusinessPartnerId = object.getInt("BusinessPartnerId");
            this.SchemeId = object.getInt("SchemeId");
            this.AvgPOBSlab=object.getDouble("AvgPOBSlab");
            this.CurrentMonthPOB=object.getDouble("CurrentMonthPOB");
            this.FirstMonthPOB=object.getDouble("FirstMonthPOB");
            this.AveragePOB=object.getDouble("AveragePOB");
            this.EligibilityCriteriaPrice=object.getDouble("EligibilityCriteriaPrice");
            this.TotalPOBDone=object.getDouble("TotalPOBDone");
            this.TotalPOBClaimed=object.getDouble("TotalPOBClaimed");
            this.BalanceMonths=object.getInt("BalanceMonths");
            this.BalancePOB=object.getDouble("BalancePOB");
            this.BOFTargetDone = object.getBoolean("BOFTargetDone");
            this.phone = object.getString("Phone");
            this.DivisionName = object.getString("DivisionName");
            this.NOCApproved = object.getBoolean("NOCApproved");
            this.UpgradeAllowed = object.getBoolean("UpgradeAllowed");
            this.ActivateUploadNOCButton = object.getBoolean("ActivateUploadNOCButton");
            this.DeRegisterBOF = object.getBoolean("DeRegisterBOF");
            this.ValidBOF = object.getInt("ValidBOF");
            this.ApprovalStatus = object.getString("ApprovalStatus");

            // fromJson fills the shared static scheme list, which is then copied here
            POBBOFSchemeListInfo.fromJson(new JSONArray(object.getString("BOFSchemeList")));
            // addAll copies element references into this partner's list, so a later replacement of
            // the static list leaves it unchanged, though the scheme objects are the same ones the
            // static list holds.
            BOFSchemeList.addAll(POBBOFSchemeListInfo.getPOBBOFSchemeListInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only elements that are not JSON objects are skipped here; partners whose keys failed still
     * appear with partial data, and a null array throws from length().
     */
    public static ArrayList<POBProgressPartnersListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<POBProgressPartnersListInfo> users = new ArrayList<POBProgressPartnersListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new POBProgressPartnersListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Assigned after the loop, so the static field changes once the whole array is read; an
        // empty array stores an empty list.
        lstPOBProgressPartnersListInfos = users;
        return  users;
    }

    /**
     * Returns the raw list without copying, so elements come back as Object and must be cast to
     * this type.
     */
    public static ArrayList getPOBProgressPartnersListInfo() {
        return lstPOBProgressPartnersListInfos;
    }

    /**
     * Takes a raw list, so the compiler cannot check its element type; a wrong element only fails
     * once it is read as this class.
     */
    public static void setPOBProgressPartnersListInfo(ArrayList lst) {
        lstPOBProgressPartnersListInfos = lst;
    }

    public int getBusinessPartnerSchemeId() {
        return BusinessPartnerSchemeId;
    }

    public void setBusinessPartnerSchemeId(int businessPartnerSchemeId) {
        BusinessPartnerSchemeId = businessPartnerSchemeId;
    }

    public boolean getBOFTargetDone() {
        return BOFTargetDone;
    }

    public void setBOFTargetDone(boolean BOFTargetDone) {
        this.BOFTargetDone = BOFTargetDone;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getAveragePOB() {
        return AveragePOB;
    }

    public void setAveragePOB(double averagePOB) {
        AveragePOB = averagePOB;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public double getFirstMonthPOB() {
        return FirstMonthPOB;
    }

    public void setFirstMonthPOB(double firstMonthPOB) {
        FirstMonthPOB = firstMonthPOB;
    }

    public String getRetailerCode() {
        return RetailerCode;
    }

    public void setRetailerCode(String retailerCode) {
        RetailerCode = retailerCode;
    }

    public int getNoOfMonths() {
        return NoOfMonths;
    }

    public void setNoOfMonths(int noOfMonths) {
        NoOfMonths = noOfMonths;
    }

    public int getBusinessPartnerId() {
        return BusinessPartnerId;
    }

    public void setBusinessPartnerId(int businessPartnerId) {
        BusinessPartnerId = businessPartnerId;
    }

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public double getCurrentMonthPOB() {
        return CurrentMonthPOB;
    }

    public void setCurrentMonthPOB(double currentMonthPOB) {
        CurrentMonthPOB = currentMonthPOB;
    }

    /**
     * Read here as a double, while the scheme entries read their own value of the same key as an
     * int.
     */
    public double getEligibilityCriteriaPrice() {
        return EligibilityCriteriaPrice;
    }

    public void setEligibilityCriteriaPrice(double eligibilityCriteriaPrice) {
        EligibilityCriteriaPrice = eligibilityCriteriaPrice;
    }

    public double getTotalPOBDone() {
        return TotalPOBDone;
    }

    public void setTotalPOBDone(double totalPOBDone) {
        TotalPOBDone = totalPOBDone;
    }

    public double getTotalPOBClaimed() {
        return TotalPOBClaimed;
    }

    public void setTotalPOBClaimed(double totalPOBClaimed) {
        TotalPOBClaimed = totalPOBClaimed;
    }

    /**
     * BalancePOB and BalanceMonths are taken straight from the server; nothing here derives them
     * from the other totals.
     */
    public double getBalancePOB() {
        return BalancePOB;
    }

    public void setBalancePOB(double balancePOB) {
        BalancePOB = balancePOB;
    }

    public int getBalanceMonths() {
        return BalanceMonths;
    }

    public void setBalanceMonths(int balanceMonths) {
        BalanceMonths = balanceMonths;
    }

    /**
     * Kept as the raw JSON string, with no date parsing.
     */
    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public double getAvgPOBSlab() {
        return AvgPOBSlab;
    }

    public void setAvgPOBSlab(double avgPOBSlab) {
        AvgPOBSlab = avgPOBSlab;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    /**
     * Setters change the object in place, so for an object built by fromJson the change is also
     * visible through the static list, which holds the same object.
     */
    public boolean getNOCApproved() { return NOCApproved; }

    public void setNOCApproved(boolean NOCApproved) { this.NOCApproved = NOCApproved; }

    public boolean getUpgradeAllowed() { return UpgradeAllowed; }

    public void setUpgradeAllowed(boolean upgradeAllowed) { this.UpgradeAllowed = upgradeAllowed; }

    public boolean getActivateUploadNOCButton() { return ActivateUploadNOCButton; }

    public void setActivateUploadNOCButton(boolean NOCUploadButton) { this.ActivateUploadNOCButton = NOCUploadButton; }

    public boolean getDeRegisterBOF() { return DeRegisterBOF; }

    public void setDeRegisterBOF(boolean deRegisterBOF) { this.DeRegisterBOF = deRegisterBOF; }

    /**
     * ValidBOF is read with getInt, not as a boolean like the flags around it.
     */
    public int getValidBOF() { return ValidBOF; }

    public void setValidBOF(int validBOF) { this.ValidBOF = validBOF; }

    public String getApprovalStatus() { return ApprovalStatus; }

    public void setApprovalStatus(String approvalStatus) { this.ApprovalStatus = approvalStatus; }

    /**
     * Returns the live list, so adding or removing items changes this partner's schemes directly.
     */
    public ArrayList<POBBOFSchemeListInfo> getBOFSchemeList() { return BOFSchemeList; }

    /**
     * Replaces the reference, after which the caller's list and this object share the same list.
     */
    public void setBOFSchemeList(ArrayList<POBBOFSchemeListInfo> BOFSchemeList) {
        this.BOFSchemeList = BOFSchemeList;
    }
}
