/*
 * Collects one business partner's profile as public mutable fields with no methods. Each String
 * except SchemeOpted starts non-null, mostly empty, so it can be read before it is filled in.
 * BusinessPartnerId and TerritoryMarketDetailId start as "0" and the coordinates as 0.0.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class RmBusiPartnerInfoModel implements Serializable {

    public String Address1="",Address2="",AreaTerritoryID="",AreaTerritoryName="",BusinessCapacity="",BusinessName="",BusinessPartnerId="0",
                  BmEmployeeId="",CityAreaName="",CityName="",
                  Classification="",Code="",CreditDays="",CreditLimit="",CustTypeID="",CustTypeName="";
    public String   DLNo="",DayOfVisit="",EmailId="",FName="",LName="",Landmark="";
    public double   Latitude=0.00,Longitude=0.00;
    public String   MName="";


    public String  PANCardNo="",Phone1="",Phone2="",PinCode="";

                      public String RegistrationDate="",Remark="";
    
    public String SiteLocation="",StateName="",SchemeId="";
    
    /**
     * SchemeOpted alone has no initialiser, so it stays null until assigned.
     */
    public String SchemeOpted;
    public String  SchemeName="";
    public String TerritoryMarketDetailId="0";

    public String ParentEmployeeId="";
}
