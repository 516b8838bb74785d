/*
 * Runs the registration form. A back click closes it; any other click validates the phone and then
 * either requests an SMS code through the presenter, or checks the code and password length and
 * submits all five fields. resignPresenterSuccess_Ok closes the form only on success.
 * smscodePresenterSuccess_Ok starts a 60-second countdown on the code button.
 */
package com.example.leagues.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.leagues.R;
import com.example.leagues.base.BaseActivity;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.YzmBean;
import com.example.leagues.contract.ResignContract;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.httpcomponent.DaggerHttpComPonent;
import com.example.leagues.presenter.ResignPresenter;
import com.example.leagues.user.CountDownTimerUtils;
import com.example.leagues.user.Screen;
import com.example.leagues.user.TToast;

/**
 * Register with phone, SMS code, password, email and invitation code.
 */
public class ResignActivity extends BaseActivity<ResignPresenter> implements ResignContract.View, View.OnClickListener {

    private EditText phone;
    private EditText yzm;
    private EditText passOne;
    private EditText email;
    private EditText invitationCode;
    private TextView mTextView;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Screen().fullScreen(this, true);
        phone = findViewById(R.id.phone);
        yzm = findViewById(R.id.yzm);
        passOne = findViewById(R.id.pass_one);
        email = findViewById(R.id.email);
        invitationCode = findViewById(R.id.invitation_code);
        mTextView = findViewById(R.id.mTextView);
        mTextView.setOnClickListener(this);
        findViewById(R.id.btn_resign).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_resign;
    }

    @Override
    public void inject() {
        DaggerHttpComPonent.builder().build().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Back is handled first, so it never triggers validation.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        String mobile = phone.getText().toString();
        if (mobile.equals("")) {
            TToast.show(this, "手机号不可为空");
        } else if (mobile.length() != 11) {
            TToast.show(this, "请输入正确的手机号");
        } else if (view.getId() == R.id.mTextView) {
            mLoadingDialog.show();
            // Passes 1 where the login screen passes 0 to the same presenter call.
            mPresenter.yzmPresenter(mobile, 1);
        } else if (yzm.getText().toString().equals("")) {
            TToast.show(this, "请输入验证码");
        } else if (passOne.length() < 6) {
            // EditText.length() counts the characters of its text, so a five-character password
            // such as 12345 lands here and six or more characters pass.
            TToast.show(this, "密码不能小于6位");
        } else {
            // Email and invitation code are not checked and may be sent as empty strings.
            mLoadingDialog.show();
            // Positional order of the wire fields: phone, password, smscode, email, invitationCode.
            mPresenter.resignPresenter(mobile, passOne.getText().toString(), yzm.getText().toString(),
                    email.getText().toString(), invitationCode.getText().toString());
        }
    }

    @Override
    public void resignPresenterSuccess_Ok(ResignBean resignBean) {
        mLoadingDialog.dismiss();
        // The server message is shown on both success and failure, and only success closes the
        // form, returning the user to the previous screen.
        TToast.show(this, resignBean.getMessage());
        if (resignBean.isSuccess()) {
            finish();
        }
    }

    @Override
    public void smscodePresenterSuccess_Ok(YzmBean yzmBean) {
        mLoadingDialog.dismiss();
        if (yzmBean.getCode() == 200) {
            // Uses the same countdown as the login screen: 60000 ms in 1000 ms ticks on the code
            // button.
            new CountDownTimerUtils(mTextView, 60000, 1000).start();
        }
        TToast.show(this, "" + yzmBean.getMessage());
    }
}
