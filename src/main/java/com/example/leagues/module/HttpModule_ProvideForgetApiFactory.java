/*
 * Builds the ForgetApi for Dagger. get() first asks builderProvider for an OkHttpClient.Builder,
 * then passes it to HttpModule.provideForgetApi and rejects a null result with a
 * NullPointerException. Nothing is cached in this class, so every get() repeats both calls unless
 * the provider itself returns a shared builder.
 */
package com.example.leagues.module;

import com.example.leagues.net.ForgetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideForgetApiFactory implements Factory<ForgetApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideForgetApiFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ForgetApi get() {
    return Preconditions.checkNotNull(
        module.provideForgetApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that hands the result back typed as the Factory
   * interface.
   */
  public static Factory<ForgetApi> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideForgetApiFactory(module, builderProvider);
  }
}
