/*
 * A single search suggestion, holding only the SearchField text Gson reads from JSON.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAutoFilterInfo implements Serializable{

    @SerializedName("SearchField")
    public String SearchField;

}
