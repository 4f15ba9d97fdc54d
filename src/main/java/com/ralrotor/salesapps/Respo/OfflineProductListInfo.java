/*
 * Parses server JSON for product catalogue entries into OfflineProductListInfo objects and keeps
 * the newest parsed batch in a static list. fromJson turns each array element into an object
 * through the constructor, stores the finished list in lstOfflineProductListInfos, and returns
 * that same instance. The constructor reads ids, names, prices, tax, quantities and flags in a
 * fixed order and gives up at the first key it cannot read. Everything else is plain get/set
 * access, including a static getter and setter for the shared list.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineProductListInfo {

    /**
     * Shared by all callers. It is replaced wholesale by fromJson or setOfflineProductListInfo,
     * never merged, and is empty rather than null until one of them runs.
     */
    public static ArrayList<OfflineProductListInfo> lstOfflineProductListInfos = new ArrayList<OfflineProductListInfo>();

    int ProductId;
    String ProductName;
    String ProductCode;
    int BrandId;
    int Product_DivisionId;
    String Product_DivisionName;
    String BrandName;
    int CategoryId;
    int SubCategoryId;
    String CreatedDateTime;
    String ProductDescription;
    String Pack;
    String VideoLink;
    String ProductImageName;
    String CategoryName;
    String subCategoryName;
    String SchemeName;
    String ValidDate;
    double MRP;
    double PTS;
    double PTR;
    int CreatedBy;
    int Quantity;
    int FreeQuantity;
    double GST;
    boolean IsDefault;
    boolean Status;

    /**
     * A missing key or a wrongly typed value throws JSONException. The exception is printed and
     * swallowed, so construction still succeeds with every later field left at its default. For
     * example, an object without "Status" keeps ProductId through CreatedDateTime. Status is then
     * false, CreatedBy, GST and both quantities are 0, and ProductImageName through ValidDate are
     * null.
     */
    public OfflineProductListInfo(JSONObject offlineproductlistinfo) {

        try {
            this.ProductId = offlineproductlistinfo.getInt("ProductId");

            this.ProductCode = offlineproductlistinfo.getString("ProductCode");

            this.ProductName = offlineproductlistinfo.getString("ProductName");

            this.CategoryId = offlineproductlistinfo.getInt("CategoryId");

            this.SubCategoryId = offlineproductlistinfo.getInt("SubCategoryId");

            this.ProductDescription = offlineproductlistinfo.getString("ProductDescription");

            this.BrandId = offlineproductlistinfo.getInt("BrandId");

            this.Product_DivisionId = offlineproductlistinfo.getInt("Product_DivisionId");

            this.MRP = offlineproductlistinfo.getDouble("MRP");

            this.PTS = offlineproductlistinfo.getDouble("PTS");

            this.PTR = offlineproductlistinfo.getDouble("PTR");

            this.Pack = offlineproductlistinfo.getString("Pack");

            this.VideoLink = offlineproductlistinfo.getString("VideoLink");

            // Kept as the server's text; nothing here parses it into a date, and the same is true
            // of ValidDate below.
            this.CreatedDateTime = offlineproductlistinfo.getString("CreatedDateTime");

            this.Status = offlineproductlistinfo.getBoolean("Status");

            this.CreatedBy = offlineproductlistinfo.getInt("CreatedBy");

            this.ProductImageName = offlineproductlistinfo.getString("ProductImageName");

            this.IsDefault = offlineproductlistinfo.getBoolean("IsDefault");

            this.CategoryName = offlineproductlistinfo.getString("CategoryName");

            // Unlike the other keys, this one starts with a lowercase letter, and lookups are
            // case-sensitive. If the object has no key spelled exactly "subCategoryName", parsing
            // stops here, and this field plus every field after it keep their defaults.
            this.subCategoryName = offlineproductlistinfo.getString("subCategoryName");

            this.BrandName = offlineproductlistinfo.getString("BrandName");

            this.Product_DivisionName = offlineproductlistinfo.getString("Product_DivisionName");

            this.GST = offlineproductlistinfo.getDouble("GST");

            this.SchemeName = offlineproductlistinfo.getString("SchemeName");

            this.Quantity = offlineproductlistinfo.getInt("Quantity");

            this.FreeQuantity = offlineproductlistinfo.getInt("FreeQuantity");

            this.ValidDate = offlineproductlistinfo.getString("ValidDate");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An element that is not a JSON object throws in getJSONObject. It is printed and skipped, and
     * the loop moves to the next index, so the result can be shorter than the input. Objects with
     * missing keys are still added, partly filled by the constructor. An empty array yields an
     * empty list that still replaces the shared one.
     */
    public static ArrayList<OfflineProductListInfo> fromJson(JSONArray jsonObjects) {


        ArrayList<OfflineProductListInfo> offlineproductlistinfos = new ArrayList<OfflineProductListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                offlineproductlistinfos.add(new OfflineProductListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The static field and the return value are one instance, so later changes to the returned
        // list show up through getOfflineProductListInfo.
        lstOfflineProductListInfos = offlineproductlistinfos;
        return offlineproductlistinfos;

    }

    /**
     * Returns the shared list itself, with a raw type, so callers must cast its elements.
     */
    public static ArrayList getOfflineProductListInfo() {
        return lstOfflineProductListInfos;
    }

    /**
     * Accepts any ArrayList, or null, with no element check, and makes it the shared list that
     * getOfflineProductListInfo returns.
     */
    public static void setOfflineProductListInfo(ArrayList alOfflineProductListInfo) {
        lstOfflineProductListInfos = alOfflineProductListInfo;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public double getMRP() {
        return MRP;
    }

    public void setMRP(double MRP) {
        this.MRP = MRP;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public double getPTS() {
        return PTS;
    }

    public double getPTR() {
        return PTR;
    }

    public void setPTS(double PTS) {
        this.PTS = PTS;
    }

    public void setPTR(double PTR) {
        this.PTR = PTR;
    }

    /**
     * Backed by the field filled from the lowercase "subCategoryName" key.
     */
    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getFreeQuantity() {
        return FreeQuantity;
    }

    public void setFreeQuantity(int FreeQuantity) {
        this.FreeQuantity = FreeQuantity;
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

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String ValidDate) {
        this.ValidDate = ValidDate;
    }

    public String getPack() {
        return Pack;
    }

    public void setPack(String Pack) {
        this.Pack = Pack;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    /**
     * False both when the server sent false and when parsing stopped before "IsDefault".
     */
    public boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }


    public int getProduct_DivisionId() {
        return Product_DivisionId;
    }

    public void setProduct_DivisionId(int Product_DivisionId) {
        this.Product_DivisionId = Product_DivisionId;
    }


    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int CreatedBy) {
        this.CreatedBy = CreatedBy;
    }


    public String getProduct_DivisionName() {
        return Product_DivisionName;
    }

    public void setProduct_DivisionName(String Product_DivisionName) {
        this.Product_DivisionName = Product_DivisionName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }


    public int getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(int SubCategoryId) {
        this.SubCategoryId = SubCategoryId;
    }

    public double getGST() {
        return GST;
    }

    public void setGST(double GST) {
        this.GST = GST;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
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

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    /**
     * Stores the text as given; nothing checks its format.
     */
    public void setCreatedDateTime(String CreatedDateTime) {
        this.CreatedDateTime = CreatedDateTime;
    }


}
