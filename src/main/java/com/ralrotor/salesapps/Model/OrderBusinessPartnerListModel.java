/*
 * Reduced business partner entry for order lists: id, person name, customer type, business name
 * and area. All six are package-private Strings behind getters and setters. The six-argument
 * constructor fills every field, while the no-argument one leaves all six null for the setters to
 * fill. The class is Serializable without a declared serialVersionUID, so its stream id follows
 * the class shape.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class OrderBusinessPartnerListModel implements Serializable {


    /**
     * Kept as a String, whereas OrderHistoryListModel holds BusinessPartnerId as an int, so moving
     * ids between the two needs conversion.
     */
    String BusinessPartnerId;
    String FirstName;
    String LastName;
    String CustomerTypeName;
    String BusinessName;
    String AreaName;


    public OrderBusinessPartnerListModel() {

    }

    /**
     * All six parameters are Strings, so arguments given out of order, such as businessName and
     * areaName swapped, compile and are stored crosswise.
     */
    public OrderBusinessPartnerListModel(String businessPartnerId, String firstName, String lastName,
                                         String customerTypeName, String businessName, String areaName) {
        BusinessPartnerId = businessPartnerId;
        FirstName = firstName;
        LastName = lastName;
        CustomerTypeName = customerTypeName;
        BusinessName = businessName;
        AreaName = areaName;
    }

    public String getBusinessPartnerId() {
        return BusinessPartnerId;
    }

    public void setBusinessPartnerId(String businessPartnerId) {
        this.BusinessPartnerId = businessPartnerId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.CustomerTypeName = customerTypeName;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

}
