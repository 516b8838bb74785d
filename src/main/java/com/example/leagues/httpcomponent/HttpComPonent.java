/*
 * Declares the four activity injection points that DaggerHttpComPonent implements by filling each
 * activity's injectable fields from providers backed by HttpModule.
 */
package com.example.leagues.httpcomponent;

import com.example.leagues.login.ForgetActivity;
import com.example.leagues.login.LoginActivity;
import com.example.leagues.login.ResignActivity;
import com.example.leagues.main.VoucherActivity;
import com.example.leagues.module.HttpModule;

import dagger.Component;

/**
 * All four activities draw their dependencies from HttpModule alone.
 */
@Component(modules = HttpModule.class)
public interface HttpComPonent {
    void inject(LoginActivity loginActivity);

    void inject(ForgetActivity forgetActivity);

    /**
     * The implementation fills this activity from the ForgetPresenter provider.
     */
    void inject(VoucherActivity voucherActivity);

    void inject(ResignActivity resignActivity);

}
