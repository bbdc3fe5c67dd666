/*
 * Receives the outcome of a queued Call: either a response or the throwable that stopped one.
 */
package net.retrofit;

import retrofit2.Response;

public interface Callback<T> {
  void onFailure(Call<T> call, Throwable t);

  void onResponse(Call<T> call, Response<T> response);
}
