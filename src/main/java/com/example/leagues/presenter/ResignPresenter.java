/*
 * Sends registration and SMS code requests through the injected ResignApi and SmscodeApi and
 * passes each reply to its own view callback. Both chains run the request on the io scheduler and
 * deliver to the view on the main thread. In both, an error ends the chain without any view
 * callback.
 */
package com.example.leagues.presenter;

import com.example.leagues.base.BasePresenter;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.YzmBean;
import com.example.leagues.contract.ResignContract;
import com.example.leagues.net.ResignApi;
import com.example.leagues.net.SmscodeApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ResignPresenter extends BasePresenter<ResignContract.View> implements ResignContract.Presenter{


    private ResignApi resignApi;
    private SmscodeApi smscodeApi;


    @Inject
    public ResignPresenter(ResignApi resignApi, SmscodeApi smscodeApi) {
        this.resignApi = resignApi;
        this.smscodeApi = smscodeApi;
    }

    @Override
    public void resignPresenter(String phone, String password, String smscode, String email, String invitationCode) {
        // The arguments are forwarded in order as phone, password, smscode, email,
        // invitationCode. Reordering them here would send the wrong fields.
        resignApi.getResign(phone,password,smscode,email,invitationCode).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResignBean>() {
                    // With this empty handler a failed registration ends silently, with no log
                    // entry and no view call.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The reply is passed on unchanged, so the view must read the ResignBean to
                    // learn whether registration succeeded.
                    @Override
                    public void onNext(ResignBean resignBean) {
                        mView.resignPresenterSuccess_Ok(resignBean);
                    }
                });
    }

    /**
     * Same SMS code chain as in the other presenters: mobile and smsmode go to
     * SmscodeApi.getForget, and only a reply reaches smscodePresenterSuccess_Ok.
     */
    @Override
    public void yzmPresenter(String mobile, int smsmode) {
        smscodeApi.getForget(mobile,smsmode) .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<YzmBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YzmBean YzmBean) {
                        mView.smscodePresenterSuccess_Ok(YzmBean);
                    }
                });
    }
}
