/*
 * Both request paths share one pattern. The Api layer's Observable is subscribed, and every
 * outcome, reply or error, is routed to one view callback per request. The two Api objects arrive
 * through the injected constructor and are never replaced afterwards, so every request reuses
 * them.
 */
package com.example.leagues.presenter;

import com.example.leagues.base.BasePresenter;
import com.example.leagues.bean.ForgetBean;
import com.example.leagues.bean.YzmBean;
import com.example.leagues.contract.ForgetContract;
import com.example.leagues.net.ForgetApi;
import com.example.leagues.net.SmscodeApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Runs password reset and SMS code requests on the io scheduler and delivers results to the view
 * on the main thread. An error (no network, an HTTP error status) reaches the view as a failed
 * reply (code 0) with the network message.
 */
public class ForgetPresenter extends BasePresenter<ForgetContract.View> implements ForgetContract.Presenter {

    private ForgetApi forgetApi;
    private  SmscodeApi smscodeApi;

    @Inject
    public ForgetPresenter(ForgetApi forgetApi, SmscodeApi smscodeApi) {
        this.forgetApi = forgetApi;
        this.smscodeApi = smscodeApi;
    }

    @Override
    public void forgetPresenter(String mobile, String password, String smscode) {
        // observeOn puts onNext and onError on the main thread for the view call, while
        // subscribeOn moves the network work to io. subscribeOn takes effect wherever it sits in
        // the chain.
        forgetApi.getForget(mobile,password,smscode) .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ForgetBean>() {
                    // Any error, not only a missing connection, produces a new bean carrying only
                    // the fixed message. It is delivered through the same callback as a real
                    // reply, so the view must read the bean's fields to tell the two cases apart.
                    @Override
                    public void onError(Throwable e) {
                        ForgetBean forgetBean = new ForgetBean();
                        forgetBean.setMessage("网络未连接");
                        mView.forgetPresenterSuccess_Ok(forgetBean);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetBean forgetBean) {
                        mView.forgetPresenterSuccess_Ok(forgetBean);
                    }
                });


    }

    @Override
    public void yzmPresenter(String mobile, int smsmode) {
        // Same scheduling as the reset chain. Here too an error becomes a new YzmBean with the
        // fixed message, passed to smscodePresenterSuccess_Ok like a normal reply.
        smscodeApi.getForget(mobile,smsmode) .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<YzmBean>() {
                    @Override
                    public void onError(Throwable e) {
                        YzmBean yzmBean = new YzmBean();
                        yzmBean.setMessage("网络未连接");
                        mView.smscodePresenterSuccess_Ok(yzmBean);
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
