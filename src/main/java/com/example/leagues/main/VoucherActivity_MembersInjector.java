/*
 * Injects a presenter into a VoucherActivity by passing its stored ForgetPresenter provider to the
 * base-activity injector, and create wraps one provider in a new injector.
 */
package com.example.leagues.main;

import com.example.leagues.base.BaseActivity_MembersInjector;
import com.example.leagues.presenter.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherActivity_MembersInjector implements MembersInjector<VoucherActivity> {
  private final Provider<ForgetPresenter> mPresenterProvider;

  public VoucherActivity_MembersInjector(Provider<ForgetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherActivity> create(
      Provider<ForgetPresenter> mPresenterProvider) {
    return new VoucherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherActivity instance) {
    // A null activity is refused before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is set through the base-activity injector, which receives the provider
    // itself, not an instance fetched here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
