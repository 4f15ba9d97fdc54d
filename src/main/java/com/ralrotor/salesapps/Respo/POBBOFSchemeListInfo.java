/*
 * Builds scheme entries by hand from org.json objects rather than through Gson, reading name, id,
 * description and eligibility price. fromJson turns a whole array into a new list and also stores
 * that list in the shared static field, so the static list reflects the latest call. The static
 * getter and setter hand out and replace that same list reference.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class POBBOFSchemeListInfo {
    /**
     * Shared by every caller; each fromJson call replaces it rather than appending to it.
     */
    public static ArrayList<POBBOFSchemeListInfo> lstPOBBOFSchemeListInfos = new ArrayList<POBBOFSchemeListInfo>();
    /**
     * counter, clickCounter and isSelectedSchemes are not read from JSON; they start at false, 0
     * and false and change only when callers set them.
     */
    public boolean counter = false;
    public int clickCounter =0;
    public boolean isSelectedSchemes = false;
    String SchemeName;
    int SchemeId;
    String SchemeDescription;
    int EligibilityCriteriaPrice;

    /**
     * All four reads share one try, so a missing or mistyped key stops parsing there: with no
     * SchemeId, SchemeName is set and the rest stay null or 0.
     */
    public POBBOFSchemeListInfo(JSONObject object){
        try {
            this.SchemeName = object.getString("SchemeName");
            this.SchemeId = object.getInt("SchemeId");
            this.SchemeDescription = object.getString("SchemeDescription");
            this.EligibilityCriteriaPrice = object.getInt("EligibilityCriteriaPrice");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor handles its own key errors, so this catch only skips elements that are not
     * JSON objects; an empty array yields, and stores, an empty list.
     */
    public static ArrayList<POBBOFSchemeListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<POBBOFSchemeListInfo> users = new ArrayList<POBBOFSchemeListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new POBBOFSchemeListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstPOBBOFSchemeListInfos = users;
        return  users;
    }

    public static ArrayList getPOBBOFSchemeListInfo() {
        return lstPOBBOFSchemeListInfos;
    }

    public static void setPOBBOFSchemeListInfo(ArrayList lst) {
        lstPOBBOFSchemeListInfos = lst;
    }

    public int getEligibilityCriteriaPrice() {
        return EligibilityCriteriaPrice;
    }

    public void setEligibilityCriteriaPrice(int eligibilityCriteriaPrice) {
        EligibilityCriteriaPrice = eligibilityCriteriaPrice;
    }

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
    }

    public String getSchemeDescription() {
        return SchemeDescription;
    }

    public void setSchemeDescription(String schemeDescription) {
        SchemeDescription = schemeDescription;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }


}
