/*
 * Gson-mapped fare chart row linking a travel type and fare to a from and to territory breakup
 * pair, an employee, a patch and an approval state.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StandardFareChartInfo implements Serializable {

    @SerializedName("StandardFareChartId")
    public String StandardFareChartId;

    @SerializedName("TravelTypeId")
    public String TravelTypeId;

    @SerializedName("TravelTypeName")
    public String TravelTypeName;

    /**
     * Fare, IsActualFare and DistanceInKM are Strings, so any numeric or boolean use needs
     * parsing.
     */
    @SerializedName("Fare")
    public String Fare;

    @SerializedName("IsActualFare")
    public String IsActualFare;


    @SerializedName("TerritoryBreakupId_From")
    public String TerritoryBreakupId_From;

    @SerializedName("TerritoryBreakupId_To")
    public String TerritoryBreakupId_To;

    @SerializedName("TerritoryBreakupName")
    public String TerritoryBreakupName;

    @SerializedName("EmployeeId")
    public String EmployeeId;

    /**
     * Status is read as a boolean and IsApproved as an int, unlike the String Status of the
     * response wrapper.
     */
    @SerializedName("Status")
    public boolean Status;

    @SerializedName("PatchName")
    public String PatchName;

    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;

    @SerializedName("ModeOfTravel")
    public String ModeOfTravel;

    @SerializedName("IsApproved")
    public int IsApproved;

    @SerializedName("DistanceInKM")
    public String DistanceInKM;
}
