/*
 * Supplies an OkHttpClient.Builder to Dagger by calling HttpModule.OkHttp() on every get(), with
 * no caching here. A null return is turned into a NullPointerException with the given message
 * rather than being passed on.
 */
package com.example.leagues.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_OkHttpFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_OkHttpFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.OkHttp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new HttpModule_OkHttpFactory(module);
  }
}
