/*
 * Parses the division-wise value lines of a claimed invoice by hand from org.json objects, each
 * tied to its invoice image by OrderInvoiceImageId. fromJson turns every array element into an
 * instance, replaces the static lstDivisionInfos with the result and returns that same list.
 * getDivisionInfo later hands the list back without copying it.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderClaimedValueListInfo {
    String Product_DivisionName;
    double InvoiceValue;
    int DivisionId;
    int OrderInvoiceImageId;
    
    public static ArrayList<OrderClaimedValueListInfo> lstDivisionInfos = new ArrayList<>();


    /**
     * One try block covers all four reads. If DivisionId is missing or not a number, DivisionId
     * and OrderInvoiceImageId stay 0, while the name and value already read are kept.
     */
    public OrderClaimedValueListInfo(JSONObject object){
        try {
            this.Product_DivisionName = object.getString("Product_DivisionName");
            this.InvoiceValue = object.getDouble("InvoiceValue");
            this.DivisionId = object.getInt("DivisionId");
            this.OrderInvoiceImageId = object.getInt("OrderInvoiceImageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Elements that are not JSON objects are skipped with a printed error. The static list is
     * swapped only after the loop finishes.
     */
    public static ArrayList<OrderClaimedValueListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<OrderClaimedValueListInfo> users = new ArrayList<OrderClaimedValueListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new OrderClaimedValueListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstDivisionInfos = users;
        return users;
    }

    public static ArrayList getDivisionInfo() {
        return lstDivisionInfos;
    }

    public static void setDivisionInfo(ArrayList lstDivisionInfos) {
        OrderClaimedValueListInfo.lstDivisionInfos = lstDivisionInfos;
    }

    public double getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(double invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public String getProduct_DivisionName() {
        return Product_DivisionName;
    }

    public void setProduct_DivisionName(String product_DivisionName) {
        Product_DivisionName = product_DivisionName;
    }

    public int getDivisionId() {
        return DivisionId;
    }

    public void setDivisionId(int divisionId) {
        DivisionId = divisionId;
    }

    public int getOrderInvoiceImageId() {
        return OrderInvoiceImageId;
    }

    public void setOrderInvoiceImageId(int orderInvoiceImageId) {
        OrderInvoiceImageId = orderInvoiceImageId;
    }
}
