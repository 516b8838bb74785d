/*
 * Supplies ForgetActivity's presenter by passing the activity and a ForgetPresenter provider to
 * BaseActivity_MembersInjector.injectMPresenter. DaggerHttpComPonent obtains it through create
 * during initialize.
 */
package com.example.leagues.login;

import com.example.leagues.base.BaseActivity_MembersInjector;
import com.example.leagues.presenter.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetActivity_MembersInjector implements MembersInjector<ForgetActivity> {
  private final Provider<ForgetPresenter> mPresenterProvider;

  public ForgetActivity_MembersInjector(Provider<ForgetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetActivity> create(
      Provider<ForgetPresenter> mPresenterProvider) {
    return new ForgetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetActivity instance) {
    // A null activity fails with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
