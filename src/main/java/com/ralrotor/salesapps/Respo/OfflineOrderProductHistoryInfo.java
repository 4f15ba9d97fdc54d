/*
 * Turns server JSON describing the products of past orders into OfflineOrderProductHistoryInfo
 * objects and keeps the latest parsed batch in a static list that any caller can read or replace.
 * fromJson walks a JSONArray, builds one object per element through the constructor, then swaps
 * the new list into lstOfflineOrderProductHistoryInfos and returns that same list instance. The
 * constructor copies values in a fixed key order and stops at the first key it cannot read, so a
 * record can be only partly filled and still be kept. The remaining methods are plain get/set
 * access to the copied values.
 */
package com.ralrotor.salesapps.Respo;

import com.ralrotor.salesapps.AllComman.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineOrderProductHistoryInfo {


    /**
     * Shared process-wide. fromJson and setOfflineOrderProductHistoryInfo replace the reference
     * instead of adding to the list, so a reference a caller took earlier keeps pointing at the
     * older batch. It starts as an empty list, so it is non-null until someone passes null to the
     * setter.
     */
    public static ArrayList<OfflineOrderProductHistoryInfo> lstOfflineOrderProductHistoryInfos = new ArrayList<OfflineOrderProductHistoryInfo>();
    int OrderProductId;
    String ProductName;
    String ProductDescription;
    String SchemePhoto;
    String SchemeName;
    int SchemeId;
    double Amount;
    int VoucherId;
    String ProductCode;
    String SchemeDescription;
    /**
     * No JSON key feeds this flag, so it is false after construction and changes only through
     * setIsUsed.
     */
    boolean IsUsed;
    boolean IsDefault;
    double GST;
    int OrderId;
    int FreeQuantity;
    double PTR;
    String VoucherCodeNew;

    String ValuableScheme;


    String ProductImageName;

    int Qty;

    String VideoLink;

    boolean SchemeOpted;

    String VoucherCode;


    /**
     * All keys are read one after another inside a single try. A missing key or a value of the
     * wrong type throws JSONException, which is printed and swallowed. Fields read before that
     * point keep their values, and the rest stay at Java defaults. For example, an object lacking
     * "GST" keeps everything from OrderProductId through ProductDescription. GST and FreeQuantity
     * are then 0, and ValuableScheme and VoucherCodeNew are null.
     */
    public OfflineOrderProductHistoryInfo(JSONObject offlineorderproducthistoryinfo) {

        try {

            this.OrderProductId = offlineorderproducthistoryinfo.getInt("OrderProductId");

            this.OrderId = offlineorderproducthistoryinfo.getInt("OrderId");

            this.ProductCode = offlineorderproducthistoryinfo.getString("ProductCode");

            this.ProductName = offlineorderproducthistoryinfo.getString("ProductName");

            this.PTR = offlineorderproducthistoryinfo.getDouble("PTR");

            this.VideoLink = offlineorderproducthistoryinfo.getString("VideoLink");

            // The key is read twice, once for the Utils.isNotEmpty test and once for the value,
            // and "" is stored when the test fails. A missing key still throws before the test, so
            // the "" fallback never covers absence. The same pattern holds for the three lines
            // below.
            this.SchemeName = Utils.isNotEmpty(offlineorderproducthistoryinfo.getString("SchemeName")) ? offlineorderproducthistoryinfo.getString("SchemeName") : "";

            this.SchemePhoto = Utils.isNotEmpty(offlineorderproducthistoryinfo.getString("SchemePhoto")) ? offlineorderproducthistoryinfo.getString("SchemePhoto") : "";

            this.SchemeDescription = Utils.isNotEmpty(offlineorderproducthistoryinfo.getString("SchemeDescription")) ? offlineorderproducthistoryinfo.getString("SchemeDescription") : "";

            this.VoucherCode = Utils.isNotEmpty(offlineorderproducthistoryinfo.getString("VoucherCode")) ? offlineorderproducthistoryinfo.getString("VoucherCode") : "";

            this.Qty = offlineorderproducthistoryinfo.getInt("Qty");

            this.Amount = offlineorderproducthistoryinfo.getDouble("Amount");

            this.SchemeOpted = offlineorderproducthistoryinfo.getBoolean("SchemeOpted");

            this.VoucherId = offlineorderproducthistoryinfo.getInt("VoucherId");

            this.SchemeId = offlineorderproducthistoryinfo.getInt("SchemeId");

            this.ProductImageName = offlineorderproducthistoryinfo.getString("ProductImageName");

            this.IsDefault = offlineorderproducthistoryinfo.getBoolean("IsDefault");

            this.ProductDescription = offlineorderproducthistoryinfo.getString("ProductDescription");

            this.GST = offlineorderproducthistoryinfo.getDouble("GST");

            this.FreeQuantity = offlineorderproducthistoryinfo.getInt("FreeQuantity");

            this.ValuableScheme = offlineorderproducthistoryinfo.getString("ValuableScheme");

            this.VoucherCodeNew = offlineorderproducthistoryinfo.getString("VoucherCodeNew");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An element that is not a JSON object makes getJSONObject throw, so that element is printed
     * and skipped while the loop goes on. For example, three entries whose middle one is a plain
     * string yield a list of two. Objects with missing keys are still added, partly filled. An
     * empty array gives an empty list, which still replaces the shared one.
     */
    public static ArrayList<OfflineOrderProductHistoryInfo> fromJson(JSONArray jsonObjects) {


        ArrayList<OfflineOrderProductHistoryInfo> offlineorderproducthistoryinfos = new ArrayList<OfflineOrderProductHistoryInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                offlineorderproducthistoryinfos.add(new OfflineOrderProductHistoryInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The returned list and the static list are the same object, so adding to or removing from
        // the result also changes what getOfflineOrderProductHistoryInfo returns.
        lstOfflineOrderProductHistoryInfos = offlineorderproducthistoryinfos;
        return offlineorderproducthistoryinfos;

    }

    /**
     * Returns the shared list itself, with a raw type, so callers must cast its elements.
     */
    public static ArrayList getOfflineOrderProductHistoryInfo() {
        return lstOfflineOrderProductHistoryInfos;
    }

    /**
     * The raw ArrayList parameter is not checked, so whatever is passed, including null, becomes
     * what getOfflineOrderProductHistoryInfo returns.
     */
    public static void setOfflineOrderProductHistoryInfo(ArrayList alOfflineOrderProductHistoryInfo) {
        lstOfflineOrderProductHistoryInfos = alOfflineOrderProductHistoryInfo;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }


    public int getOrderProductId() {
        return OrderProductId;
    }

    public void setOrderProductId(int orderProductId) {
        OrderProductId = orderProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSchemePhoto() {
        return SchemePhoto;
    }

    public void setSchemePhoto(String schemePhoto) {
        SchemePhoto = schemePhoto;
    }


    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getSchemeDescription() {
        return SchemeDescription;
    }

    public void setSchemeDescription(String schemeDescription) {
        SchemeDescription = schemeDescription;
    }

    public boolean getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(boolean isUsed) {
        IsUsed = isUsed;
    }

    public double getGST() {
        return GST;
    }

    public void setGST(double GST) {
        this.GST = GST;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public String getValuableScheme() {
        return ValuableScheme;
    }

    public void setValuableScheme(String ValuableScheme) {
        this.ValuableScheme = ValuableScheme;
    }

    public double getPTR() {
        return PTR;
    }

    public void setPTR(double PTR) {
        this.PTR = PTR;
    }

    public String getVoucherCodeNew() {
        return VoucherCodeNew;
    }

    public void setVoucherCodeNew(String VoucherCodeNew) {
        this.VoucherCodeNew = VoucherCodeNew;
    }

    public int getFreeQuantity() {
        return FreeQuantity;
    }

    public void setFreeQuantity(int FreeQuantity) {
        this.FreeQuantity = FreeQuantity;
    }

    public boolean getSchemeOpted() {
        return SchemeOpted;
    }

    public void setSchemeOpted(boolean SchemeOpted) {
        this.SchemeOpted = SchemeOpted;
    }


    public String getProductImageName() {
        return ProductImageName;
    }

    public void setProductImageName(String ProductImageName) {
        this.ProductImageName = ProductImageName;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String VideoLink) {
        this.VideoLink = VideoLink;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }


    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public int getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(int VoucherId) {
        this.VoucherId = VoucherId;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String SchemeName) {
        this.SchemeName = SchemeName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String ProductDescription) {
        this.ProductDescription = ProductDescription;
    }


}
