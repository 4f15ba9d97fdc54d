/*
 * Holds one product row of a scheme, read by hand from an org.json object, and keeps the most
 * recently parsed list in a static field shared across the app. fromJson walks a JSONArray and
 * builds one instance per element through the JSONObject constructor. It then swaps the result
 * into the static list and returns that same list, so the caller and later
 * getOfflineSchemeProductListInfo calls see one shared instance. The instance getters and setters
 * only read and write the parsed fields.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSchemeProductListInfo {
    private int SchemeProductId;
    private int SchemeId;
    private String SchemeName;
    private int ProductId;
    private String ProductCode;
    private String ProductName;
    private int Quantity;
    private int RandomProductQuantity;
    private String CreatedDateTime;
    private boolean Status;
    private String SchemePhoto;
    private String ProductImageName;
    /**
     * MRP, PTS and PTR have package access, unlike the private fields above, so classes in this
     * package can read them without the getters.
     */
    double MRP;
    double PTS;
    double PTR;
    /**
     * Starts empty, so a read before any parse gets an empty list rather than null; fromJson or
     * the static setter replace it wholesale.
     */
    public static ArrayList<OfflineSchemeProductListInfo> lstOfflineSchemeProductListInfos = new ArrayList<>();


    /**
     * Keys are read in field order inside one try block. The first missing or wrongly typed key
     * throws and its error is printed. That field and every later one keep their defaults (0, 0.0,
     * false or null), and the object is still built.
     */
    public OfflineSchemeProductListInfo(JSONObject object){
        try {
            this.SchemeProductId = object.getInt("SchemeProductId");
            this.SchemeId = object.getInt("SchemeId");
            this.SchemeName = object.getString("SchemeName");
            this.ProductId = object.getInt("ProductId");
            this.ProductCode = object.getString("ProductCode");
            this.ProductName = object.getString("ProductName");
            this.Quantity = object.getInt("Quantity");
            this.RandomProductQuantity = object.getInt("RandomProductQuantity");
            this.CreatedDateTime = object.getString("CreatedDateTime");
            this.Status = object.getBoolean("Status");
            this.SchemePhoto = object.getString("SchemePhoto");
            this.ProductImageName = object.getString("ProductImageName");
            this.MRP = object.getDouble("MRP");
            this.PTS = object.getDouble("PTS");
            this.PTR = object.getDouble("PTR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For an array of 3 elements whose second is not a JSON object, getJSONObject(1) throws and
     * that element is skipped, so the stored and returned list has 2 entries; an empty array
     * stores an empty list.
     */
    public static ArrayList<OfflineSchemeProductListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<OfflineSchemeProductListInfo> users = new ArrayList<OfflineSchemeProductListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new OfflineSchemeProductListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Assigned after the loop, so the shared list changes only once the whole array has been
        // walked.
        lstOfflineSchemeProductListInfos = users;
        return users;
    }

    /**
     * Returns the static list itself rather than a copy, so changes the caller makes show up for
     * every later reader.
     */
    public static ArrayList getOfflineSchemeProductListInfo() {
        return lstOfflineSchemeProductListInfos;
    }

    public static void setOfflineSchemeProductListInfo(ArrayList lstOfflineSchemeProductListInfos) {
        OfflineSchemeProductListInfo.lstOfflineSchemeProductListInfos = lstOfflineSchemeProductListInfos;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getProductImageName() {
        return ProductImageName;
    }

    public void setProductImageName(String productImageName) {
        ProductImageName = productImageName;
    }

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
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

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public int getSchemeProductId() {
        return SchemeProductId;
    }

    public void setSchemeProductId(int schemeProductId) {
        SchemeProductId = schemeProductId;
    }

    public int getRandomProductQuantity() {
        return RandomProductQuantity;
    }

    public void setRandomProductQuantity(int randomProductQuantity) {
        RandomProductQuantity = randomProductQuantity;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public double getMRP() {
        return MRP;
    }

    public void setMRP(double MRP) {
        this.MRP = MRP;
    }

    public double getPTS() {
        return PTS;
    }

    public void setPTS(double PTS) {
        this.PTS = PTS;
    }

    public double getPTR() {
        return PTR;
    }

    public void setPTR(double PTR) {
        this.PTR = PTR;
    }
}
