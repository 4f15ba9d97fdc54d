/*
 * Builds order history records from org.json data, one object per order, each with header, invoice
 * and claim fields and its own product list parsed by OfflineOrderProductHistoryInfo.fromJson.
 * Callers pass a JSONArray to fromJson, which constructs each element and then stores the finished
 * list in a static field that getOfflineOrderHistoryInfo returns, so the latest parse is shared by
 * every reader until fromJson or the setter replaces it. JSON errors are printed and swallowed: a
 * non-object element is skipped, and a missing or mistyped key leaves that order partly filled.
 */
package com.ralrotor.salesapps.Respo;

import com.ralrotor.salesapps.AllComman.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineOrderHistoryInfo {

    /**
     * Shared across the process and starting empty; fromJson and setOfflineOrderHistoryInfo
     * replace the reference rather than adding to the old list.
     */
    public static ArrayList<OfflineOrderHistoryInfo> lstOfflineOrderHistoryInfos = new ArrayList<>();
    /**
     * The constructor never sets this flag, so it stays false until it is assigned directly.
     */
    public boolean enrollOrderInScheme;
    /**
     * Package-private fields, filled in key order by the constructor; the setters below can change
     * them afterwards.
     */
    int OrderId;
    String OrderNo;
    int TourPlanDetailId;
    int EmployeeId;
    String EmployeeCode;
    String FirstName;
    String LastName;
    String DesignationName;
    int StockistId;
    double TotalAmount;
    String CreatedDateTime;
    int OrderStatusId;
    /**
     * IsOrderFinished is read with getInt, so it holds an integer code rather than a boolean.
     */
    int IsOrderFinished;
    String Remark;
    boolean OrderViaEmployee;
    int BusinessPartnerId;
    String Code;
    String BusinessPartnerFirstName;
    String BusinessPartnerLastName;
    String InvoiceNo;
    boolean isStockist;
    double InvoiceValue;
    double KoyeInvoiceValue;
    String InvoiceImage;
    String InvoiceClaimDateTime;
    String ClaimApproveByRM;
    String ClaimApproveByZM;
    String ClaimRejectByRM;
    String ClaimRejectByZM;
    String BusinessName;
    String StockistName;
    String OrderStatusName;
    String InvoiceStatus;
    /**
     * RetailerSMSResponse is an integer code while RetailerSMSResend is a boolean; both come
     * straight from their keys.
     */
    int RetailerSMSResponse;
    boolean RetailerSMSResend;
    String SchemeCode;
    String SchemeName;
    /**
     * Per-order product list; the getter and setter below are its only access from outside the
     * class.
     */
    private ArrayList<OfflineOrderProductHistoryInfo> offlineOrderProductHistoryInfo;

    /**
     * Reads every key in a fixed order inside one try block. Each getInt, getDouble, getBoolean or
     * getString throws JSONException on a missing or mistyped key; the exception is caught and
     * printed, so the fields from that key onward keep their defaults (0, false or null) while the
     * half-filled object is still returned. For example, if InvoiceValue is missing, InvoiceValue,
     * KoyeInvoiceValue and everything after them, including the product list, stay at their
     * defaults.
     */
    public OfflineOrderHistoryInfo(JSONObject jsonObject) {
        try {
            // org.json's getInt, getDouble and getBoolean also accept string forms such as "12" or
            // "true", so the server may send either form.
            OrderId = jsonObject.getInt("OrderId");
            OrderNo = jsonObject.getString("OrderNo");
            TourPlanDetailId = jsonObject.getInt("TourPlanDetailId");
            EmployeeId = jsonObject.getInt("EmployeeId");
            EmployeeCode = jsonObject.getString("EmployeeCode");
            FirstName = jsonObject.getString("FirstName");
            LastName = jsonObject.getString("LastName");
            DesignationName = jsonObject.getString("DesignationName");
            StockistId = jsonObject.getInt("StockistId");
            TotalAmount = jsonObject.getDouble("TotalAmount");
            CreatedDateTime = jsonObject.getString("CreatedDateTime");
            OrderStatusId = jsonObject.getInt("OrderStatusId");
            IsOrderFinished = jsonObject.getInt("IsOrderFinished");
            Remark = jsonObject.getString("Remark");
            OrderViaEmployee = jsonObject.getBoolean("OrderViaEmployee");
            BusinessPartnerId = jsonObject.getInt("BusinessPartnerId");
            Code = jsonObject.getString("Code");
            BusinessPartnerFirstName = jsonObject.getString("BusinessPartnerFirstName");
            BusinessPartnerLastName = jsonObject.getString("BusinessPartnerLastName");
            // getString is called twice here, and Utils.isNotEmpty decides between the value and
            // an empty string, so a rejected value is stored as "". A missing key still throws
            // from the first call, before the check runs.
            InvoiceNo = Utils.isNotEmpty(jsonObject.getString("InvoiceNo")) ? jsonObject.getString("InvoiceNo") : "";
            // The key isStockist starts lowercase while the other keys start uppercase; lookups
            // match names exactly.
            isStockist = jsonObject.getBoolean("isStockist");
            InvoiceValue = jsonObject.getDouble("InvoiceValue");
            KoyeInvoiceValue = jsonObject.getDouble("KoyeInvoiceValue");
            InvoiceImage = jsonObject.getString("InvoiceImage");
            // Same check as InvoiceNo: the claim time and the four claim approve and reject fields
            // fall back to "" when Utils.isNotEmpty rejects them.
            InvoiceClaimDateTime = Utils.isNotEmpty(jsonObject.getString("InvoiceClaimDateTime")) ? jsonObject.getString("InvoiceClaimDateTime") : "";
            ClaimApproveByRM = Utils.isNotEmpty(jsonObject.getString("ClaimApproveByRM")) ? jsonObject.getString("ClaimApproveByRM") : "";
            ClaimApproveByZM = Utils.isNotEmpty(jsonObject.getString("ClaimApproveByZM")) ? jsonObject.getString("ClaimApproveByZM") : "";
            ClaimRejectByRM = Utils.isNotEmpty(jsonObject.getString("ClaimRejectByRM")) ? jsonObject.getString("ClaimRejectByRM") : "";
            ClaimRejectByZM = Utils.isNotEmpty(jsonObject.getString("ClaimRejectByZM")) ? jsonObject.getString("ClaimRejectByZM") : "";
            BusinessName = jsonObject.getString("BusinessName");
            StockistName = jsonObject.getString("StockistName");
            OrderStatusName = jsonObject.getString("OrderStatusName");
            InvoiceStatus = jsonObject.getString("InvoiceStatus");
            RetailerSMSResponse = jsonObject.getInt("RetailerSMSResponse");
            RetailerSMSResend = jsonObject.getBoolean("RetailerSMSResend");
            // SchemeCode and SchemeName use the same empty-string fallback and are the last plain
            // fields read before the product list.
            SchemeCode = Utils.isNotEmpty(jsonObject.getString("SchemeCode")) ? jsonObject.getString("SchemeCode") : "";
            SchemeName = Utils.isNotEmpty(jsonObject.getString("SchemeName")) ? jsonObject.getString("SchemeName") : "";
            // Parses the ordered products and keeps them with this order
            offlineOrderProductHistoryInfo = OfflineOrderProductHistoryInfo.fromJson(new JSONArray(jsonObject.getString("objOrderProductList")));
            // The static list in OfflineOrderProductHistoryInfo is replaced for each order parsed
            // here, so after fromJson finishes it holds only the last order's products; each
            // order's own products are in its product list above.
            for (int k = 0; k < OfflineOrderProductHistoryInfo.getOfflineOrderProductHistoryInfo().size(); k++) {
                int orderId = OfflineOrderProductHistoryInfo.lstOfflineOrderProductHistoryInfos.get(k).getOrderId();
            }
        } catch (JSONException e) {
            // Because the exception stops here, callers cannot tell a complete order from a
            // partial one by the result alone; a non-null product list shows that every key before
            // it was read.
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh list from the array in index order. An element that is not a JSON object
     * makes getJSONObject throw; the error is printed and the element left out, so the result can
     * be shorter than the input. For example, three elements where the second is a number yield a
     * list of two orders. An empty array yields an empty list, which still replaces the shared
     * one.
     */
    public static ArrayList<OfflineOrderHistoryInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<OfflineOrderHistoryInfo> listOfflineOrderHistoryInfos = new ArrayList<OfflineOrderHistoryInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                listOfflineOrderHistoryInfos.add(new OfflineOrderHistoryInfo(jsonObjects.getJSONObject(i)));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The shared list is swapped only after the loop ends, so readers see the previous result
        // until this whole array is parsed.
        lstOfflineOrderHistoryInfos = listOfflineOrderHistoryInfos;
        return listOfflineOrderHistoryInfos;
    }

    /**
     * Returns the list stored by the latest fromJson or setter call as a raw ArrayList; callers
     * cast its elements to OfflineOrderHistoryInfo themselves.
     */
    public static ArrayList getOfflineOrderHistoryInfo() {
        return lstOfflineOrderHistoryInfos;
    }

    /**
     * Stores the given reference, not a copy. The raw parameter type lets any list through, so
     * callers must pass OfflineOrderHistoryInfo elements or later casts fail.
     */
    public static void setOfflineOrderHistoryInfo(ArrayList lstOfflineOrderHistoryInfos) {
        OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos = lstOfflineOrderHistoryInfos;
    }

    public String getBusinessPartnerFirstName() {
        return BusinessPartnerFirstName;
    }

    public void setBusinessPartnerFirstName(String businessPartnerFirstName) {
        BusinessPartnerFirstName = businessPartnerFirstName;
    }

    public int getBusinessPartnerId() {
        return BusinessPartnerId;
    }

    public void setBusinessPartnerId(int businessPartnerId) {
        BusinessPartnerId = businessPartnerId;
    }

    /**
     * OrderViaEmployee comes from a boolean key; it is also false when parsing stopped before that
     * key.
     */
    public boolean getOrderViaEmployee() {
        return OrderViaEmployee;
    }

    public void setOrderViaEmployee(boolean orderViaEmployee) {
        OrderViaEmployee = orderViaEmployee;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * KoyeInvoiceValue is read by getDouble right after InvoiceValue; this class does no
     * arithmetic between them.
     */
    public double getKoyeInvoiceValue() {
        return KoyeInvoiceValue;
    }

    public void setKoyeInvoiceValue(double koyeInvoiceValue) {
        KoyeInvoiceValue = koyeInvoiceValue;
    }

    public String getClaimApproveByZM() {
        return ClaimApproveByZM;
    }

    public void setClaimApproveByZM(String claimApproveByZM) {
        ClaimApproveByZM = claimApproveByZM;
    }

    /**
     * Returns the raw integer from IsOrderFinished; this class gives its values no meaning.
     */
    public int getIsOrderFinished() {
        return IsOrderFinished;
    }

    public void setIsOrderFinished(int isOrderFinished) {
        IsOrderFinished = isOrderFinished;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDesignationName() {
        return DesignationName;
    }

    public void setDesignationName(String designationName) {
        DesignationName = designationName;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getStockistId() {
        return StockistId;
    }

    public void setStockistId(int stockistId) {
        StockistId = stockistId;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getInvoiceImage() {
        return InvoiceImage;
    }

    public void setInvoiceImage(String invoiceImage) {
        InvoiceImage = invoiceImage;
    }

    public String getInvoiceClaimDateTime() {
        return InvoiceClaimDateTime;
    }

    public void setInvoiceClaimDateTime(String invoiceClaimDateTime) {
        InvoiceClaimDateTime = invoiceClaimDateTime;
    }

    public String getClaimRejectByRM() {
        return ClaimRejectByRM;
    }

    public void setClaimRejectByRM(String claimRejectByRM) {
        ClaimRejectByRM = claimRejectByRM;
    }

    /**
     * Gives "" when Utils.isNotEmpty rejected the server value, but null when parsing stopped
     * before this key.
     */
    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    /**
     * TotalAmount is 0.0 both for a real zero and for a parse that stopped before it.
     */
    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getClaimRejectByZM() {
        return ClaimRejectByZM;
    }

    public void setClaimRejectByZM(String claimRejectByZM) {
        ClaimRejectByZM = claimRejectByZM;
    }

    public String getClaimApproveByRM() {
        return ClaimApproveByRM;
    }

    public void setClaimApproveByRM(String claimApproveByRM) {
        ClaimApproveByRM = claimApproveByRM;
    }

    public String getBusinessPartnerLastName() {
        return BusinessPartnerLastName;
    }

    public void setBusinessPartnerLastName(String businessPartnerLastName) {
        BusinessPartnerLastName = businessPartnerLastName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public int getOrderStatusId() {
        return OrderStatusId;
    }

    public void setOrderStatusId(int orderStatusId) {
        OrderStatusId = orderStatusId;
    }

    public int getTourPlanDetailId() {
        return TourPlanDetailId;
    }

    public void setTourPlanDetailId(int tourPlanDetailId) {
        TourPlanDetailId = tourPlanDetailId;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    /**
     * Getter for the lowercase isStockist key; the setter assigns through this because the
     * parameter and the field share a name.
     */
    public boolean getIsStockist() {
        return isStockist;
    }

    public void setIsStockist(boolean isStockist) {
        this.isStockist = isStockist;
    }

    public double getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(double invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getStockistName() {
        return StockistName;
    }

    public void setStockistName(String stockistName) {
        StockistName = stockistName;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }

    /**
     * Like the other fallback fields, SchemeName and SchemeCode hold "", the server value, or null
     * if parsing failed earlier.
     */
    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    /**
     * The order's products, set by the constructor from "objOrderProductList"; null when parsing
     * stopped before that key.
     */
    public ArrayList<OfflineOrderProductHistoryInfo> getObjOfflineOrderProductHistoryInfo() {
        return offlineOrderProductHistoryInfo;
    }

    /**
     * Replaces this order's product list with the given reference; the static list in
     * OfflineOrderProductHistoryInfo is not touched.
     */
    public void setObjOfflineOrderProductHistoryInfo(ArrayList<OfflineOrderProductHistoryInfo> offlineOrderProductHistoryInfo) {
        this.offlineOrderProductHistoryInfo = offlineOrderProductHistoryInfo;
    }

    /**
     * Raw integer from RetailerSMSResponse, not converted.
     */
    public int getRetailerSMSResponse() {
        return RetailerSMSResponse;
    }

    public void setRetailerSMSResponse(int retailerSMSResponse) {
        RetailerSMSResponse = retailerSMSResponse;
    }

    /**
     * Boolean from RetailerSMSResend; false when the key is absent or parsing stopped earlier.
     */
    public boolean getRetailerSMSResend() {
        return RetailerSMSResend;
    }

    public void setRetailerSMSResend(boolean retailerSMSResend) {
        RetailerSMSResend = retailerSMSResend;
    }
}
