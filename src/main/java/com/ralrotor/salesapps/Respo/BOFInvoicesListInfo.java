package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invoice row of a NOC approval ("BOFInvoicesList"). fromJson keeps the latest parsed list in a
 * static field that getBOFInvoicesListInfo returns.
 */
public class BOFInvoicesListInfo {

    /**
     * This list is shared by every caller and replaced, not cleared, on each fromJson call. A
     * reference taken before the call keeps the old rows.
     */
    public static ArrayList<BOFInvoicesListInfo> lstBOFInvoicesListInfos = new ArrayList<>();
    int OrderId;
    String OrderNo;
    String InvoiceDate;
    double InvoiceValue;
    String InvoiceImage;

    /**
     * Fields are read in order inside one try; after a missing key the rest keep their defaults.
     */
    public BOFInvoicesListInfo(JSONObject jsonObject) {
        // The fields are read in this order, so a missing or non-numeric OrderId leaves every
        // later field at 0 or null. The partial row is still built and added.
        try {

            this.OrderId = jsonObject.getInt("OrderId");
            this.OrderNo = jsonObject.getString("OrderNo");
            this.InvoiceDate = jsonObject.getString("InvoiceDate");
            this.InvoiceValue = jsonObject.getDouble("InvoiceValue");
            this.InvoiceImage = jsonObject.getString("InvoiceImage");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per array element and replaces the shared static list with the new list.
     */
    public static ArrayList<BOFInvoicesListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<BOFInvoicesListInfo> users = new ArrayList<BOFInvoicesListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            // An element that is not an object is skipped, so the result can be shorter than the
            // array.
            try {
                users.add(new BOFInvoicesListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This is assigned even for an empty array, so getBOFInvoicesListInfo then returns an
        // empty list.
        BOFInvoicesListInfo.lstBOFInvoicesListInfos = users;

        return users;

    }

    public static ArrayList<BOFInvoicesListInfo> getBOFInvoicesListInfo() {
        return lstBOFInvoicesListInfos;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public double getInvoiceValue() {
        return InvoiceValue;
    }

    public String getInvoiceImage() {
        return InvoiceImage;
    }
}
