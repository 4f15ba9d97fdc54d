/*
 * Holds one product category (its String id, its name and a Status flag) as a Serializable value
 * with public fields and plain accessors; it stores what it is given and checks nothing.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class  ProductCategoryModel  implements Serializable {

    public String CategoryId;
    public String CategoryName;
    public boolean Status;

    public ProductCategoryModel(     String CategoryId,
                                     String CategoryName,
                                     boolean Status

    ) {

        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.Status = Status;
    }

    /**
     * Leaves both Strings null and Status false until they are assigned.
     */
    public ProductCategoryModel() {

    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

}
