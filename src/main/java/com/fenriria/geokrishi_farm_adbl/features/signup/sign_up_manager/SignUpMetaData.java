/*
 * Holds the fields a registration needs, plus status flags, as a mutable bean that SignUpManager
 * stores and SignUpActivity turns into a SignUpRequest. The name, gender, username and password
 * fields start as empty strings, so a record whose setters were never called still yields non-null
 * values for the request's non-null parameters. The device id, address fields and promo code start
 * null and pass to the request unchanged.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager;

/**
 * What the sign-up steps have filled in so far, kept by SignUpManager between the two dialogs. Java, so
 * that the first-step flag reads the same as the field firstScreenFullFilled and as
 * isFirstScreenFullFilled.
 */
public class SignUpMetaData {

  /**
   * This is the only public field here; it is also reachable through its accessors.
   */
  public boolean firstScreenFullFilled;
  private String firstName = "";
  private String lastName = "";
  /**
   * Lowercased by SignUpActivity when the request is built.
   */
  private String gender = "";
  private String username = "";
  private String password = "";
  private String deviceId;
  /**
   * Set true by SignUpActivity after a successful registration, then persisted with the rest of
   * the record.
   */
  private boolean userRegistered;
  private boolean loggedInForFirstTime;
  /**
   * Boxed so that an unchosen province stays null, matching the nullable provinceID of
   * SignUpRequest.
   */
  private Integer provinceID;
  private String districtName;
  private String municipalityName;
  private String wardNo;
  private String promoCode;

  public boolean isFirstScreenFullFilled() {
    return firstScreenFullFilled;
  }

  public void setFirstScreenFullFilled(boolean firstScreenFullFilled) {
    this.firstScreenFullFilled = firstScreenFullFilled;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public boolean isUserRegistered() {
    return userRegistered;
  }

  public void setUserRegistered(boolean userRegistered) {
    this.userRegistered = userRegistered;
  }

  public boolean isLoggedInForFirstTime() {
    return loggedInForFirstTime;
  }

  public void setLoggedInForFirstTime(boolean loggedInForFirstTime) {
    this.loggedInForFirstTime = loggedInForFirstTime;
  }

  public Integer getProvinceID() {
    return provinceID;
  }

  public void setProvinceID(Integer provinceID) {
    this.provinceID = provinceID;
  }

  public String getDistrictName() {
    return districtName;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public String getMunicipalityName() {
    return municipalityName;
  }

  public void setMunicipalityName(String municipalityName) {
    this.municipalityName = municipalityName;
  }

  public String getWardNo() {
    return wardNo;
  }

  public void setWardNo(String wardNo) {
    this.wardNo = wardNo;
  }

  public String getPromoCode() {
    return promoCode;
  }

  public void setPromoCode(String promoCode) {
    this.promoCode = promoCode;
  }
}
