/*
 * Gson-mapped other-expense entry of a tour plan: amounts, receipt details and approval state,
 * plus one text value that is held only on the client.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BmGetOther_ExpenselistbyRmInfo implements Serializable {

    @SerializedName("TourPlanOtherExpenseId")
    public String TourPlanOtherExpenseId;

    @SerializedName("ExpenseTypeId")
    public String ExpenseTypeId;

    @SerializedName("ExpenseTypeName")
    public String ExpenseTypeName;

    @SerializedName("ExpenseAmount")
    public String ExpenseAmount;

    @SerializedName("ApprovedAmount")
    public String ApprovedAmount;

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("RecieptNo")
    public String RecieptNo;

    @SerializedName("Remark")
    public String Remark;

    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;

    /**
     * Approval is an int and completion a boolean, so the JSON must send IsApproved as a number
     * and IsCompleted as true or false.
     */
    @SerializedName("IsApproved")
    public int IsApproved;

    @SerializedName("ExpenseRecieptImageName")
    public String ExpenseRecieptImageName;

    @SerializedName("IsCompleted")
    public boolean IsCompleted;


    /**
     * Has no annotation, so Gson maps it by field name. It stays null unless the JSON has an
     * editTextValue key or setEditTextValue is called.
     */
    private String editTextValue;

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

}
