/*
 * Parses stockist rows from a JSON array and keeps the newest batch in a static list that every
 * caller shares; each fromJson call replaces that list. Each instance holds four fields read from
 * JSON. Its other public fields start at zero, false or empty and are changed only from outside
 * this class.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOFNOCStockistListInfo {

    /**
     * fromJson and the static setter replace this list rather than append to it; the getter hands
     * out this same list, not a copy.
     */
    public static ArrayList<BOFNOCStockistListInfo> lstBOFNOCStockistListInfos = new ArrayList<>();
    String StockistName;
    String NOCImage;
    public int adapterCount = 0;
    public String base64ImageStr = "";
    public String imageUrl = "";
    public int SchemeNOCId;
    public boolean NOCApproved = false;
    public boolean isChecked = false;
    public int StockistId;
    public int SelectedStockistId = 0;

    /**
     * Reads StockistId, SchemeNOCId, StockistName and NOCImage in that order. A missing or
     * mistyped key prints the exception and leaves that field and the later ones at their
     * defaults. SelectedStockistId is never read from JSON and stays 0.
     */
    public BOFNOCStockistListInfo(JSONObject jsonObject) {
        try {

            this.StockistId = jsonObject.getInt("StockistId");
            this.SchemeNOCId = jsonObject.getInt("SchemeNOCId");
            this.StockistName = jsonObject.getString("StockistName");
            this.NOCImage = jsonObject.getString("NOCImage");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Elements that are not objects are skipped; partial objects are still added.
     */
    public static ArrayList<BOFNOCStockistListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<BOFNOCStockistListInfo> users = new ArrayList<BOFNOCStockistListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new BOFNOCStockistListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos = users;

        return users;

    }

    public static ArrayList getBOFNOCStockistListInfo() {
        return lstBOFNOCStockistListInfos;
    }

    public static void setBOFNOCStockistListInfo(ArrayList lstBOFNOCStockistListInfos) {
        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos = lstBOFNOCStockistListInfos;
    }

    public String getNOCImage() {
        return NOCImage;
    }

    public void setNOCImage(String NOCImage) {
        this.NOCImage = NOCImage;
    }

    public String getStockistName() {
        return StockistName;
    }

    public void setStockistName(String stockistName) {
        StockistName = stockistName;
    }

    public int getStockistId() {
        return StockistId;
    }

    public void setStockistId(int stockistId) {
        StockistId = stockistId;
    }

    public int getSchemeNOCId() {
        return SchemeNOCId;
    }

    public void setSchemeNOCId(int schemeNOCId) {
        this.SchemeNOCId = schemeNOCId;
    }

}
