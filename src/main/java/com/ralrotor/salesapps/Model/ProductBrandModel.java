/*
 * Carries one product brand together with the ids and names of its category and subcategory, so a
 * brand can be shown or filtered under both without a separate lookup. Every id is kept as a
 * String rather than a number. The class is Serializable, with public fields and matching
 * accessors.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class ProductBrandModel   implements Serializable {

    public String ProductBrandId;
    public String BrandName;
    public boolean Status;
    public String CategoryId;
    public String SubCategoryId;
    public String CategoryName;
    public String SubCategoryName;

    /**
     * Arguments follow the field order. The four trailing Strings CategoryId, SubCategoryId,
     * CategoryName and SubCategoryName share a type, so passing them out of order compiles but
     * mislabels the brand.
     */
    public ProductBrandModel(
            String ProductBrandId,
            String BrandName,
            boolean Status,
            String CategoryId,
            String SubCategoryId,
            String CategoryName,
            String SubCategoryName



    ) {

        this.ProductBrandId = ProductBrandId;
        this.BrandName = BrandName;
        this.Status = Status;
        this.CategoryId = CategoryId;
        this.SubCategoryId = SubCategoryId;
        this.CategoryName = CategoryName;
        this.SubCategoryName = SubCategoryName;
    }

    
    
    /**
     * Leaves every String null and Status false until they are set.
     */
    public ProductBrandModel() {

    }

    public String getProductBrandId() {
        return ProductBrandId;
    }

    public void setProductBrandId(String ProductBrandId) {
        this.ProductBrandId = ProductBrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String SubCategoryId) {
        this.SubCategoryId = SubCategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String SubCategoryName) {
        this.SubCategoryName = SubCategoryName;
    }



}
