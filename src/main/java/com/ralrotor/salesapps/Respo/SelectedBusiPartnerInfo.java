/*
 * Gson-mapped pair of CustomerTypeId and BusinessPartnerId strings, each read from the key of the
 * same name.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedBusiPartnerInfo implements Serializable {


    @SerializedName("CustomerTypeId")
    public String CustomerTypeId;

    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;

}
