/*
 * One division-wise invoice line: the division name, and its invoice value read by Gson as a
 * double.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderClaimInvoicePendingInfo implements Serializable {
    @SerializedName("Product_DivisionName")
    public String Product_DivisionName;
    @SerializedName("InvoiceValue")
    public double InvoiceValue;
}
