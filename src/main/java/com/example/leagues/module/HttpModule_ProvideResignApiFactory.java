/*
 * Hands Dagger a ResignApi. get() pulls an OkHttpClient.Builder from builderProvider, passes it to
 * HttpModule.provideResignApi and returns the result. If the module returns null, it throws a
 * NullPointerException with the fixed message.
 */
package com.example.leagues.module;

import com.example.leagues.net.ResignApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideResignApiFactory implements Factory<ResignApi> {
  private final HttpModule module;

  /**
   * A Provider is held instead of a builder, so the builder is fetched anew on each get() and
   * whatever the provider returns decides sharing.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideResignApiFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ResignApi get() {
    return Preconditions.checkNotNull(
        module.provideResignApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResignApi> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideResignApiFactory(module, builderProvider);
  }
}
