/*
 * Builds LoginPresenter instances as a Dagger Factory. get() takes a LoginApi and a SmscodeApi
 * from its providers, constructs the presenter, applies members injection and returns it.
 */
package com.example.leagues.presenter;

import com.example.leagues.net.LoginApi;
import com.example.leagues.net.SmscodeApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<SmscodeApi> smscodeApiProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginApi> loginApiProvider,
      Provider<SmscodeApi> smscodeApiProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.loginApiProvider = loginApiProvider;
    this.smscodeApiProvider = smscodeApiProvider;
  }

  /**
   * A new presenter is made on every call, with fresh lookups from both providers. Any sharing of
   * the Api objects is decided by those providers.
   */
  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(loginApiProvider.get(), smscodeApiProvider.get()));
  }

  /**
   * Static helper that only wraps its three arguments in a new factory.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginApi> loginApiProvider,
      Provider<SmscodeApi> smscodeApiProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector, loginApiProvider, smscodeApiProvider);
  }
}
