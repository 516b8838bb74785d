/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits a new password typed twice. onCreate wires the password visibility toggles and a watcher
 * that restyles the submit button. onViewClicked validates input and calls the injected
 * ForgetPresenter, whose results come back through the two callbacks. The LoadingDialog is shown
 * before each presenter call and dismissed in both callbacks, whatever the response code.
 */
package com.example.leagues.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.leagues.R;
import com.example.leagues.base.BaseActivity;
import com.example.leagues.bean.ForgetBean;
import com.example.leagues.bean.YzmBean;
import com.example.leagues.contract.ForgetContract;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.httpcomponent.DaggerHttpComPonent;
import com.example.leagues.presenter.ForgetPresenter;
import com.example.leagues.user.CountDownTimerUtils;
import com.example.leagues.user.Screen;
import com.example.leagues.user.TToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.View {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pass_one)
    EditText passOne;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.btn_resign)
    Button btnResign;
    @BindView(R.id.hide)
    ToggleButton hide;
    @BindView(R.id.pass_two)
    EditText passTwo;
    @BindView(R.id.hides)
    ToggleButton hides;
    /**
     * Inputs copied at the last submit or code request; only onViewClicked writes them.
     */
    private String mobile;
    private String pass;
    private String pass2;
    private String yan;
    /**
     * Boxed and null until isPassword runs, so it must be set before !isMatch is read, or unboxing
     * throws.
     */
    private Boolean isMatch;
    private LoadingDialog mLoadingDialog;
    private int counts = 0;
    private static String TAG = "ForgetActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        new Screen().fullScreen(this, true);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows passOne as plain text with the resum_pass icon, and unchecked
                // masks it with hide_pass. The hides toggle below does the same for passTwo.
                if (isChecked) {
                    passOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hide.setBackgroundDrawable(getResources().getDrawable(R.drawable.resum_pass));
                } else {
                    passOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hide.setBackgroundDrawable(getResources().getDrawable(R.drawable.hide_pass));
                }
            }
        });
        hides.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hides.setBackgroundDrawable(getResources().getDrawable(R.drawable.resum_pass));
                } else {
                    passTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hides.setBackgroundDrawable(getResources().getDrawable(R.drawable.hide_pass));
                }
            }
        });
        passTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this edit inserted, not the field length.
                // Typing or pasting picks white text and login_border, while an edit that only
                // deletes picks text_color and btn_border. This only changes the style: the button
                // stays clickable and validation happens in onViewClicked.
                counts = count;
                if (counts > 0) {
                    btnResign.setTextColor(getResources().getColor(R.color.white));
                    btnResign.setBackground(getResources().getDrawable(R.drawable.login_border));
                } else {
                    btnResign.setTextColor(getResources().getColor(R.color.text_color));
                    btnResign.setBackground(getResources().getDrawable(R.drawable.btn_border));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void inject() {
        // Each call creates a new component with a default HttpModule, then hands this activity to
        // its ForgetActivity injector.
        DaggerHttpComPonent.builder().build().inject(this);
    }

    @Override
    public void forgetPresenterSuccess_Ok(ForgetBean forgetBean) {
        // Code 200 dismisses the dialog, shows the server message and closes the screen. Any other
        // code shows the message and keeps the screen open for another try.
        if (forgetBean.getCode() == 200) {
            mLoadingDialog.dismiss();
            TToast.show(this,forgetBean.getMessage());
            finish();
        } else {
            mLoadingDialog.dismiss();
            TToast.show(this, forgetBean.getMessage());
        }
    }

    @Override
    public void smscodePresenterSuccess_Ok(YzmBean yzmBean) {
        if (yzmBean.getCode() == 200) {
            mLoadingDialog.dismiss();
            // The countdown on mTextView starts only after a 200 response, with 60000 and 1000 as
            // its time arguments.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mTextView, 60000, 1000);
            mCountDownTimerUtils.start();
            TToast.show(this,""+yzmBean.getMessage());
        } else {
            mLoadingDialog.dismiss();
            TToast.show(this, ""+yzmBean.getMessage());
        }
    }

    @OnClick({R.id.back, R.id.btn_resign, R.id.mTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mTextView:
                mobile = phone.getText().toString();
                // The empty check comes first so an empty field gets its own message. Any length
                // other than exactly 11 is then rejected.
                if (mobile.equals("")) {
                    TToast.show(this,"手机号不可为空");
                } else if (mobile.length() != 11) {
                    TToast.show(this,"请输入正确的手机号");
                } else {
                    mLoadingDialog.show();
                    mPresenter.yzmPresenter(mobile, 2);
                }
                break;
            case R.id.btn_resign:
                // Called first because it sets isMatch, which the fifth check below reads.
                isPassword(passOne.getText().toString());
                mobile = phone.getText().toString();
                pass = passOne.getText().toString();
                pass2 = passTwo.getText().toString();
                yan = yzm.getText().toString();
                // Checks run in order and stop at the first failure: phone empty, phone not 11
                // characters, code empty, password shorter than 6, pattern failed, passwords
                // differ. For example, passOne "abc12" fails the length check, "abcdefgh" fails
                // the pattern, and "abc123" with passTwo "abc124" reaches the mismatch message.
                if (mobile.equals("")) {
                    TToast.show(this,"手机号不可为空");
                } else if (mobile.length() != 11) {
                    TToast.show(this,"请输入正确的手机号");
                } else if (yzm.getText().toString().equals("")) {
                    TToast.show(this,"请输入验证码");
                } else if (passOne.length() < 6) {
                    TToast.show(this,"密码不能小于6位");
                } else if (!isMatch) {
                    TToast.show(this,"密码必须包含字母和数字");
                } else if (!pass.equals(pass2)) {
                    TToast.show(this,"两次密码必须保持一致");
                } else {
                    mLoadingDialog.show();
                    mPresenter.forgetPresenter(mobile, pass, yan);
                }
                break;
        }

    }

    /**
     * The pattern accepts 6 to 12 ASCII letters or digits, and its lookaheads reject all-digit or
     * all-letter strings. "abc123" matches, while "123456", "abcdef" and "abc_123" do not. A
     * 13-character mixed password passes the length check in onViewClicked but fails here, so it
     * gets the letters-and-digits message.
     */
    public boolean isPassword(String str) {
        String  pwd="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
        Pattern p = Pattern.compile(pwd);
        Matcher m = p.matcher(str);
        isMatch = m.matches();
        Log.i(TAG, "isPassword: 是否密码正则匹配"+isMatch);
        return isMatch;
    }
}
