/*
 * One expense entry of a tour plan as Gson reads it from the annotated keys, covering type, travel
 * mode, amounts, approval flags and receipt details. Every field is a String, amounts and flags
 * included, so callers parse ExpenseAmount, ApprovedAmount, IsCompleted and IsApproved themselves.
 * An absent key leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherExpenseGetByIdInfo implements Serializable {

     @SerializedName("TourPlanId")
     public String TourPlanId ;
    @SerializedName("TourPlanOtherExpenseId")
    public String TourPlanOtherExpenseId ;
    @SerializedName("ExpenseTypeId")
    public String ExpenseTypeId ;
    @SerializedName("ExpenseTypeName")
    public String ExpenseTypeName ;
    @SerializedName("TravelMode")
    public String TravelMode ;
    @SerializedName("TravelType")
    public String TravelType ;
    @SerializedName("CreatedDateTime")
    public String CreatedDateTime ;
    @SerializedName("Remark")
    public String Remark ;
    @SerializedName("ExpenseAmount")
    public String ExpenseAmount ;
    @SerializedName("ApprovedAmount")
    public String ApprovedAmount ;
    @SerializedName("IsCompleted")
    public String IsCompleted ;
    @SerializedName("IsApproved")
    public String IsApproved ;
    @SerializedName("ExpenseRecieptImageName")
    public String ExpenseRecieptImageName ;
    @SerializedName("RecieptNo")
    public String RecieptNo ;


}
