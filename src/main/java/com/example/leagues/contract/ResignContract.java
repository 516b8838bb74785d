/*
 * Pairs a Presenter taking phone, password, smscode, email and invitationCode for resignPresenter,
 * and mobile with an int smsmode for yzmPresenter, with a View whose two _Ok callbacks take a
 * ResignBean and a YzmBean.
 */
package com.example.leagues.contract;

import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.YzmBean;

public interface ResignContract {
    interface View {
        void resignPresenterSuccess_Ok(ResignBean resignBean);

        void smscodePresenterSuccess_Ok(YzmBean yzmBean);
    }

    interface Presenter {
        void resignPresenter(String phone, String password, String smscode, String email, String invitationCode);

        void yzmPresenter(String mobile, int smsmode);
    }
}
