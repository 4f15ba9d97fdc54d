/*
 * Describes one product as Gson reads it, with prices as doubles, quantities as ints and lists of
 * image and COA strings, plus fields the app sets itself for cart and scheme state.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {

    @SerializedName("ProductId")
    public int ProductId;

    @SerializedName("ProductName")
    public String ProductName;

    @SerializedName("ProductCode")
    public String ProductCode;

    @SerializedName("ProductDescription")
    public String ProductDescription;

    @SerializedName("VideoLink")
    public String VideoLink;

    @SerializedName("ValidDate")
    public String ValidDate;

    @SerializedName("subCategoryName")
    public String subCategoryName;

    @SerializedName("SchemeName")
    public String SchemeName;

    @SerializedName("CategoryName")
    public String CategoryName;

    @SerializedName("BrandName")
    public String BrandName;

    @SerializedName("Quantity")
    public int Quantity;

    @SerializedName("OrderQuantity")
    public int OrderQuantity;

    /**
     * FreeQuantity is text, while Quantity and OrderQuantity are ints.
     */
    @SerializedName("FreeQuantity")
    public String FreeQuantity;

    @SerializedName("PTR")
    public double PTR;

    /**
     * With no annotation, Gson matches this field to a JSON key named Amount if one is present.
     */
    public double Amount;

    @SerializedName("Discount")
    public double Discount;

    @SerializedName("GST")
    public double GST;

    @SerializedName("NetPrice")
    public double NetPrice;

    @SerializedName("MRP")
    public double MRP;

    @SerializedName("Pack")
    public String Pack;

    /**
     * The JSON key is IsWishlist with a lower-case l, unlike the field name.
     */
    @SerializedName("IsWishlist")
    public boolean IsWishList;

    @SerializedName("SpecialSchemeApplicable")
    public String SpecialSchemeApplicable;

    @SerializedName("Images")
    public List<String> listImages;

    /**
     * These cart fields start at false and 0; Gson runs the implicit no-argument constructor, so
     * the initial values hold unless the JSON has keys with the same names.
     */
    public boolean isItemAddedInCart = false;

    public int itemQty = 0;

    public int Qty = 0;

    @SerializedName("COA")
    public List<String> listCOA;

    public boolean SchemeFlag = false;

}
