/*
 * Holds one customer type as Gson reads it: its id and name as Strings, plus a boolean status.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerTypeInfo implements Serializable {
    @SerializedName("CustomerTypeId")
    public String CustomerTypeId;
    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;
    @SerializedName("Status")
    public boolean Status;
}
