/*
 * A Gson-mapped scheme record: its ID, name, price, validity range, type, description and photo.
 * Every field is a String, including SchemePrice and the ValidFrom and ValidTo values, so callers
 * parse them before comparing or doing arithmetic. Missing keys leave their fields null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchemeDetailsRespo implements Serializable
{
    @SerializedName("SchemeId")
    public String SchemeId;

    @SerializedName("SchemeName")
    public String SchemeName;

    @SerializedName("SchemePrice")
    public String SchemePrice;

    @SerializedName("ValidFrom")
    public String ValidFrom;

    @SerializedName("ValidTo")
    public String ValidTo;

    @SerializedName("SchemeTypeId")
    public String SchemeTypeId;

    @SerializedName("SchemeTypeName")
    public String SchemeTypeName;

    @SerializedName("SchemeDescription")
    public String SchemeDescription;

    @SerializedName("SchemePhoto")
    public String SchemePhoto;
}
