/*
 * Parses product rows, each with its own nested list of preference products, and keeps the newest
 * batch in a static shared list. fromJson builds one object per array element and then replaces
 * the shared list. Each constructor passes its nested array to
 * BOFPreferenceProductListInfo.fromJson and copies the result into its own list. Selection flags
 * and the text value start at false or empty and are set only from outside the constructor.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOFNOCProductListInfo {

    public static ArrayList<BOFNOCProductListInfo> lstBOFNOCProductListInfos = new ArrayList<>();
    public boolean isSelected = false;
    public boolean NOCApproved = false;
    public boolean EnableProductPreference = false;
    /**
     * Not assigned anywhere in this class, so it stays null unless code outside sets it.
     */
    BOFPreferenceProductListInfo bofPreferenceProductListInfo;

    private String editTextFareValue = "";

    /**
     * This product's own preference items; it starts empty and is filled once, in the constructor.
     */
    private ArrayList<BOFPreferenceProductListInfo> BOFPreferenceProductList = new ArrayList<>();
    int SchemeBOFProductId;
    String ProductName;
    String ProductImage;
    String ProductDescription;

    public BOFNOCProductListInfo(JSONObject jsonObject) {
        try {

            this.SchemeBOFProductId = jsonObject.getInt("SchemeBOFProductId");
            this.ProductName = jsonObject.getString("ProductName");
            this.ProductImage = jsonObject.getString("ProductImage");
            this.ProductDescription = jsonObject.getString("ProductDescription");
            this.EnableProductPreference = jsonObject.getBoolean("EnableProductPreference");
            // These two lines must run in this order. fromJson replaces
            // BOFPreferenceProductListInfo's shared list with this product's items, and the next
            // line copies them out, so they stay with this instance after the next product
            // overwrites the shared list. If reading or parsing the nested value throws, the copy
            // is skipped and the list stays empty.
            BOFPreferenceProductListInfo.fromJson(new JSONArray(jsonObject.getString("BOFPreferenceProductList")));
            this.BOFPreferenceProductList.addAll(BOFPreferenceProductListInfo.getBOFPreferenceProductListInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Elements that are not objects are skipped. Afterwards, BOFPreferenceProductListInfo's shared
     * list holds the items of the last product whose nested list was parsed.
     */
    public static ArrayList<BOFNOCProductListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<BOFNOCProductListInfo> users = new ArrayList<BOFNOCProductListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new BOFNOCProductListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BOFNOCProductListInfo.lstBOFNOCProductListInfos = users;

        return users;

    }

    public static ArrayList getBOFNOCProductListInfo() {
        return lstBOFNOCProductListInfos;
    }

    public static void setBOFNOCProductListInfo(ArrayList lstBOFNOCProductListInfos) {
        BOFNOCProductListInfo.lstBOFNOCProductListInfos = lstBOFNOCProductListInfos;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getSchemeBOFProductId() {
        return SchemeBOFProductId;
    }

    public void setSchemeBOFProductId(int schemeBOFProductId) {
        SchemeBOFProductId = schemeBOFProductId;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getEditTextFareValue() {
        return editTextFareValue;
    }

    public void setEditTextFareValue(String editTextFareValue) {
        this.editTextFareValue = editTextFareValue;
    }

    public boolean getEnableProductPreference() {
        return EnableProductPreference;
    }

    public void setEnableProductPreference(boolean enableProductPreference) {
        EnableProductPreference = enableProductPreference;
    }

}
