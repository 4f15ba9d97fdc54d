/*
 * Holds a business partner's first name, last name, business name and id as Strings set once by
 * the constructor. It offers getters only, though code in the same package can still assign the
 * package-private fields.
 */
package com.ralrotor.salesapps.Model;

public class SelectExistingBpMD {
    String FirstName, LastName, BusinessName, BusinessPartnerId;

    public SelectExistingBpMD(String firstName, String lastName, String businessName, String businessPartnerId) {
        FirstName = firstName;
        LastName = lastName;
        BusinessName = businessName;
        BusinessPartnerId = businessPartnerId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getBusinessPartnerId() {
        return BusinessPartnerId;
    }
}
