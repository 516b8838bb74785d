/*
 * Gives Dagger a SmscodeApi by calling HttpModule.provideSmscodeApi with the OkHttpClient.Builder
 * that builderProvider returns at that moment. Preconditions.checkNotNull throws a
 * NullPointerException rather than returning a null service.
 */
package com.example.leagues.module;

import com.example.leagues.net.SmscodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideSmscodeApiFactory implements Factory<SmscodeApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideSmscodeApiFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public SmscodeApi get() {
    // The builder is requested inside get(), not in the constructor, so no network setup happens
    // until a SmscodeApi is actually asked for.
    return Preconditions.checkNotNull(
        module.provideSmscodeApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmscodeApi> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideSmscodeApiFactory(module, builderProvider);
  }
}
