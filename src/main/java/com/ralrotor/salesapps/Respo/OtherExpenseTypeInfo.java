/*
 * Describes one expense type, with id and display name as text and a boolean Status, filled by
 * Gson from the annotated keys.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherExpenseTypeInfo implements Serializable {

    @SerializedName("ExpenseTypeId")
    public String ExpenseTypeId;

    @SerializedName("ExpenseTypeName")
    public String ExpenseTypeName;

    @SerializedName("Status")
    public boolean Status;

}
