package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistinctAreaNameInfo implements Serializable {
    @SerializedName("AreaName")
    public String AreaName;
    public boolean isSelected = false;
}
