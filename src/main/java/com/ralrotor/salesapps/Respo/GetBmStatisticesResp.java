/*
 * Gson target for Status, StatusMsg, five totals kept as Strings, and a responseData array of
 * GetBmStatisticesInfo. Any key missing from the JSON leaves its field null, the list included.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBmStatisticesResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("TotalBusinessPartners")
    public String TotalBusinessPartners;

    @SerializedName("TotalMonthlyOrders")
    public String TotalMonthlyOrders;

    @SerializedName("TotalMonthlyVisit")
    public String TotalMonthlyVisit;

    @SerializedName("TotalOrders")
    public String TotalOrders;

    @SerializedName("TotalVisits")
    public String TotalVisits;

    @SerializedName("responseData")
    public List<GetBmStatisticesInfo> listGetBmStatisticesInfo;

}
