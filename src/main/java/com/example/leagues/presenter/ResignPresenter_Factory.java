/*
 * Builds ResignPresenter instances as a Dagger Factory. get() takes a ResignApi and a SmscodeApi
 * from its providers, constructs the presenter, applies members injection to it and returns the
 * result.
 */
package com.example.leagues.presenter;

import com.example.leagues.net.ResignApi;
import com.example.leagues.net.SmscodeApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResignPresenter_Factory implements Factory<ResignPresenter> {
  private final MembersInjector<ResignPresenter> resignPresenterMembersInjector;

  private final Provider<ResignApi> resignApiProvider;

  private final Provider<SmscodeApi> smscodeApiProvider;

  public ResignPresenter_Factory(
      MembersInjector<ResignPresenter> resignPresenterMembersInjector,
      Provider<ResignApi> resignApiProvider,
      Provider<SmscodeApi> smscodeApiProvider) {
    this.resignPresenterMembersInjector = resignPresenterMembersInjector;
    this.resignApiProvider = resignApiProvider;
    this.smscodeApiProvider = smscodeApiProvider;
  }

  /**
   * Each call builds a new presenter and asks both providers again, so any sharing of the Api
   * objects comes from the providers themselves.
   */
  @Override
  public ResignPresenter get() {
    return MembersInjectors.injectMembers(
        resignPresenterMembersInjector,
        new ResignPresenter(resignApiProvider.get(), smscodeApiProvider.get()));
  }

  /**
   * Static helper that only passes its three arguments to the constructor.
   */
  public static Factory<ResignPresenter> create(
      MembersInjector<ResignPresenter> resignPresenterMembersInjector,
      Provider<ResignApi> resignApiProvider,
      Provider<SmscodeApi> smscodeApiProvider) {
    return new ResignPresenter_Factory(
        resignPresenterMembersInjector, resignApiProvider, smscodeApiProvider);
  }
}
