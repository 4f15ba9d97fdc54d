/*
 * One product scheme row held as text: scheme name, valid date, image name, product code, product
 * name and pack, each bound by Gson to its annotated key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSchemesInfo implements Serializable {

    @SerializedName("SchemeName")
    public String SchemeName;

    @SerializedName("ValidDate")
    public String ValidDate;

    @SerializedName("ProductImageName")
    public String ProductImageName;

    @SerializedName("ProductCode")
    public String ProductCode;

    @SerializedName("ProductName")
    public String ProductName;

    @SerializedName("Pack")
    public String Pack;

}
