/*
 * Parses server JSON for sales schemes into OfflineSchemeListInfo objects, each carrying its own
 * list of scheme products, and keeps the newest parsed batch in a static list. fromJson calls the
 * constructor once per array element, then stores the result in lstOfflineSchemeListInfos and
 * returns that same instance. The constructor reads the scheme's own fields first and the nested
 * products last. The products come from a JSON array encoded as text, which is handed to
 * OfflineSchemeProductListInfo.fromJson. The remaining members are get/set access to the parsed
 * values.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSchemeListInfo {

    /**
     * Shared process-wide and replaced, not merged, by fromJson or setOfflineSchemeListInfo. It is
     * empty rather than null until one of them runs.
     */
    public static ArrayList<OfflineSchemeListInfo> lstOfflineSchemeListInfos = new ArrayList<>();


    private int SchemeId;
    private int CustomerTypeId;
    private String CustomerTypeName;
    private String SchemeName;
    private String SchemePhoto;
    private String SchemeDescription;
    private int StateId;
    private int CityId;
    /**
     * Unlike most fields here, this one, Status and IsFreeGift have package access, so other
     * classes in this package can read or change them without the accessors.
     */
    double EligibilityCriteriaPrice;
    private int NoOfCriteriaFulfill;
    private int SchemeTypeId;
    private String SchemeTypeName;
    private int VoucherQuantity;
    private int OfferTypeId;
    private String SchemeOfferName;
    /**
     * ValidFrom and ValidTo hold the server's text unchanged; nothing here parses or compares them
     * as dates.
     */
    private String ValidFrom;
    private String ValidTo;
    boolean Status;
    private String CreatedDateTime;
    private int ForSpecialProductId;
    boolean IsFreeGift;
    /**
     * The scheme's products, set by the constructor from "objSchemeProductList".
     */
    private ArrayList<OfflineSchemeProductListInfo> objSchemeProductList;
    private String ProductCode;
    private String ProductName;


    /**
     * Keys are read in order inside one try. The first missing or wrongly typed key throws
     * JSONException, which is printed and swallowed, so the object is still built. For example, an
     * object lacking "StateId" keeps SchemeId through SchemeDescription. CityId and the later ints
     * are then 0, the later strings null, Status and IsFreeGift false, and objSchemeProductList
     * null.
     */
    public OfflineSchemeListInfo(JSONObject objOfflineSchemeListInfo) {

        try {
            this.SchemeId = objOfflineSchemeListInfo.getInt("SchemeId");

            this.CustomerTypeId = objOfflineSchemeListInfo.getInt("CustomerTypeId");

            this.CustomerTypeName = objOfflineSchemeListInfo.getString("CustomerTypeName");

            this.SchemeName = objOfflineSchemeListInfo.getString("SchemeName");

            this.SchemePhoto = objOfflineSchemeListInfo.getString("SchemePhoto");

            this.SchemeDescription = objOfflineSchemeListInfo.getString("SchemeDescription");

            this.StateId = objOfflineSchemeListInfo.getInt("StateId");

            this.CityId = objOfflineSchemeListInfo.getInt("CityId");

            this.EligibilityCriteriaPrice = objOfflineSchemeListInfo.getDouble("EligibilityCriteriaPrice");

            this.NoOfCriteriaFulfill = objOfflineSchemeListInfo.getInt("NoOfCriteriaFulfill");

            this.SchemeTypeId = objOfflineSchemeListInfo.getInt("SchemeTypeId");

            this.SchemeTypeName = objOfflineSchemeListInfo.getString("SchemeTypeName");

            this.VoucherQuantity = objOfflineSchemeListInfo.getInt("VoucherQuantity");

            this.OfferTypeId = objOfflineSchemeListInfo.getInt("OfferTypeId");

            this.SchemeOfferName = objOfflineSchemeListInfo.getString("SchemeOfferName");

            this.ValidFrom = objOfflineSchemeListInfo.getString("ValidFrom");

            this.ValidTo = objOfflineSchemeListInfo.getString("ValidTo");

            this.Status = objOfflineSchemeListInfo.getBoolean("Status");

            this.CreatedDateTime = objOfflineSchemeListInfo.getString("CreatedDateTime");

            this.ForSpecialProductId = objOfflineSchemeListInfo.getInt("ForSpecialProductId");

            this.IsFreeGift = objOfflineSchemeListInfo.getBoolean("IsFreeGift");

            this.ProductCode = objOfflineSchemeListInfo.getString("ProductCode");

            this.ProductName = objOfflineSchemeListInfo.getString("ProductName");

            // Parsing keeps the products with this scheme and also fills
            // OfflineSchemeProductListInfo's shared static list
            this.objSchemeProductList = OfflineSchemeProductListInfo.fromJson(new JSONArray(objOfflineSchemeListInfo.getString("objSchemeProductList")));
            for (int i = 0; i < OfflineSchemeProductListInfo.getOfflineSchemeProductListInfo().size(); i++) {
                OfflineSchemeProductListInfo.lstOfflineSchemeProductListInfos.get(i).getSchemeId();

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Each scheme that gets as far as "objSchemeProductList" also runs
     * OfflineSchemeProductListInfo.fromJson. Parsing five schemes therefore calls it up to five
     * times, once per scheme, in array order. An element that is not a JSON object is printed and
     * skipped, so the result can be shorter than the input. An empty array still replaces the
     * shared list with an empty one.
     */
    public static ArrayList<OfflineSchemeListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<OfflineSchemeListInfo> objOfflineSchemeListInfos = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                objOfflineSchemeListInfos.add(new OfflineSchemeListInfo(jsonObjects.getJSONObject(i)));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The stored list and the returned list are the same object, so edits to the result are
        // visible through getOfflineSchemeListInfo.
        lstOfflineSchemeListInfos = objOfflineSchemeListInfos;
        return objOfflineSchemeListInfos;

    }

    /**
     * Returns the shared list itself, with a raw type, so callers must cast its elements.
     */
    public static ArrayList getOfflineSchemeListInfo() {
        return lstOfflineSchemeListInfos;
    }

    /**
     * Any ArrayList, including null, is stored with no element check.
     */
    public static void setOfflineSchemeListInfo(ArrayList alOfflineSchemeLstinfo) {
        lstOfflineSchemeListInfos = alOfflineSchemeLstinfo;
    }


    /**
     * The scheme's products; null when parsing stopped before "objSchemeProductList".
     */
    public ArrayList<OfflineSchemeProductListInfo> getObjSchemeProductList() {
        return objSchemeProductList;
    }

    /**
     * Replaces only this scheme's reference; OfflineSchemeProductListInfo's shared list is left as
     * it is.
     */
    public void setObjSchemeProductList(ArrayList<OfflineSchemeProductListInfo> objSchemeProductList) {
        this.objSchemeProductList = objSchemeProductList;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    /**
     * 0.0 when the server sent zero or when parsing stopped before this key, so the two cases
     * cannot be told apart here.
     */
    public double getEligibilityCriteriaPrice() {
        return EligibilityCriteriaPrice;
    }

    public void setEligibilityCriteriaPrice(double EligibilityCriteriaPrice) {
        this.EligibilityCriteriaPrice = EligibilityCriteriaPrice;
    }

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
    }

    public String getSchemePhoto() {
        return SchemePhoto;
    }

    public void setSchemePhoto(String schemePhoto) {
        SchemePhoto = schemePhoto;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }

    /**
     * 0 both when the server sent 0 and when parsing stopped at or before "ForSpecialProductId".
     */
    public int getForSpecialProductId() {
        return ForSpecialProductId;
    }

    public void setForSpecialProductId(int ForSpecialProductId) {
        this.ForSpecialProductId = ForSpecialProductId;
    }

    public String getSchemeDescription() {
        return SchemeDescription;
    }

    public void setSchemeDescription(String SchemeDescription) {
        this.SchemeDescription = SchemeDescription;
    }

    public int getVoucherQuantity() {
        return VoucherQuantity;
    }

    public void setVoucherQuantity(int VoucherQuantity) {
        this.VoucherQuantity = VoucherQuantity;
    }

    public String getSchemeOfferName() {
        return SchemeOfferName;
    }

    public void setSchemeOfferName(String SchemeOfferName) {
        this.SchemeOfferName = SchemeOfferName;
    }


    public String getSchemeTypeName() {
        return SchemeTypeName;
    }

    public void setSchemeTypeName(String SchemeTypeName) {
        this.SchemeTypeName = SchemeTypeName;
    }

    public int getSchemeTypeId() {
        return SchemeTypeId;
    }

    public void setSchemeTypeId(int SchemeTypeId) {
        this.SchemeTypeId = SchemeTypeId;
    }


    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    /**
     * False when the server sent false or when parsing stopped at or before "IsFreeGift".
     */
    public boolean getIsFreeGift() {
        return IsFreeGift;
    }

    public void setIsFreeGift(boolean IsFreeGift) {
        this.IsFreeGift = IsFreeGift;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String CustomerTypeName) {
        this.CustomerTypeName = CustomerTypeName;
    }

    /**
     * Returns the raw text read from "ValidTo", or null if parsing stopped earlier.
     */
    public String getValidTo() {
        return ValidTo;
    }

    public void setValidTo(String ValidTo) {
        this.ValidTo = ValidTo;
    }

    public int getNoOfCriteriaFulfill() {
        return NoOfCriteriaFulfill;
    }

    public void setNoOfCriteriaFulfill(int NoOfCriteriaFulfill) {
        this.NoOfCriteriaFulfill = NoOfCriteriaFulfill;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public void setValidFrom(String ValidFrom) {
        this.ValidFrom = ValidFrom;
    }

    public int getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(int CustomerTypeId) {
        this.CustomerTypeId = CustomerTypeId;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String SchemeName) {
        this.SchemeName = SchemeName;
    }

    public int getOfferTypeId() {
        return OfferTypeId;
    }

    public void setOfferTypeId(int OfferTypeId) {
        this.OfferTypeId = OfferTypeId;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String CreatedDateTime) {
        this.CreatedDateTime = CreatedDateTime;
    }
}
