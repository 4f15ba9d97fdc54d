/*
 * Describes one product offered under a scheme, with scheme and product ids, names, two
 * quantities, prices and a public isSelected flag. The long constructor fills the catalogue data
 * but never SchemeOpted or VoucherId. The short one fills only the scheme id, the opted flag, the
 * voucher id and the product id. Most fields are private and reached through accessors; MRP, PTS
 * and PTR are package-private and isSelected is public.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class SchemeProductListModel implements Serializable {

    /**
     * Takes sixteen positional arguments ending in three doubles (MRP, PTS, PTR) and the
     * isSelected flag. Swapping two of the doubles compiles and exchanges prices. On this path
     * SchemeOpted stays false and VoucherId stays 0.
     */
    public SchemeProductListModel(
                           int SchemeProductId,
                           int SchemeId,
                           String SchemeName,
                           int ProductId,
                           String ProductCode,
                           String ProductName,
                           int Quantity,
                           int RandomProductQuantity,
                           String CreatedDateTime,
                           boolean Status ,
                           String SchemePhoto,
                           String ProductImageName,
                           double MRP,double PTS,double PTR ,
                            boolean isSelected

    ) {
        this.SchemeProductId        =SchemeProductId        ;
        this.SchemeId               =SchemeId               ;
        this.SchemeName             =SchemeName             ;
        this.ProductId              =ProductId              ;
        this.ProductCode            =ProductCode            ;
        this.ProductName            =ProductName            ;
        this.Quantity               =Quantity               ;
        this.RandomProductQuantity  =RandomProductQuantity  ;
        this.CreatedDateTime        =CreatedDateTime        ;
        this.Status                 =Status                 ;
        this.SchemePhoto            =SchemePhoto            ;
        this.ProductImageName            =ProductImageName            ;
        this.MRP        =MRP            ;
        this.PTS                 =PTS                 ;
        this.PTR                =PTR                  ;
        this.isSelected=isSelected;



    }

    /**
     * Field initialisers such as SchemeOpted=false run before this body even though they appear
     * below it, so the argument passed here is what remains. For example, passing true leaves
     * SchemeOpted true. The lowercase schemeId parameter is stored into SchemeId.
     */
    public SchemeProductListModel(int schemeId,boolean SchemeOpted,int VoucherId,int ProductId) {

        this.SchemeId=schemeId;
        this.SchemeOpted=SchemeOpted;
        this.VoucherId=VoucherId;
        this.ProductId=ProductId;
    }

    public  SchemeProductListModel(){}

    /**
     * SchemeOpted and VoucherId have no accessors here, so once set by the short constructor they
     * can be read only from inside this class.
     */
    private boolean SchemeOpted=false;
    private int SchemeProductId;
    private int SchemeId;

    private String SchemeName;
    private int ProductId;
    private String ProductCode;
    private String ProductName;
    private int Quantity;
    /**
     * RandomProductQuantity is kept apart from Quantity, and the class never combines the two.
     */
    private int RandomProductQuantity;
    private String CreatedDateTime;
    private boolean Status;
    private String SchemePhoto;
    private String ProductImageName;
    double MRP ;
    double PTS ;
    double PTR ;
    public boolean isSelected;
    private int VoucherId;

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getProductImageName() {
        return ProductImageName;
    }

    public void setProductImageName(String ProductImageName) {
        this.ProductImageName = ProductImageName;
    }

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int SchemeId) {
        this.SchemeId = SchemeId;
    }
    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getSchemePhoto() {
        return SchemePhoto;
    }

    public void setSchemePhoto(String SchemePhoto) {
        this.SchemePhoto = SchemePhoto;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public int getSchemeProductId() {
        return SchemeProductId;
    }

    public void setSchemeProductId(int SchemeProductId) {
        this.SchemeProductId = SchemeProductId;
    }

    public int getRandomProductQuantity() {
        return RandomProductQuantity;
    }

    public void setRandomProductQuantity(int RandomProductQuantity) {
        this.RandomProductQuantity = RandomProductQuantity;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String SchemeName) {
        this.SchemeName = SchemeName;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String CreatedDateTime) {
        this.CreatedDateTime = CreatedDateTime;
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

    /**
     * Accessor for the public isSelected field; reading the field directly gives the same value.
     */
    public  boolean getIsSelected()
    {
        return isSelected;
    }
    public  void setIsSelected(boolean isSelected)
    {
        this.isSelected=isSelected;
    }
}
