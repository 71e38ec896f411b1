/*
 * Wraps Call.enqueue so callers get one fixed sequence. onLoading comes synchronously; then, on
 * the main thread, onFinished is followed by exactly one of onSuccess, onHttpException,
 * onSocketTimeoutException, onIOException or onError. Failures are sorted by exception type, and a
 * non-2xx body is read once and turned into a message. The upload fields are filled from the
 * multipart parts before sending and set to their totals when the call succeeds. Reusing an
 * instance adds a second call's files to the first call's counts.
 */
package com.fenriria.geokrishi_farm_adbl.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a Retrofit call and reports it to a RetroCallback on the main thread. It also counts the files
 * that a multipart request uploads, for the progress dialog.
 */
public class RetroHelper<T> {

  /**
   * Bytes per mebibyte: 3,145,728 bytes make 3.0.
   */
  private static final double MB = 1024.0 * 1024.0;

  /**
   * Posting to the main looper puts every result on the main thread, whichever thread Retrofit
   * calls back on.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private int totalUploadPercent;
  private int totalFileCount;
  private int totalUploadedFileCount;
  private double totalFileUploadedInMb;
  private double totalFileInMb;

  public void enqueue(Call<T> call, RetroCallback<T> callback) {
    countFiles(call.request().body());
    callback.onLoading();
    call.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, Response<T> response) {
        // The error body is read before posting, because a ResponseBody can be read only once. The
        // same text then serves both the message and the errorBody argument.
        String errorBody = response.isSuccessful() ? null : readErrorBody(response.errorBody());
        mainHandler.post(() -> {
          callback.onFinished();
          if (response.isSuccessful()) {
            totalUploadPercent = 100;
            totalUploadedFileCount = totalFileCount;
            totalFileUploadedInMb = totalFileInMb;
            callback.onSuccess(response.code(), response.body());
          } else {
            callback.onHttpException(messageOf(response, errorBody), errorBody == null ? "" : errorBody);
          }
        });
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        String message = t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage();
        mainHandler.post(() -> {
          callback.onFinished();
          // SocketTimeoutException is an IOException, so it is tested first; otherwise timeouts
          // would land in onIOException.
          if (t instanceof SocketTimeoutException) {
            callback.onSocketTimeoutException(message);
          } else if (t instanceof HttpException) {
            HttpException http = (HttpException) t;
            callback.onHttpException(message, readErrorBody(http.response() == null ? null : http.response().errorBody()));
          } else if (t instanceof IOException) {
            callback.onIOException(message);
          } else {
            // Any other throwable has no HTTP status, hence -1.
            callback.onError(-1, message);
          }
        });
      }
    });
  }

  private void countFiles(RequestBody body) {
    if (!(body instanceof MultipartBody)) {
      return;
    }
    long bytes = 0;
    for (MultipartBody.Part part : ((MultipartBody) body).parts()) {
      String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
      // A part counts as a file only when its Content-Disposition carries a file name, so JSON
      // record parts are left out.
      if (disposition != null && disposition.contains("filename=")) {
        totalFileCount++;
        try {
          bytes += part.body().contentLength();
        } catch (IOException ignored) {
          // A part of unknown length counts as a file, not in the size.
        }
      }
    }
    totalFileInMb = bytes / MB;
  }

  private static String readErrorBody(ResponseBody body) {
    if (body == null) {
      return "";
    }
    try {
      return body.string();
    } catch (IOException e) {
      return "";
    }
  }

  /** The "message" of a JSON error body where there is one, else the status line. */
  private static String messageOf(Response<?> response, String errorBody) {
    try {
      // Malformed text throws JsonSyntaxException, and an empty body or a non-object throws from
      // getAsJsonObject; both are caught below.
      JsonObject json = JsonParser.parseString(errorBody).getAsJsonObject();
      if (json.has("message") && json.get("message").isJsonPrimitive()) {
        return json.get("message").getAsString();
      }
    } catch (RuntimeException notJson) {
      // Falls back to the status line.
    }
    // A 404 with reason "Not Found" gives "HTTP 404 Not Found"; an empty reason, as in HTTP/2,
    // gives "HTTP 404".
    return "HTTP " + response.code() + (response.message().isEmpty() ? "" : " " + response.message());
  }

  public int getTotalUploadPercent() {
    return totalUploadPercent;
  }

  public int getTotalFileCount() {
    return totalFileCount;
  }

  public int getTotalUploadedFileCount() {
    return totalUploadedFileCount;
  }

  public double getTotalFileUploadedInMb() {
    return totalFileUploadedInMb;
  }

  public double getTotalFileInMb() {
    return totalFileInMb;
  }
}
