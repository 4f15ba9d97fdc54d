/*
 * Turns a JSON array of claim invoice records into RejectedBOFClaimInfo objects and keeps the
 * latest parsed batch in a static list that the whole process shares. fromJson builds one object
 * per array element through the JSONObject constructor, then swaps the static list for the new
 * batch. The static getter and setter read or overwrite that same list. base64ImageStr is filled
 * only through its setter, never from JSON.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectedBOFClaimInfo {

    /**
     * Each fromJson call replaces this list rather than adding to it, so it holds only the last
     * parsed batch.
     */
    public static ArrayList<RejectedBOFClaimInfo> lstRejectedBOFClaimInfos = new ArrayList<RejectedBOFClaimInfo>();
    int OrderInvoiceImageId;
    int OrderId;
    String InvoiceImage;
    String CreatedDateTime;
    String InvoiceNo;
    double InvoiceValue;
    String InvoiceDate;
    String OrderNo;
    double TotalAmount;


    /**
     * Keys are read in field order, and the first missing or unreadable key stops the rest. The
     * exception is printed and swallowed, so the object is still built with the later fields left
     * at 0, 0.0 or null. Example: if "InvoiceNo" is absent, the two IDs, InvoiceImage and
     * CreatedDateTime are set, while InvoiceNo through TotalAmount stay unset.
     */
    public RejectedBOFClaimInfo(JSONObject object) {
        try {
            this.OrderInvoiceImageId = object.getInt("OrderInvoiceImageId");
            this.OrderId = object.getInt("OrderId");
            this.InvoiceImage = object.getString("InvoiceImage");
            this.CreatedDateTime = object.getString("CreatedDateTime");
            this.InvoiceNo = object.getString("InvoiceNo");
            this.InvoiceValue = object.getDouble("InvoiceValue");
            this.InvoiceDate = object.getString("InvoiceDate");
            this.OrderNo = object.getString("OrderNo");
            this.TotalAmount = object.getDouble("TotalAmount");



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This catch skips an element only when getJSONObject fails, meaning the element is not an
     * object. Field errors are handled inside the constructor and never reach it. An empty array
     * produces and stores an empty list.
     */
    public static ArrayList<RejectedBOFClaimInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<RejectedBOFClaimInfo> users = new ArrayList<RejectedBOFClaimInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new RejectedBOFClaimInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstRejectedBOFClaimInfos = users;
        return users;
    }

    /**
     * Returns the shared list itself as a raw ArrayList, not a copy, so a caller's changes are
     * seen by every later reader.
     */
    public static ArrayList getRejectedBOFClaimInfo() {
        return lstRejectedBOFClaimInfos;
    }
    /**
     * The raw ArrayList parameter means element types are not checked here.
     */
    public static void setRejectedBOFClaimInfo(ArrayList rejectedBOFClaimInfo) {
        lstRejectedBOFClaimInfos = rejectedBOFClaimInfo;
    }

    public double getInvoiceValue() {
        return InvoiceValue;
    }
    public void setInvoiceValue(double invoiceValue) {
        this.InvoiceValue = invoiceValue;
    }
    public String getOrderNo() {
        return OrderNo;
    }
    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }
    public String getInvoiceImage() {
        return InvoiceImage;
    }
    public void setInvoiceImage(String invoiceImage) {
        this.InvoiceImage = invoiceImage;
    }
    public String getCreatedDateTime() {
        return CreatedDateTime;
    }
    public void setCreatedDateTime(String createdDateTime) {
        this.CreatedDateTime = createdDateTime;
    }
    public int getOrderId() {
        return OrderId;
    }
    public void setOrderId(int orderId) {
        this.OrderId = orderId;
    }
    public double getTotalAmount() {
        return TotalAmount;
    }
    public void setTotalAmount(double totalAmount) {
        this.TotalAmount = totalAmount;
    }
    public String getInvoiceNo() {
        return InvoiceNo;
    }
    public void setInvoiceNo(String invoiceNo) {
        this.InvoiceNo = invoiceNo;
    }
    public int getOrderInvoiceImageId() {
        return OrderInvoiceImageId;
    }
    public void setOrderInvoiceImageId(int orderInvoiceImageId) {
        this.OrderInvoiceImageId = orderInvoiceImageId;
    }
    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String InvoiceDate) {
        this.InvoiceDate = InvoiceDate;
    }


    /**
     * Each claim holds its own image string.
     */
    public String base64ImageStr;
    /**
     * Stays null until setBase64ImageStr is called, because the JSON constructor does not read it.
     */
    public String getBase64ImageStr() {
        return base64ImageStr;
    }
    public void setBase64ImageStr(String base64ImageStr) {
        this.base64ImageStr = base64ImageStr;
    }
}
