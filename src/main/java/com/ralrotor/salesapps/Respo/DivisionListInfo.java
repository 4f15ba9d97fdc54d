/*
 * Parses product divisions from org.json objects. It also carries client-side state per division:
 * a selection flag, a typed text value and an image id, none of which are read from JSON. fromJson
 * builds the list through the constructor and stores it in a static field, which the static getter
 * returns until the next fromJson or setter call.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivisionListInfo {
    int Product_DivisionId;
    String Product_DivisionName;
    /**
     * Selection state for the client; it starts false and no parsing code touches it.
     */
    public boolean isSelected = false ;
    /**
     * editTextValue and OrderImageId are filled only through their setters. Until then they are
     * null and 0.
     */
    private String editTextValue;
    private int OrderImageId ;

    /**
     * Shared across callers; it holds the list from the latest fromJson or setDivisionInfo call.
     */
    public static ArrayList<DivisionListInfo> lstDivisionInfos = new ArrayList<>();


    /**
     * If "Product_DivisionId" is missing, the exception skips the name too, so
     * Product_DivisionName stays null and the id stays 0.
     */
    public DivisionListInfo(JSONObject jsonObject) {
        try {
            this.Product_DivisionId = jsonObject.getInt("Product_DivisionId");
            this.Product_DivisionName = jsonObject.getString("Product_DivisionName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-object element is logged and dropped. An empty array gives an empty list, and that
     * empty list still replaces the cache.
     */
    public static ArrayList<DivisionListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<DivisionListInfo> lsteeDivisionList= new ArrayList<DivisionListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                lsteeDivisionList.add(new DivisionListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The cache is assigned after the loop, so readers see either the old list or the complete
        // new one.
        lstDivisionInfos = lsteeDivisionList;
        return lsteeDivisionList;
    }

    public static ArrayList getDivisionInfo() {

        return lstDivisionInfos;
    }

    public static void setDivisionInfo(ArrayList lstDivisionInfos) {

        DivisionListInfo.lstDivisionInfos = lstDivisionInfos;
    }

    public int getProduct_DivisionId() {
        return Product_DivisionId;
    }

    public void setProduct_DivisionId(int product_DivisionId) {
        this.Product_DivisionId= product_DivisionId;
    }

    public String getProduct_DivisionName() {
        return Product_DivisionName;
    }

    public void setProduct_DivisionName(String product_DivisionName) {
        this.Product_DivisionName= product_DivisionName;
    }
    public String getEditTextValue() {
        return editTextValue;
    }
    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }
    public int getOrderImageId() {
        return OrderImageId;
    }
    public void setOrderImageId(int orderImageId) {
        this.OrderImageId = orderImageId;
    }

}
