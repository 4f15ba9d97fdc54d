/*
 * Parses claimed-invoice records by hand from org.json objects and keeps the last parsed batch in
 * a static list. fromJson builds one instance per array element through the JSONObject
 * constructor. It then stores that list in lstDivisionInfos and returns it, so the caller and
 * getDivisionInfo share one list instance. Several text fields pass through replaceAll("null",
 * ""), so a value of "null" reads as an empty string. The remaining methods are plain getters and
 * setters over the parsed fields.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderClaimedListInfo {
    /**
     * Fields have package access, so classes in this package can read them directly as well as
     * through the getters.
     */
    int OrderInvoiceImageId;
    int OrderId;
    String InvoiceImage;
    String CreatedDateTime;
    String InvoiceNo;
    String SchemeCode;
    String InvoiceDate;
    double KoyeInvoiceValue;
    String InvoiceClaimDateTime;
    String ClaimApproveByRM;
    String ClaimApproveByZM;
    String ClaimRejectByRM;
    String ClaimRejectByZM;

    /**
     * Starts empty and is replaced by fromJson or setDivisionInfo. It is a separate field from the
     * one of the same name in OrderClaimedValueListInfo.
     */
    public static ArrayList<OrderClaimedListInfo> lstDivisionInfos = new ArrayList<>();


    /**
     * All keys are read in one try block. The first missing or mistyped key prints its error and
     * leaves that field and every later one at its default (0, 0.0 or null).
     */
    public OrderClaimedListInfo(JSONObject object){
        try {
            this.OrderInvoiceImageId = object.getInt("OrderInvoiceImageId");
            this.OrderId = object.getInt("OrderId");
            this.InvoiceImage = object.getString("InvoiceImage");
            this.CreatedDateTime = object.getString("CreatedDateTime");
            this.InvoiceNo = object.getString("InvoiceNo");
            this.SchemeCode = object.getString("SchemeCode");
            // replaceAll takes a regular expression, but "null" has no special characters in one.
            // It removes every occurrence of that literal text, turning a value of "null" into "".
            this.InvoiceDate = object.getString("InvoiceDate").replaceAll("null","");
            this.KoyeInvoiceValue = object.getDouble("KoyeInvoiceValue");
            this.InvoiceClaimDateTime = object.getString("InvoiceClaimDateTime").replaceAll("null","");
            this.ClaimApproveByRM = object.getString("ClaimApproveByRM").replaceAll("null", "");
            this.ClaimApproveByZM = object.getString("ClaimApproveByZM").replaceAll("null","");
            this.ClaimRejectByRM = object.getString("ClaimRejectByRM").replaceAll("null","");
            this.ClaimRejectByZM = object.getString("ClaimRejectByZM").replaceAll("null","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element that getJSONObject cannot return as an object is skipped after printing the
     * error, so 4 elements with one bad entry give a list of 3. An empty array yields and stores
     * an empty list.
     */
    public static ArrayList<OrderClaimedListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<OrderClaimedListInfo> users = new ArrayList<OrderClaimedListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new OrderClaimedListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstDivisionInfos = users;
        return users;
    }

    public static ArrayList getDivisionInfo() {
        return lstDivisionInfos;
    }

    public static void setDivisionInfo(ArrayList lstDivisionInfos) {
        OrderClaimedListInfo.lstDivisionInfos = lstDivisionInfos;
    }

    public int getOrderInvoiceImageId() {
        return OrderInvoiceImageId;
    }

    public void setOrderInvoiceImageId(int orderInvoiceImageId) {
        OrderInvoiceImageId = orderInvoiceImageId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getInvoiceImage() {
        return InvoiceImage;
    }

    public void setInvoiceImage(String invoiceImage) {
        InvoiceImage = invoiceImage;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public double getKoyeInvoiceValue() {
        return KoyeInvoiceValue;
    }

    public void setKoyeInvoiceValue(double koyeInvoiceValue) {
        KoyeInvoiceValue = koyeInvoiceValue;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getInvoiceClaimDateTime() {
        return InvoiceClaimDateTime;
    }

    public void setInvoiceClaimDateTime(String invoiceClaimDateTime) {
        InvoiceClaimDateTime = invoiceClaimDateTime;
    }

    public String getClaimApproveByRM() {
        return ClaimApproveByRM;
    }

    public void setClaimApproveByRM(String claimApproveByRM) {
        ClaimApproveByRM = claimApproveByRM;
    }

    public String getClaimApproveByZM() {
        return ClaimApproveByZM;
    }

    public void setClaimApproveByZM(String claimApproveByZM) {
        ClaimApproveByZM = claimApproveByZM;
    }

    public String getClaimRejectByRM() {
        return ClaimRejectByRM;
    }

    public void setClaimRejectByRM(String claimRejectByRM) {
        ClaimRejectByRM = claimRejectByRM;
    }

    public String getClaimRejectByZM() {
        return ClaimRejectByZM;
    }

    public void setClaimRejectByZM(String claimRejectByZM) {
        ClaimRejectByZM = claimRejectByZM;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }
}
