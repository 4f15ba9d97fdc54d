/*
 * Gson-mapped territory breakup id and name, plus a selection flag and seven private text values
 * that are reached only through their getter and setter pairs.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TerritoryBreakupNameInfo implements Serializable {

    @SerializedName("TerritoryBreakupId")
    public String TerritoryBreakupId;

    @SerializedName("TerritoryBreakupName")
    public String TerritoryBreakupName;

    /**
     * isSelected has no annotation; Gson matches it only to an identical key, and otherwise it
     * stays false.
     */
    public boolean isSelected = false;

    /**
     * These seven values are not annotated, but Gson still reads and writes private fields by
     * name, so a JSON key such as editTextFareValue would fill one; all of them start null.
     */
    private String editTextMarketNameValue;
    private String editTextMarketIdValue;
    private String editTextTModeValue;
    private String editTextTModeidValue;
    private String editTextTTypeModeValue;
    private String editTextValue;
    private String editTextFareValue;



    /**
     * Each getter and setter only reads or assigns its field, with no null check or trimming, so a
     * value never set comes back as null.
     */
    public String getEditTextMarketNameValue() {
        return editTextMarketNameValue;
    }

    public void setEditTextMarketNameValue(String editTextMarketNameValue) {
        this.editTextMarketNameValue = editTextMarketNameValue;
    }

    public String getEditTextMarketIdValue() {
        return editTextMarketIdValue;
    }

    public void setEditTextMarketIdValue(String editTextMarketIdValue) {
        this.editTextMarketIdValue = editTextMarketIdValue;
    }

    public String getEditTextTModeValue() {
        return editTextTModeValue;
    }

    public void setEditTextTModeValue(String editTextTModeValue) {
        this.editTextTModeValue = editTextTModeValue;
    }

    public String getEditTextTModeidValue() {
        return editTextTModeidValue;
    }

    public void setEditTextTModeidValue(String editTextTModeidValue) {
        this.editTextTModeidValue = editTextTModeidValue;
    }

    public String getEditTextTTypeModeValue() {
        return editTextTTypeModeValue;
    }

    public void setEditTextTTypeModeValue(String editTextTTypeModeValue) {
        this.editTextTTypeModeValue = editTextTTypeModeValue;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getEditTextFareValue() {
        return editTextFareValue;
    }

    public void setEditTextFareValue(String editTextFareValue) {
        this.editTextFareValue = editTextFareValue;
    }
}
