/*
 * Pairs two password strings; the no-argument constructor leaves both null.
 */
package com.ralrotor.salesapps.Model;

public class ChangePassModel {

    public String onlPass;
    public String newPass;

    public ChangePassModel(){

    }

    public ChangePassModel(String onlPass, String newPass){
        this.onlPass=onlPass;
        this.newPass=newPass;
    }
}
