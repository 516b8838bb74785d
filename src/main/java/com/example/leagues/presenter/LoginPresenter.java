/*
 * Sends login and SMS code requests and forwards replies to the view on the main thread. Both
 * chains subscribe on the io scheduler. The view only hears about a request when a reply arrives,
 * because neither error handler calls it.
 */
package com.example.leagues.presenter;

import android.util.Log;

import com.example.leagues.base.BasePresenter;
import com.example.leagues.bean.LoginsBean;
import com.example.leagues.bean.YzmBean;
import com.example.leagues.contract.LoginContract;
import com.example.leagues.net.LoginApi;
import com.example.leagues.net.SmscodeApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View>  implements LoginContract.Presenter{

    private LoginApi loginApi ;
    private SmscodeApi smscodeApi ;


    @Inject
    public LoginPresenter(LoginApi loginApi, SmscodeApi smscodeApi) {
        this.loginApi = loginApi;
        this.smscodeApi = smscodeApi;
    }

    @Override
    public void loginPresenter(String mobile, String smscode, String deviceId, String channel) {

        // The four arguments reach getLogin in the order mobile, smscode, deviceId, channel. The
        // view receives the LoginsBean only through onNext.
        loginApi.getLogin(mobile,smscode,deviceId,channel).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A failure is written to the log under tag ss with the exception's text, and
                    // the view is not told.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("ss","" +e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(LoginsBean loginBean) {
                        mView.loginPresenterSuccess_Ok(loginBean);
                    }
                });

    }

    @Override
    public void yzmPresenter(String mobile, int smsmode) {
        smscodeApi.getForget(mobile,smsmode) .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<YzmBean>() {
                    // Errors from the SMS code request are dropped without any logging, so the
                    // view gets a callback only when a reply arrives.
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
