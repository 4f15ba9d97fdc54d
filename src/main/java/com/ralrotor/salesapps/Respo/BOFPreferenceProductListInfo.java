/*
 * Parses preference product rows from a JSON array and keeps the newest batch in a static shared
 * list. BOFNOCProductListInfo calls fromJson once per product and copies the shared list right
 * afterwards, so the list always reflects the last array parsed. Each instance carries five JSON
 * fields plus flags and a text value that are not read from JSON.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOFPreferenceProductListInfo {

    /**
     * Every fromJson call reassigns this list as a whole. Nested product parsing depends on
     * reading it straight after that call, before another fromJson runs.
     */
    public static ArrayList<BOFPreferenceProductListInfo> lstgetBOFPreferenceProductListInfos = new ArrayList<>();

    public boolean isSelected = false;
    public boolean NOCApproved = false;

    public boolean EnableProductPreference = false;


    private String editTextFareValue = "";

    int PreferenceProductId;
    String ProductName;
    String ProductCode;
    int Qty;
    int Preference;

    /**
     * Reads PreferenceProductId, ProductName, ProductCode, Qty and Preference in order. Qty and
     * Preference must be values getInt accepts; otherwise the exception is printed and that field
     * and the later ones stay 0 or null.
     */
    public BOFPreferenceProductListInfo(JSONObject jsonObject) {
        try {

            this.PreferenceProductId = jsonObject.getInt("PreferenceProductId");
            this.ProductName = jsonObject.getString("ProductName");
            this.ProductCode = jsonObject.getString("ProductCode");
            this.Qty = jsonObject.getInt("Qty");
            this.Preference = jsonObject.getInt("Preference");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores and returns the same list object, so the caller and the shared field refer to one
     * list. An empty array leaves the shared list empty.
     */
    public static ArrayList<BOFPreferenceProductListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<BOFPreferenceProductListInfo> users = new ArrayList<BOFPreferenceProductListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new BOFPreferenceProductListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BOFPreferenceProductListInfo.lstgetBOFPreferenceProductListInfos = users;

        return users;

    }

    /**
     * Returns the shared list itself as a raw ArrayList; BOFNOCProductListInfo passes it straight
     * to addAll without a cast.
     */
    public static ArrayList getBOFPreferenceProductListInfo() {
        return lstgetBOFPreferenceProductListInfos;
    }

    public static void setBOFPreferenceProductListInfo(ArrayList lstgetBOFPreferenceProductListInfos) {
        BOFPreferenceProductListInfo.lstgetBOFPreferenceProductListInfos = lstgetBOFPreferenceProductListInfos;
    }

    public int getPreferenceProductId() {
        return PreferenceProductId;
    }

    public void setPreferenceProductId(int preferenceProductId) {
        PreferenceProductId = preferenceProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public int getPreference() {
        return Preference;
    }

    public void setPreference(int preference) {
        Preference = preference;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getEditTextFareValue() {
        return editTextFareValue;
    }

    public void setEditTextFareValue(String editTextFareValue) {
        this.editTextFareValue = editTextFareValue;
    }

}
