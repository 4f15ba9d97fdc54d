/*
 * A pending claim for one order, filled by Gson from the annotated keys, with its division-wise
 * invoice lines nested as a list under "objOrderInvoiceData_DivisinWise".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderClaimPendingInfo implements Serializable {


    @SerializedName("OrderNo")
    public String OrderNo;
    @SerializedName("OrderId")
    public int OrderId;
    @SerializedName("InvoiceNo")
    public String InvoiceNo;
    @SerializedName("InvoiceDate")
    public String InvoiceDate;
    @SerializedName("InvoiceClaimDateTime")
    public String InvoiceClaimDateTime;
    @SerializedName("InvoiceImage")
    public String InvoiceImage;
    @SerializedName("OrderInvoiceImageId")
    public String OrderInvoiceImageId;
    @SerializedName("KoyeInvoiceValue")
    public double KoyeInvoiceValue;
    @SerializedName("TotalAmount")
    public double TotalAmount;

    @SerializedName("ClaimApproveByRM")
    public String ClaimApproveByRM;

    @SerializedName("ClaimApproveByZM")
    public String ClaimApproveByZM;

    @SerializedName("ClaimRejectByRM")
    public String ClaimRejectByRM;

    @SerializedName("ClaimRejectByZM")
    public String ClaimRejectByZM;

    @SerializedName("objOrderInvoiceData_DivisinWise")
    public List<OrderClaimInvoicePendingInfo> listOrderClaimPendingInfo;

    /**
     * Has no annotation, so Gson matches it by the field name itself. When that key is absent, the
     * initializer leaves it as an empty string instead of null.
     */
    public String IsApproved="";
}
