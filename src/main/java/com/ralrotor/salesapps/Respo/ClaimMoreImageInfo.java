/*
 * Builds invoice-image records from org.json objects rather than through Gson. fromJson turns each
 * element of an array into a record through the constructor. It then stores the finished list in a
 * static field, which the static getter returns until the next fromJson or setter call replaces
 * it.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimMoreImageInfo {
    int OrderInvoiceImageId;
    String InvoiceImage;
    int OrderId;
    String CreatedDateTime;

    /**
     * Shared by every caller; it holds whatever the last fromJson or setter call stored, and it
     * starts empty.
     */
    public static ArrayList<ClaimMoreImageInfo> lstClaimMoreImageInfos = new ArrayList<>();

    /**
     * Fields are read in order, and a JSONException stops the rest. For example, if "OrderId" is
     * missing, OrderId stays 0 and InvoiceImage and CreatedDateTime stay null. The half-filled
     * object is still returned.
     */
    public ClaimMoreImageInfo(JSONObject jsonObject) {
        try {
            this.OrderInvoiceImageId = jsonObject.getInt("OrderInvoiceImageId");
            this.OrderId = jsonObject.getInt("OrderId");
            this.InvoiceImage = jsonObject.getString("InvoiceImage");
            this.CreatedDateTime = jsonObject.getString("CreatedDateTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh list, so an empty array yields an empty list. Elements that are not JSON
     * objects are skipped after their stack trace is printed. A null array throws a
     * NullPointerException at length().
     */
    public static ArrayList<ClaimMoreImageInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<ClaimMoreImageInfo> lsteeClaimMoreImageInfo = new ArrayList<ClaimMoreImageInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                lsteeClaimMoreImageInfo.add(new ClaimMoreImageInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The cache is replaced only after the loop finishes, so a partially built list is never
        // exposed through the getter.
        lstClaimMoreImageInfos = lsteeClaimMoreImageInfo;
        return lsteeClaimMoreImageInfo;
    }

    /**
     * Returns a raw ArrayList, so callers must cast elements to ClaimMoreImageInfo themselves.
     */
    public static ArrayList getClaimMoreImageInfo() {

        return lstClaimMoreImageInfos;
    }

    public static void setClaimMoreImageInfo(ArrayList lstClaimMoreImageInfos) {

        ClaimMoreImageInfo.lstClaimMoreImageInfos = lstClaimMoreImageInfos;
    }

    public int getOrderInvoiceImageId() {
        return OrderInvoiceImageId;
    }

    public void setBusinessPartnerFirstName(int strBusinessPartnerFirstName) {
        this.OrderInvoiceImageId = strBusinessPartnerFirstName;
    }

    public String getInvoiceImage() {
        return InvoiceImage;
    }

    public void setInvoiceImage(String strInvoiceImage) {
        this.InvoiceImage = strInvoiceImage;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int strOrderId) {
        this.OrderId = strOrderId;
    }
    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String strCreatedDateTime) {
        this.CreatedDateTime = strCreatedDateTime;
    }
}
