/*
 * Gives ResignActivity its presenter by passing it, together with the stored provider, to the
 * shared base-activity injector.
 */
package com.example.leagues.login;

import com.example.leagues.base.BaseActivity_MembersInjector;
import com.example.leagues.presenter.ResignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResignActivity_MembersInjector implements MembersInjector<ResignActivity> {
  /**
   * Held for the injector's lifetime and reused on every injectMembers call.
   */
  private final Provider<ResignPresenter> mPresenterProvider;

  public ResignActivity_MembersInjector(Provider<ResignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ResignActivity> create(
      Provider<ResignPresenter> mPresenterProvider) {
    return new ResignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResignActivity instance) {
    // A null instance is refused up front with a NullPointerException that carries a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
