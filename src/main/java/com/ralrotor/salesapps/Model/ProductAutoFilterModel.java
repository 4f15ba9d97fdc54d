/*
 * Wraps one search string, SearchField, as a Serializable value; the field is public, so reading
 * it directly and using the accessors give the same result.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class ProductAutoFilterModel   implements Serializable {

    public   String SearchField;

    public ProductAutoFilterModel(String SearchField            ) {

        this.SearchField=SearchField;
    }
    public ProductAutoFilterModel() {

    }

    public String getSearchField() {
        return SearchField;
    }

    public void setSearchField(String SearchField) {
        this.SearchField = SearchField;
    }

}
