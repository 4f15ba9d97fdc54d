/*
 * Parses per-employee, per-month product order counts by hand from org.json objects. fromJson
 * builds a fresh list from an array and stores it in the shared static field. The static getter
 * returns that list by reference and the setter replaces it, so the last parse or set wins for
 * every caller.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSummaryListInfo {
    /**
     * Shared by all callers; holds whatever fromJson or the setter stored last.
     */
    public static ArrayList<ProductSummaryListInfo> lstProductSummaryListInfos = new ArrayList<ProductSummaryListInfo>();
     int employeeId;
     String employeeName;
    String employeeCode;
     String productName;
    int orderMonth;
    int orderYear;
     /**
      * productCount is kept as a string while month and year are ints, so counts need parsing
      * before they can be summed.
      */
     String productCount;
    String productCode;
    /**
     * One try covers all reads, so a missing or mistyped key ends parsing there: if orderMonth is
     * absent, orderMonth and orderYear stay 0 and productCount and productCode stay null.
     */
    public ProductSummaryListInfo(JSONObject object){
        try {
            this.employeeId = object.getInt("employeeId");
            this.employeeName = object.getString("employeeName");
            this.employeeCode = object.getString("employeeCode");
            this.productName = object.getString("productName");
            this.orderMonth = object.getInt("orderMonth");
            this.orderYear = object.getInt("orderYear");
            this.productCount = object.getString("productCount");
            this.productCode = object.getString("productCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips only elements that are not JSON objects; an empty array stores an empty list, and a
     * null array throws from length().
     */
    public static ArrayList<ProductSummaryListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<ProductSummaryListInfo> users = new ArrayList<ProductSummaryListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new ProductSummaryListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstProductSummaryListInfos = users;
        return  users;
    }

    /**
     * Raw type, so elements come back as Object and must be cast; the list is returned without
     * copying.
     */
    public static ArrayList getProductSummaryListInfo() {
        return lstProductSummaryListInfos;
    }

    /**
     * Accepts any raw list, whose elements are not checked until they are read as this class.
     */
    public static void setProductSummaryListInfo(ArrayList lst) {
        lstProductSummaryListInfos = lst;
    }

    public int getOrderYear() {
        return orderYear;
    }

    public void setOrderYear(int orderYear) {
        this.orderYear = orderYear;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getOrderMonth() {
        return orderMonth;
    }

    public void setOrderMonth(int orderMonth) {
        this.orderMonth = orderMonth;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

}
