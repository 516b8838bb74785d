/*
 * Builds the object graph behind four screens. One HttpModule supplies an OkHttpClient.Builder
 * provider, which feeds four API providers; those feed three presenter factories, which feed one
 * members injector per activity. The Builder picks or defaults the module, the private constructor
 * runs initialize once, and each inject method hands its activity to the matching injector. The
 * SmscodeApi provider is shared by all three presenters, and the ForgetPresenter provider serves
 * both ForgetActivity and VoucherActivity. Each build call yields a separate component with its
 * own providers.
 */
package com.example.leagues.httpcomponent;

import com.example.leagues.login.ForgetActivity;
import com.example.leagues.login.ForgetActivity_MembersInjector;
import com.example.leagues.login.LoginActivity;
import com.example.leagues.login.LoginActivity_MembersInjector;
import com.example.leagues.login.ResignActivity;
import com.example.leagues.login.ResignActivity_MembersInjector;
import com.example.leagues.main.VoucherActivity;
import com.example.leagues.main.VoucherActivity_MembersInjector;
import com.example.leagues.module.HttpModule;
import com.example.leagues.module.HttpModule_OkHttpFactory;
import com.example.leagues.module.HttpModule_ProvideForgetApiFactory;
import com.example.leagues.module.HttpModule_ProvideLoginApiFactory;
import com.example.leagues.module.HttpModule_ProvideResignApiFactory;
import com.example.leagues.module.HttpModule_ProvideSmscodeApiFactory;
import com.example.leagues.net.ForgetApi;
import com.example.leagues.net.LoginApi;
import com.example.leagues.net.ResignApi;
import com.example.leagues.net.SmscodeApi;
import com.example.leagues.presenter.ForgetPresenter;
import com.example.leagues.presenter.ForgetPresenter_Factory;
import com.example.leagues.presenter.LoginPresenter;
import com.example.leagues.presenter.LoginPresenter_Factory;
import com.example.leagues.presenter.ResignPresenter;
import com.example.leagues.presenter.ResignPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerHttpComPonent implements HttpComPonent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<ForgetActivity> forgetActivityMembersInjector;

  private MembersInjector<VoucherActivity> voucherActivityMembersInjector;

  /**
   * Root of every API provider. It is assigned first in initialize because each API factory keeps
   * the value this field holds when that factory is created.
   */
  private Provider<OkHttpClient.Builder> OkHttpProvider;

  private Provider<LoginApi> provideLoginApiProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<SmscodeApi> provideSmscodeApiProvider;

  private Provider<ForgetApi> provideForgetApiProvider;

  private Provider<ForgetPresenter> forgetPresenterProvider;

  private MembersInjector<ResignActivity> resignActivityMembersInjector;

  private Provider<ResignApi> provideResignApiProvider;

  private Provider<ResignPresenter> resignPresenterProvider;

  /**
   * Private, so instances come only through builder() or create(), and httpModule is always set
   * before initialize reads it.
   */
  private DaggerHttpComPonent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), using the default HttpModule that build constructs.
   */
  public static HttpComPonent create() {
    return new Builder().build();
  }

  /**
   * Assignment order matters because each factory receives provider references as they stand at
   * that moment. A provider must be assigned before any factory that consumes it, or the consumer
   * would hold null.
   */
  private void initialize(final Builder builder) {
    this.OkHttpProvider = HttpModule_OkHttpFactory.create(builder.httpModule);
    this.provideLoginApiProvider =
        HttpModule_ProvideLoginApiFactory.create(builder.httpModule, OkHttpProvider);
    this.provideSmscodeApiProvider =
        HttpModule_ProvideSmscodeApiFactory.create(builder.httpModule, OkHttpProvider);
    // noOp means no member injection runs on a presenter after its factory builds it, so a
    // presenter's dependencies come only through its two API providers.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            provideLoginApiProvider,
            provideSmscodeApiProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);
    this.provideForgetApiProvider =
        HttpModule_ProvideForgetApiFactory.create(builder.httpModule, OkHttpProvider);
    this.forgetPresenterProvider =
        ForgetPresenter_Factory.create(
            MembersInjectors.<ForgetPresenter>noOp(),
            provideForgetApiProvider,
            provideSmscodeApiProvider);
    this.forgetActivityMembersInjector =
        ForgetActivity_MembersInjector.create(forgetPresenterProvider);
    // VoucherActivity is wired to the same ForgetPresenter provider as ForgetActivity, so it
    // receives a ForgetPresenter rather than a presenter of its own.
    this.voucherActivityMembersInjector =
        VoucherActivity_MembersInjector.create(forgetPresenterProvider);
    this.provideResignApiProvider =
        HttpModule_ProvideResignApiFactory.create(builder.httpModule, OkHttpProvider);
    this.resignPresenterProvider =
        ResignPresenter_Factory.create(
            MembersInjectors.<ResignPresenter>noOp(),
            provideResignApiProvider,
            provideSmscodeApiProvider);
    this.resignActivityMembersInjector =
        ResignActivity_MembersInjector.create(resignPresenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ForgetActivity forgetActivity) {
    forgetActivityMembersInjector.injectMembers(forgetActivity);
  }

  @Override
  public void inject(VoucherActivity voucherActivity) {
    voucherActivityMembersInjector.injectMembers(voucherActivity);
  }

  @Override
  public void inject(ResignActivity resignActivity) {
    resignActivityMembersInjector.injectMembers(resignActivity);
  }

  public static final class Builder {
    private HttpModule httpModule;

    private Builder() {}

    /**
     * Falls back to a default HttpModule when httpModule was never called, so initialize always
     * gets a non-null module.
     */
    public HttpComPonent build() {
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerHttpComPonent(this);
    }

    public Builder httpModule(HttpModule httpModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so an explicit null is
      // rejected here rather than replaced by the default in build.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
