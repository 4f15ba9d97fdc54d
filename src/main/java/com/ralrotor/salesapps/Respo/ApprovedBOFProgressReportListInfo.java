package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of the progress report of schemes approved by the NSM; the same seven values the
 * tblApprovedBOFProgressReport table keeps. fromJson keeps the latest parsed list in a static
 * field.
 */
public class ApprovedBOFProgressReportListInfo {

    /**
     * fromJson replaces this list rather than clearing it, so a list taken earlier keeps its old
     * rows.
     */
    public static ArrayList<ApprovedBOFProgressReportListInfo> lstApprovedBOFProgressReportListInfos = new ArrayList<>();
    String RetailerCode;
    String BusinessName;
    String SchemeName;
    String SchemeCode;
    double EligibilityCriteriaPrice;
    String NSMApprovedDateTime;
    String GoodsDispatchedDateTime;

    /**
     * Keys are read in order; after a missing key the rest keep their defaults.
     */
    public ApprovedBOFProgressReportListInfo(JSONObject object) {
        try {
            this.RetailerCode = object.getString("RetailerCode");
            this.BusinessName = object.getString("BusinessName");
            this.SchemeName = object.getString("SchemeName");
            this.SchemeCode = object.getString("SchemeCode");
            // Accepts a number or a numeric string. Any other value stops the reading here and
            // leaves this 0.0 and both dates null.
            this.EligibilityCriteriaPrice = object.getDouble("EligibilityCriteriaPrice");
            // A JSON null comes back as the text "null", not as null.
            this.NSMApprovedDateTime = object.getString("NSMApprovedDateTime");
            this.GoodsDispatchedDateTime = object.getString("GoodsDispatchedDateTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per array element and replaces the shared static list with the new list.
     */
    public static ArrayList<ApprovedBOFProgressReportListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<ApprovedBOFProgressReportListInfo> users = new ArrayList<ApprovedBOFProgressReportListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // An element that is not an object is skipped, so the list can be shorter than the
                // array.
                users.add(new ApprovedBOFProgressReportListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Replaced even when the array is empty, which leaves an empty shared list.
        lstApprovedBOFProgressReportListInfos = users;
        return users;
    }

    public String getRetailerCode() {
        return RetailerCode;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public double getEligibilityCriteriaPrice() {
        return EligibilityCriteriaPrice;
    }

    public String getNSMApprovedDateTime() {
        return NSMApprovedDateTime;
    }

    public String getGoodsDispatchedDateTime() {
        return GoodsDispatchedDateTime;
    }
}
