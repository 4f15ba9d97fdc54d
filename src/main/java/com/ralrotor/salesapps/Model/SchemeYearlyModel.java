/*
 * Holds one scheme listing with its id, name, photo, description, price, type and validity window.
 * Every value, including SchemePrice, SchemeId and the ValidFrom and ValidTo bounds, is stored as
 * a String. Any arithmetic on the price or comparison of dates therefore needs parsing by the
 * caller, and nothing here checks that ValidFrom is not after ValidTo. Fields are public and also
 * exposed through plain accessors.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class SchemeYearlyModel  implements Serializable {



  public String SchemeId;
  public String SchemeName;
  public String SchemePhoto;
  public String SchemeDescription;
  public String SchemePrice;
  public String SchemeTypeId;
  public String SchemeTypeName;
  public String ValidFrom;
  public String ValidTo;

  /**
   * Nine String parameters in a row, so a swapped pair such as ValidFrom and ValidTo compiles
   * without error. The order must match this list, which ends with SchemeTypeId, SchemeTypeName,
   * ValidFrom and ValidTo.
   */
  public SchemeYearlyModel(String SchemeId,
                           String SchemeName,
                           String SchemePhoto,
                           String SchemeDescription,
                           String SchemePrice,
                           String SchemeTypeId,
                           String SchemeTypeName,
                           String ValidFrom,
                           String ValidTo

  ) {

    this.SchemeId = SchemeId;
    this.SchemeName = SchemeName;
    this.SchemePhoto = SchemePhoto;
    this.SchemeDescription = SchemeDescription;
    this.SchemePrice = SchemePrice;
    this.SchemeTypeId = SchemeTypeId;
    this.SchemeTypeName = SchemeTypeName;
    this.ValidFrom = ValidFrom;
    this.ValidTo = ValidTo;

  }

  /**
   * Leaves all nine fields null until they are set.
   */
  public SchemeYearlyModel() {

  }

  public String getSchemeTypeId() {
    return SchemeTypeId;
  }

  public void setSchemeTypeId(String SchemeTypeId) {
    this.SchemeTypeId = SchemeTypeId;
  }
  public String getSchemeId() {
    return SchemeId;
  }

  public void setSchemeId(String SchemeId) {
    this.SchemeId = SchemeId;
  }

  public String getSchemePhoto() {
    return SchemePhoto;
  }

  public void setSchemePhoto(String SchemePhoto) {
    this.SchemePhoto = SchemePhoto;
  }

  public String getValidTo() {
    return ValidTo;
  }

  public void setValidTo(String ValidTo) {
    this.ValidTo = ValidTo;
  }

  public String getSchemeDescription() {
    return SchemeDescription;
  }

  public void setSchemeDescription(String SchemeDescription) {
    this.SchemeDescription = SchemeDescription;
  }

  public String getSchemePrice() {
    return SchemePrice;
  }

  public void setSchemePrice(String SchemePrice) {
    this.SchemePrice = SchemePrice;
  }

  public String getValidFrom() {
    return ValidFrom;
  }

  public void setValidFrom(String ValidFrom) {
    this.ValidFrom = ValidFrom;
  }

  public String getSchemeName() {
    return SchemeName;
  }

  public void setSchemeName(String SchemeName) {
    this.SchemeName = SchemeName;
  }

  public String getSchemeTypeName() {
    return SchemeTypeName;
  }

  public void setSchemeTypeName(String SchemeTypeName) {
    this.SchemeTypeName = SchemeTypeName;
  }




}
