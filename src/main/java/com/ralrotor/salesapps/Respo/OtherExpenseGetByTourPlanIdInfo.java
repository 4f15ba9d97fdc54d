/*
 * Holds one other-expense entry of a tour plan as Gson fills it from JSON, each public field bound
 * to the key named in its SerializedName annotation.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherExpenseGetByTourPlanIdInfo implements Serializable {

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanOtherExpenseId")
    public String TourPlanOtherExpenseId;

    @SerializedName("ExpenseTypeId")
    public String ExpenseTypeId;

    @SerializedName("ExpenseTypeName")
    public String ExpenseTypeName;

    @SerializedName("RecieptNo")
    public String RecieptNo;

    @SerializedName("Remark")
    public String Remark;

    /**
     * Amounts arrive as text, so callers must parse ExpenseAmount and ApprovedAmount themselves
     * before doing any arithmetic.
     */
    @SerializedName("ExpenseAmount")
    public String ExpenseAmount;

    @SerializedName("ExpenseRecieptImageName")
    public String ExpenseRecieptImageName;

    /**
     * IsApproved is an int while IsCompleted below is a boolean, so the JSON must carry each in
     * that type.
     */
    @SerializedName("IsApproved")
    public int IsApproved;

    @SerializedName("ApprovedAmount")
    public String ApprovedAmount;

    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;

    @SerializedName("IsCompleted")
    public boolean IsCompleted;

}
