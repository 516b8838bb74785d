/*
 * Pairs a Presenter taking mobile, smscode, deviceId and channel for login, and mobile plus an int
 * smsmode for yzmPresenter, with a View whose two _Ok callbacks take a LoginsBean and a YzmBean.
 */
package com.example.leagues.contract;

import com.example.leagues.bean.LoginsBean;
import com.example.leagues.bean.YzmBean;

public interface LoginContract {
    interface View {
        void loginPresenterSuccess_Ok(LoginsBean loginsBean);

        void smscodePresenterSuccess_Ok(YzmBean yzmBean);
    }

    interface Presenter {
        void loginPresenter(String mobile, String smscode, String deviceId, String channel);

        void yzmPresenter(String mobile, int smsmode);
    }
}
