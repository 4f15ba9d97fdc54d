/*
 * One order in a history listing, filled by Gson from the annotated keys. It joins order, invoice,
 * claim, customer, stockist and tour-plan details in a flat record. Most fields are Strings even
 * where they hold ids, flags or amounts, so callers parse them. Only InvoiceValue and
 * KoyeInvoiceValue are doubles, and they default to 0 when their keys are absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderHistoryInfo implements Serializable {

    @SerializedName("OrderId")
    public String OrderId;
    @SerializedName("OrderNo")
    public String OrderNo;
    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;
    @SerializedName("Remark")
    public String Remark;
    @SerializedName("InvoiceNo")
    public String InvoiceNo;
    @SerializedName("InvoiceValue")
    public double InvoiceValue;
    @SerializedName("KoyeInvoiceValue")
    public double KoyeInvoiceValue;
    @SerializedName("InvoiceStatus")
    public String InvoiceStatus;
    @SerializedName("InvoiceImage")
    public String InvoiceImage;
    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;
    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("Code")
    public String Code;
    @SerializedName("ContactNo")
    public String ContactNo;
    @SerializedName("Email")
    public String Email;
    @SerializedName("BusinessName")
    public String BusinessName;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("InvoiceClaimDateTime")
    public String InvoiceClaimDateTime;
    @SerializedName("ClaimApproveByZM")
    public String ClaimApproveByZM;
    /**
     * Gson matches keys case-sensitively, so this field is filled only by the key spelled
     * "ClaimApprovebyRM" with a lowercase b, unlike the "ClaimApproveByRM" key read elsewhere in
     * this package.
     */
    @SerializedName("ClaimApprovebyRM")
    public String ClaimApprovebyRM;
    @SerializedName("OrderStatusName")
    public String OrderStatusName;
    /**
     * Read as text, unlike the double InvoiceValue, so a numeric JSON value is kept in its string
     * form.
     */
    @SerializedName("TotalAmount")
    public String TotalAmount;

    @SerializedName("IsStockist")
    public String IsStockist;
    @SerializedName("StockistId")
    public String StockistId;
    @SerializedName("StockistName")
    public String StockistName;
    @SerializedName("TourPlanName")
    public String TourPlanName;
    @SerializedName("TourPlanDetailId")
    public String TourPlanDetailId;
    @SerializedName("OrderViaEmployee")
    public String OrderViaEmployee;
    @SerializedName("OrderStatusId")
    public String OrderStatusId;
    @SerializedName("EmployeeId")
    public String EmployeeId;
    @SerializedName("OrderProductId")
    public String OrderProductId;
    @SerializedName("IsOrderFinished")
    public String IsOrderFinished;
}
