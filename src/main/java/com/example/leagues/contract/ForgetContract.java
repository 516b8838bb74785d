/*
 * Pairs a Presenter that takes the inputs for forgetPresenter and yzmPresenter with a View whose
 * two _Ok callbacks receive a ForgetBean and a YzmBean.
 */
package com.example.leagues.contract;

import com.example.leagues.bean.ForgetBean;
import com.example.leagues.bean.YzmBean;

public interface ForgetContract {
    interface View {
        void forgetPresenterSuccess_Ok(ForgetBean forgetBean);

        void smscodePresenterSuccess_Ok(YzmBean yzmBean);
    }

    interface Presenter {
        void forgetPresenter(String mobile, String password, String smscode);

        void yzmPresenter(String mobile, int smsmode);
    }
}
