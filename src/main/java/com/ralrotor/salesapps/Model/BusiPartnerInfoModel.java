/*
 * Holds one business partner's profile as public mutable fields that callers read and write
 * directly, with no accessors or checks. Almost every String starts as an empty string, so a read
 * before any write gives "" rather than null. The two id fields start at "0" and the coordinates
 * at 0.0.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class BusiPartnerInfoModel implements Serializable {

    public String Address1="";
    public String Address2="";
    public String AreaTerritoryID="";
    public String AreaTerritoryName="";
    public String BusinessCapacity="";
    public String BusinessName ="";
    public String BusinessPartnerId ="0";
    public String CityAreaName ="";
    public String CityName ="";
    public String Classification ="";
    public String Code ="";
    public String CreditDays ="";
    public String CreditLimit ="";
    public String CustTypeID ="";
    public String CustTypeName ="";
    public String DLNo ="";
    public String DayOfVisit ="";
    public String EmailId ="";
    public String FName ="";
    public String LName ="";
    public String Landmark ="";
    public double Latitude =0.0;
    public double Longitude =0.0;
    public String MName ="";
    public String PANCardNo ="";
    public String Phone1 ="";
    public String Phone2 ="";
    public String PinCode ="";
    public String RegistrationDate ="";
    public String Remark ="";
    public String SiteLocation ="";
    public String StateName ="";
    public String SchemeId ="";
    public String SchemeName ="";
    /**
     * Unlike its neighbours this field has no initializer, so it stays null until something
     * assigns it.
     */
    public String SchemeOpted;
    public String TerritoryMarketDetailId ="0";
}
