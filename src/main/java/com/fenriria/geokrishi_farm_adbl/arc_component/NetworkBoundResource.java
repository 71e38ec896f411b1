package com.fenriria.geokrishi_farm_adbl.arc_component;

/**
 * One request of a repository: what is stored locally first, then the network where that is due.
 * Java, so that subclasses may take the error text as String or String?.
 */
public abstract class NetworkBoundResource<T> {

  /** Starts the request, or tells that there is no internet. */
  public void start() {
    // Without internet, loadFromDb is skipped too, so nothing stored is shown; only
    // setNoInternetAvailableMessage runs.
    if (checkInternetAvailable()) {
      loadFromDb();
    } else {
      setNoInternetAvailableMessage();
    }
  }

  public abstract void setLiveData(T t);

  public abstract void setErrorLiveData(String errorMessage);

  public abstract void setNoInternetAvailableMessage();

  public abstract boolean shouldFetchFromNetwork();

  public abstract boolean checkInternetAvailable();

  public abstract void loadFromDb();

  public abstract void saveInDB(T t);

  public abstract void sendNetworkRequest();
}
