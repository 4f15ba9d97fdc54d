/*
 * Holds one product subcategory, linked to its parent by CategoryId, with a name and a Status
 * flag; ids are Strings and every field is public.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class ProductSubCategoryModel  implements Serializable {

    public String SubCategoryId;
    public String CategoryId;
  public String subCategoryName;
  public boolean Status;

  public ProductSubCategoryModel(
                                 String SubCategoryId,
                                 String CategoryId,
                                 String subCategoryName,
                                 boolean Status

  ) {

    this.SubCategoryId = SubCategoryId;
    this.CategoryId = CategoryId;
    this.subCategoryName = subCategoryName;
    this.Status = Status;
  }

  public ProductSubCategoryModel() {

  }

  public String getSubCategoryId() {
    return SubCategoryId;
  }

  public void setSubCategoryId(String SubCategoryId) {
    this.SubCategoryId = SubCategoryId;
  }

  /**
   * Accessors are spelled getsubCategoryName and setsubCategoryName with a lowercase s to match
   * the field, so callers must use exactly that spelling. No getSubCategoryName exists in this
   * class.
   */
  public String getsubCategoryName() {
    return subCategoryName ;
  }

  public void setsubCategoryName(String subCategoryName) {
    this.subCategoryName = subCategoryName ;
  }

  public String getCategoryId() {
    return CategoryId;
  }

  public void setCategoryId(String CategoryId) {
    this.CategoryId = CategoryId;
  }

  public boolean getStatus() {
    return Status;
  }

  public void setStatus(boolean Status) {
    this.Status = Status;
  }

}
