/*
 * Holds app-wide settings as plain fields. Each accessor only reads or writes one field, with no
 * checks, so reference fields stay null and flags stay false until a setter runs.
 */
package com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta;

import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenter;
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika;

/**
 * The app's own settings and flags, kept by AppMetaManager. Java, so that the intro flag reads the same
 * as the field introSeen, the property isIntroSeen and setIntroSeen().
 */
public class AppMetaData {

  /**
   * Public as well as reachable through isIntroSeen and setIntroSeen, so code can change it
   * without calling the setter.
   */
  public boolean introSeen;
  private String serviceToken;
  private String usernameForCacheCheck;
  /**
   * Holds the username and password pair; null until setRememberMe is called.
   */
  private RememberMe rememberMe;
  private WeatherPalika weatherCity;
  private MarketCenter marketCenter;
  /**
   * False until set; its accessors spell CSA in capitals, but the field does not.
   */
  private boolean csaContentDownloaded;

  public boolean isIntroSeen() {
    return introSeen;
  }

  public void setIntroSeen(boolean introSeen) {
    this.introSeen = introSeen;
  }

  public String getServiceToken() {
    return serviceToken;
  }

  public void setServiceToken(String serviceToken) {
    this.serviceToken = serviceToken;
  }

  public String getUsernameForCacheCheck() {
    return usernameForCacheCheck;
  }

  public void setUsernameForCacheCheck(String usernameForCacheCheck) {
    this.usernameForCacheCheck = usernameForCacheCheck;
  }

  public RememberMe getRememberMe() {
    return rememberMe;
  }

  public void setRememberMe(RememberMe rememberMe) {
    this.rememberMe = rememberMe;
  }

  public WeatherPalika getWeatherCity() {
    return weatherCity;
  }

  public void setWeatherCity(WeatherPalika weatherCity) {
    this.weatherCity = weatherCity;
  }

  public MarketCenter getMarketCenter() {
    return marketCenter;
  }

  public void setMarketCenter(MarketCenter marketCenter) {
    this.marketCenter = marketCenter;
  }

  public boolean isCSAContentDownloaded() {
    return csaContentDownloaded;
  }

  public void setCSAContentDownloaded(boolean csaContentDownloaded) {
    this.csaContentDownloaded = csaContentDownloaded;
  }
}
