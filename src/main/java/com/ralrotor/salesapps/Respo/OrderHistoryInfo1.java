/*
 * One product line of an order, filled by Gson from the annotated keys, with quantity, pricing,
 * GST, scheme and voucher details. Qty and the price fields are numeric and default to 0 when
 * absent, while FreeQuantity and Amount come back as strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderHistoryInfo1  implements Serializable {

    @SerializedName("OrderProductId")
    public String OrderProductId;
    @SerializedName("OrderId")
    public String OrderId;
    @SerializedName("ProductName")
    public String ProductName;
    @SerializedName("ProductCode")
    public String ProductCode;
    @SerializedName("Qty")
    public int Qty;
    @SerializedName("FreeQuantity")
    public String FreeQuantity;
    @SerializedName("PTR")
    public double PTR;
    @SerializedName("DiscountApplicable")
    public double DiscountApplicable;
    @SerializedName("NetPrice")
    public double NetPrice;
    @SerializedName("GST")
    public double GST;
    @SerializedName("Amount")
    public String Amount;
    @SerializedName("IsDefault")
    public String IsDefault;
    @SerializedName("ValuableScheme")
    public String ValuableScheme;
    @SerializedName("SchemeId")
    public String SchemeId;
    @SerializedName("SchemeOpted")
    public String SchemeOpted;
    @SerializedName("SchemeName")
    public String SchemeName;
    @SerializedName("SchemeDescription")
    public String SchemeDescription;
    @SerializedName("SchemePhoto")
    public String SchemePhoto;
    @SerializedName("ProductImageName")
    public String ProductImageName;
    @SerializedName("VideoLink")
    public String VideoLink;
    @SerializedName("ProductDescription")
    public String ProductDescription;
    @SerializedName("IsUsed")
    public String IsUsed;
    @SerializedName("VoucherCode")
    public String VoucherCode;
    @SerializedName("VoucherId")
    public String VoucherId;

    /**
     * Not annotated, so Gson fills it only from an "itemQty" key if the response has one.
     * Otherwise the initializer keeps it at 0, independent of the Qty read from the "Qty" key.
     */
    public int itemQty=0;
}
