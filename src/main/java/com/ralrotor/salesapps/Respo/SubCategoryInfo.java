/*
 * Gson-mapped subcategory tied to its parent CategoryId; the key for the name starts lowercase,
 * "subCategoryName", unlike the other keys.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategoryInfo implements Serializable {

    @SerializedName("SubCategoryId")
    public String SubCategoryId;

    @SerializedName("CategoryId")
    public String CategoryId;

    @SerializedName("subCategoryName")
    public String subCategoryName;

    @SerializedName("Status")
    public boolean Status;

}
