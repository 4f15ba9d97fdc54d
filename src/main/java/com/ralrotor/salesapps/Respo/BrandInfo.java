/*
 * Holds one brand row bound by Gson, carrying the ids and names of the category and sub-category
 * it belongs to.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandInfo implements Serializable {
    @SerializedName("BrandName")
    public String BrandName;
    @SerializedName("CategoryId")
    public String CategoryId;
    @SerializedName("CategoryName")
    public String CategoryName;
    @SerializedName("ProductBrandId")
    public String ProductBrandId;
    /**
     * Read as a boolean here, while the response envelopes hold their Status as a String.
     */
    @SerializedName("Status")
    public boolean Status;
    @SerializedName("SubCategoryId")
    public String SubCategoryId;
    @SerializedName("SubCategoryName")
    public String SubCategoryName;
}
