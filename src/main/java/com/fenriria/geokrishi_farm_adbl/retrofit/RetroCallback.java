package com.fenriria.geokrishi_farm_adbl.retrofit;

/**
 * What a RetroHelper call reports, on the main thread: loading, then finished, then one result.
 * Java, so that implementers may take the texts and the body as nullable or not.
 */
public interface RetroCallback<T> {

  /**
   * Called at once on the thread that calls enqueue, before the request goes out; every other
   * method comes on the main thread.
   */
  void onLoading();

  void onFinished();

  /** A 2xx answer with its body (null when the server sent none). */
  void onSuccess(int code, T response);

  /** The request failed in another way: the answer could not be read, or the call went wrong. */
  void onError(int code, String message);

  /** A non-2xx answer: the server's message (or the status line), and the error body as text. */
  void onHttpException(String message, String errorBody);

  /**
   * A timeout comes here, never to onIOException.
   */
  void onSocketTimeoutException(String message);

  void onIOException(String message);
}
