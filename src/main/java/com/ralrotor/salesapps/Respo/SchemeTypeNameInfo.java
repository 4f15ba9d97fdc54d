/*
 * Gson-mapped scheme description with a double price criterion, photo, and division name and id.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchemeTypeNameInfo implements Serializable {

    @SerializedName("SchemeId")
    public String SchemeId;

    @SerializedName("SchemeName")
    public String SchemeName;

    @SerializedName("EligibilityCriteriaPrice")
    public double EligibilityCriteriaPrice;

    @SerializedName("SchemeDescription")
    public String SchemeDescription;


    @SerializedName("SchemePhoto")
    public String SchemePhoto;
    @SerializedName("DivisionName")
    public String DivisionName;

    @SerializedName("DivisionId")
    public int DivisionId;


    /**
     * These three fields have no annotation, so Gson uses the field names as keys; when those keys
     * are absent they keep false, false and 0 from their initializers.
     */
    public boolean isSelectedSchemes = false;
    public boolean counter = false;

    public int clickCounter = 0;
}
