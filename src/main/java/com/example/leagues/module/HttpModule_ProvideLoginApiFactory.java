/*
 * Produces a LoginApi for Dagger from HttpModule.provideLoginApi, feeding it the
 * OkHttpClient.Builder taken from builderProvider at call time. A null result fails fast with a
 * NullPointerException.
 */
package com.example.leagues.module;

import com.example.leagues.net.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideLoginApiFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public LoginApi get() {
    return Preconditions.checkNotNull(
        module.provideLoginApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create() only wraps the constructor. Because nothing is stored, each get() asks the provider
   * for a builder and calls the module again.
   */
  public static Factory<LoginApi> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideLoginApiFactory(module, builderProvider);
  }
}
