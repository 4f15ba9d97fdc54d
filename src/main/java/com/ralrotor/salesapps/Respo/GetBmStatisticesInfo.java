/*
 * Gson fills MonthName and OrderAmount from one responseData element. The amount is kept as an
 * unparsed String.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBmStatisticesInfo implements Serializable {

    @SerializedName("MonthName")
    public String MonthName;

    @SerializedName("OrderAmount")
    public String OrderAmount;

}
