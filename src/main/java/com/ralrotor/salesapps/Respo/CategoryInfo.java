/*
 * Holds one product category as read by Gson: its id, its name and a boolean status.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

    @SerializedName("CategoryId")
    public String CategoryId;
    @SerializedName("CategoryName")
    public String CategoryName;
    @SerializedName("Status")
    public boolean Status;
}
