/*
 * Holds the display details of one product inside a scheme: its name, code, image, pack, scheme
 * name and validity. All six are Strings, stored in public fields with plain accessors.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class SchemeProductDetailsModel   implements Serializable {

    public String ProductImageName;
    public String ProductName;
    public String ValidDate;
    public String ProductCode;
    public String SchemeName;
    public String Pack;


    /**
     * Parameter order differs from the field order: ProductName comes before ProductImageName, and
     * Pack before SchemeName and ValidDate. Because all six parameters are Strings, a caller that
     * follows the field order still compiles but gets the name and image swapped.
     */
    public SchemeProductDetailsModel(
            String ProductName,
            String ProductImageName,
            String ProductCode,
            String Pack,
            String SchemeName,
            String ValidDate


    ) {

        this.ProductImageName = ProductImageName;
        this.ProductName = ProductName;
        this.ValidDate = ValidDate;
        this.ProductCode = ProductCode;
        this.SchemeName = SchemeName;
        this.Pack = Pack;
    }


    /**
     * Leaves all six fields null.
     */
    public SchemeProductDetailsModel() {

    }

    public String getProductImageName() {
        return ProductImageName;
    }

    public void setProductImageName(String ProductImageName) {
        this.ProductImageName = ProductImageName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String ValidDate) {
        this.ValidDate = ValidDate;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String SchemeName) {
        this.SchemeName = SchemeName;
    }

    public String getPack() {
        return Pack;
    }

    public void setPack(String Pack) {
        this.Pack = Pack;
    }


}
