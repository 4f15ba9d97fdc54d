/*
 * Gson-mapped scheme record with id, name, photo, quantity and a nested voucher list; isSelected
 * and IsUsed have no annotation, so Gson matches them only to keys spelled exactly like the
 * fields.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchemeInfo implements Serializable {

    @SerializedName("SchemeId")
    public String SchemeId;

    public boolean isSelected = false;
    @SerializedName("SchemeName")
    public String SchemeName;

    @SerializedName("SchemePhoto")
    public String SchemePhoto;

    @SerializedName("Quantity")
    public int Quantity;

    @SerializedName("Voucher")
    public List<VoucherInfo> listVoucherInfo;

    public boolean IsUsed;
}
