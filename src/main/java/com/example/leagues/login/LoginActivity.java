/*
 * Validates the phone number on each action click. It then requests an SMS code or an SMS-code
 * sign-in through the presenter, or signs in by password with its own Retrofit call. The password
 * reply is routed into loginPresenterSuccess_Ok, the View callback of the contract, which stores
 * the token and phone and relaunches the launch screen. smscodePresenterSuccess_Ok handles the
 * code request. The loading dialog is shown before each request and dismissed by whichever
 * callback runs.
 */
package com.example.leagues.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.leagues.R;
import com.example.leagues.base.BaseActivity;
import com.example.leagues.bean.LoginsBean;
import com.example.leagues.bean.YzmBean;
import com.example.leagues.contract.LoginContract;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.httpcomponent.DaggerHttpComPonent;
import com.example.leagues.module.Api;
import com.example.leagues.net.LoginsApiService;
import com.example.leagues.presenter.LoginPresenter;
import com.example.leagues.user.CountDownTimerUtils;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Login by SMS code or by password; links to register and forgot password.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private EditText phone;
    private EditText yzm;
    private EditText passOne;
    private TextView mTextView;
    private Button btnLogin;
    private Button btnPassLogin;
    private TextView mTextResign;
    private TextView mTextForget;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the number captured on the last validated click; a successful sign-in stores it under
     * both username and phone.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Screen().fullScreen(this, true);
        phone = findViewById(R.id.phone);
        yzm = findViewById(R.id.yzm);
        passOne = findViewById(R.id.pass_one);
        mTextView = findViewById(R.id.mTextView);
        btnLogin = findViewById(R.id.btn_login);
        btnPassLogin = findViewById(R.id.btn_pass_login);
        mTextResign = findViewById(R.id.mText_resign);
        mTextForget = findViewById(R.id.mText_forget);
        mTextView.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnPassLogin.setOnClickListener(this);
        mTextResign.setOnClickListener(this);
        mTextForget.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void inject() {
        DaggerHttpComPonent.builder().build().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Register and forgot-password clicks return before any validation, so they work even with
        // an empty phone field.
        switch (view.getId()) {
            case R.id.mText_resign:
                startActivity(new Intent(this, ResignActivity.class));
                return;
            case R.id.mText_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                return;
        }
        // All other clicks share one phone check: an empty entry shows one message, any length
        // other than 11 (for example a 10-digit entry) shows another, and only after that is the
        // clicked id examined.
        mobile = phone.getText().toString();
        if (mobile.equals("")) {
            TToast.show(this, "手机号不可为空");
        } else if (mobile.length() != 11) {
            TToast.show(this, "请输入正确的手机号");
        } else if (view.getId() == R.id.mTextView) {
            mLoadingDialog.show();
            // The code button requests an SMS code with 0 as the second argument, while the
            // registration screen passes 1 to the same call.
            mPresenter.yzmPresenter(mobile, 0);
        } else if (view.getId() == R.id.btn_login) {
            if (yzm.getText().toString().equals("")) {
                TToast.show(this, "请输入验证码");
            } else {
                mLoadingDialog.show();
                // The device id saved in preferences, or an empty string if none is saved, is sent
                // along with the package name.
                String deviceId = SharedPreferencesUtils.getParam(this, "deviceId", "").toString();
                mPresenter.loginPresenter(mobile, yzm.getText().toString(), deviceId, getPackageName());
            }
        } else if (passOne.getText().toString().equals("")) {
            TToast.show(this, "请输入密码");
        } else {
            mLoadingDialog.show();
            initlogin(mobile, passOne.getText().toString());
        }
    }

    /**
     * Bypasses the presenter, posts the username and password straight to the endpoint under
     * Api.LOGIN_URL, and routes the reply into the same callback the presenter path uses.
     */
    private void initlogin(String username, String password) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Api.LOGIN_URL)
                .build();
        LoginsApiService loginsApiService = retrofit.create(LoginsApiService.class);
        loginsApiService.loginservice(username, password).enqueue(new Callback<LoginsBean>() {
            @Override
            public void onResponse(Call<LoginsBean> call, Response<LoginsBean> response) {
                loginPresenterSuccess_Ok(response.body());
            }

            @Override
            public void onFailure(Call<LoginsBean> call, Throwable t) {
                // A network failure only closes the dialog.
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void loginPresenterSuccess_Ok(LoginsBean loginsBean) {
        mLoadingDialog.dismiss();
        // Any code other than 200 shows the server's message and keeps the user on this screen.
        if (loginsBean.getCode() == 200) {
            SharedPreferencesUtils.setParam(this, "token", loginsBean.getResult().getToken());
            SharedPreferencesUtils.setParam(this, "username", mobile);
            SharedPreferencesUtils.setParam(this, "phone", mobile);
            // Opens the app anew so a running main screen is re-created and reads the token.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // If the launch activity is already in the task, CLEAR_TOP removes the screens above
            // it, and finish then removes this screen in either case.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            TToast.show(this, loginsBean.getMessage());
        }
    }

    @Override
    public void smscodePresenterSuccess_Ok(YzmBean yzmBean) {
        mLoadingDialog.dismiss();
        if (yzmBean.getCode() == 200) {
            // Counts down 60000 ms in 1000 ms steps on the code button, and the message below is
            // shown whether or not the code was sent.
            new CountDownTimerUtils(mTextView, 60000, 1000).start();
        }
        TToast.show(this, "" + yzmBean.getMessage());
    }
}
