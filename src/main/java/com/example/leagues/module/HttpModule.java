/*
 * Supplies Dagger with four network API wrappers for login, registration, password reset and SMS
 * codes. Each provider takes an OkHttpClient.Builder from OkHttp(). It builds a Retrofit instance
 * against Api.LOGIN_URL with Gson conversion and RxJava2 call adaptation, creates the matching
 * service interface, and passes it to the wrapper's static factory.
 */
package com.example.leagues.module;

import com.example.leagues.net.ForgetApi;
import com.example.leagues.net.ForgetApiService;
import com.example.leagues.net.LoginApi;
import com.example.leagues.net.LoginApiService;
import com.example.leagues.net.ResignApi;
import com.example.leagues.net.ResignApiService;
import com.example.leagues.net.SmscodeApi;
import com.example.leagues.net.SmscodeApiService;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Rx services of login, register, password reset and SMS codes on Api.LOGIN_URL.
 */
@Module
public class HttpModule {

    @Provides
    OkHttpClient.Builder OkHttp() {
        // The module has no scope annotation, so each injection gets a fresh builder and every
        // provider builds its own client from it.
        return new OkHttpClient.Builder();
    }

    @Provides
    LoginApi provideLoginApi(OkHttpClient.Builder builder) {
        return LoginApi.getLoginApi(buildRetrofit(builder).create(LoginApiService.class));
    }

    @Provides
    ForgetApi provideForgetApi(OkHttpClient.Builder builder) {
        return ForgetApi.getForgetApi(buildRetrofit(builder).create(ForgetApiService.class));
    }

    @Provides
    ResignApi provideResignApi(OkHttpClient.Builder builder) {
        return ResignApi.getResignApi(buildRetrofit(builder).create(ResignApiService.class));
    }

    @Provides
    SmscodeApi provideSmscodeApi(OkHttpClient.Builder builder) {
        return SmscodeApi.getSmscodeApi(buildRetrofit(builder).create(SmscodeApiService.class));
    }

    /**
     * Shared by all four providers so they agree on base URL, converter and call adapter; Retrofit
     * requires the base URL to end with a slash.
     */
    private Retrofit buildRetrofit(OkHttpClient.Builder builder) {
        return new Retrofit.Builder()
                .baseUrl(Api.LOGIN_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
