/*
 * Interface for one HTTP request that can be queued with a callback, cancelled, checked for
 * cancellation, copied or read back as its Request.
 */
package net.retrofit;

import okhttp3.Request;

public interface Call<T> extends Cloneable {
  void cancel();

  Call<T> cloneCall();

  void enqueue(Callback<T> callback);

  boolean isCanceled();

  Request request();
}
