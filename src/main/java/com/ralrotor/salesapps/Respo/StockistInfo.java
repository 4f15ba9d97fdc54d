/*
 * Gson-mapped stockist record holding identifiers, customer type, owning employee, state and city
 * ids, address lines, contact details, coordinates and creation time.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockistInfo implements Serializable{

    @SerializedName("StockistId")
    public String StockistId;

    @SerializedName("StockistCode")
    public String StockistCode;

    @SerializedName("CustomerTypeId")
    public String CustomerTypeId;

    @SerializedName("EmployeeId")
    public String EmployeeId;

    @SerializedName("StockistName")
    public String StockistName;

    @SerializedName("StateId")
    public String StateId;

    @SerializedName("CityId")
    public String CityId;

    @SerializedName("PinCode")
    public String PinCode;

    @SerializedName("Address1")
    public String Address1;

    @SerializedName("Address2")
    public String Address2;

    @SerializedName("Address3")
    public String Address3;

    @SerializedName("ContactNo")
    public String ContactNo;

    @SerializedName("Email")
    public String Email;

    /**
     * Status is a boolean here, unlike the String Status in StockistResp.
     */
    @SerializedName("Status")
    public boolean Status;

    @SerializedName("ContactName")
    public String ContactName;

    /**
     * Latitude and Longitude arrive as Strings, so numeric use needs parsing first.
     */
    @SerializedName("Latitude")
    public String Latitude;

    @SerializedName("Longitude")
    public String Longitude;

    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;

    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;

    /**
     * isSelected has no annotation, so Gson looks only for a key literally named isSelected and
     * otherwise leaves the false from the initializer.
     */
    public boolean isSelected = false;
}
