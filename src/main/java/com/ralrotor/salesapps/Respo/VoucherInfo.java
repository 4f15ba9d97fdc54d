/*
 * Holds one voucher as Gson reads it from JSON, with each annotated field bound to the key named
 * in its @SerializedName. Being Serializable, the whole object can go through Java serialization.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherInfo implements Serializable {

    @SerializedName("VoucherCode")
    public String VoucherCode;

    @SerializedName("VoucherId")
    public String VoucherId;

    @SerializedName("MRP")
    public double MRP;

    @SerializedName("Quantity")
    public int Quantity;

    @SerializedName("ProductQty")
    public int ProductQty;

    @SerializedName("ProductMRP")
    public double ProductMRP;

    @SerializedName("ProductId")
    public String ProductId;

    @SerializedName("EligibleCustomerId")
    public String EligibleCustomerId;

    @SerializedName("SchemeId")
    public String SchemeId;


    @SerializedName("IsUsed")
    public boolean IsUsed;

    @SerializedName("ProductName")
    public String ProductName;

    @SerializedName("ProductImageName")
    public String ProductImageName;


    /**
     * These two carry no annotation, so Gson matches them by field name; isSelected starts false
     * unless the JSON has that key, and schemeFor stays null.
     */
    public boolean isSelected = false;
    public String schemeFor;


}
