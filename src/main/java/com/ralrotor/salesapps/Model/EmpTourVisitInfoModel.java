/*
 * Serializable holder for a single public id string that starts empty.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class EmpTourVisitInfoModel implements Serializable {
    public  String ParentEmployeeId="";
}
