/*
 * Holds one scheme option (id, name, quantity and photo) plus two public flags, IsUsed and
 * isSelected, that no constructor sets.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class SchemeListModel implements Serializable {

    int SchemeId;
    String SchemeName;
    int Quantity;
    String SchemePhoto;
    /**
     * IsUsed starts false and is reachable only as a public field, since no accessor exists for
     * it.
     */
    public boolean IsUsed;

    /**
     * isSelected starts false after either constructor and changes only by direct assignment to
     * the field.
     */
    public boolean  isSelected = false;

    /**
     * Leaves the id and quantity at 0 and both Strings null.
     */
    public SchemeListModel(){}

    public SchemeListModel(
                              int SchemeId,
                              String SchemeName,
                              int Quantity,
                              String SchemePhoto

                                            ) {

        this.SchemeId = SchemeId;
        this.SchemeName = SchemeName;
        this.Quantity = Quantity;
        this.SchemePhoto = SchemePhoto;

    }
    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int SchemeId) {
        this.SchemeId = SchemeId;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String SchemeName) {
        this.SchemeName = SchemeName;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public String getSchemePhoto() {
        return SchemePhoto;
    }

    public void setSchemePhoto(String SchemePhoto) {
        this.SchemePhoto = SchemePhoto;
    }

}
