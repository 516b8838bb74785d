/*
 * Builds ForgetPresenter instances as a Dagger Factory. get() pulls a ForgetApi and a SmscodeApi
 * from its providers, constructs the presenter, runs members injection on it and returns it.
 */
package com.example.leagues.presenter;

import com.example.leagues.net.ForgetApi;
import com.example.leagues.net.SmscodeApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  private final MembersInjector<ForgetPresenter> forgetPresenterMembersInjector;

  private final Provider<ForgetApi> forgetApiProvider;

  private final Provider<SmscodeApi> smscodeApiProvider;

  public ForgetPresenter_Factory(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector,
      Provider<ForgetApi> forgetApiProvider,
      Provider<SmscodeApi> smscodeApiProvider) {
    this.forgetPresenterMembersInjector = forgetPresenterMembersInjector;
    this.forgetApiProvider = forgetApiProvider;
    this.smscodeApiProvider = smscodeApiProvider;
  }

  /**
   * Each call asks both providers again and makes a new presenter, so whether the Api objects are
   * shared depends on the providers, not on this factory.
   */
  @Override
  public ForgetPresenter get() {
    return MembersInjectors.injectMembers(
        forgetPresenterMembersInjector,
        new ForgetPresenter(forgetApiProvider.get(), smscodeApiProvider.get()));
  }

  /**
   * Static entry point that only wraps the three arguments in a new factory.
   */
  public static Factory<ForgetPresenter> create(
      MembersInjector<ForgetPresenter> forgetPresenterMembersInjector,
      Provider<ForgetApi> forgetApiProvider,
      Provider<SmscodeApi> smscodeApiProvider) {
    return new ForgetPresenter_Factory(
        forgetPresenterMembersInjector, forgetApiProvider, smscodeApiProvider);
  }
}
