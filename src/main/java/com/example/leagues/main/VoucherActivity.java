/*
 * Resets the password with an SMS code for the phone number saved in preferences. Tapping
 * mTextView shows a loader and asks the presenter to send a code; on success, a 60-second
 * countdown starts on that view. The complete button checks the code field, then the password
 * rules, then the match between the two entries before calling forgetPresenter with the phone, the
 * new password and the code. The presenter reports back through the two ForgetContract.View
 * callbacks, which dismiss the loader; a code of 200 closes the screen. counts and isMatch carry
 * state from the watcher and the check into the click handler.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import java.util.regex.Pattern;

public class VoucherActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.View {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.hide)
    ToggleButton hide;
    @BindView(R.id.hides)
    ToggleButton hides;
    @BindView(R.id.mText_tiyle)
    TextView mTextTiyle;
    @BindView(R.id.btn_complet)
    Button btnComplet;
    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.pass_one)
    EditText passOne;
    @BindView(R.id.pass_two)
    EditText passTwo;
    /**
     * Set by the code field's watcher and read by the complete button; while it is 0, the button
     * does nothing.
     */
    private int counts;
    private LoadingDialog mLoadingDialog;
    private String username;
    /**
     * Null until isPassword first runs; the click handler calls isPassword before reading it, so
     * unboxing does not see null.
     */
    private Boolean isMatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, which must have set the content view for the required
        // lookups to succeed.
        ButterKnife.bind(this);
        new Screen().fullScreen(VoucherActivity.this, true);
        mLoadingDialog = new LoadingDialog(VoucherActivity.this);
        mLoadingDialog.setMessage("请稍后");
        // The phone number is read from preferences; the masking below is for 11 characters.
        username = SharedPreferencesUtils.getParam(VoucherActivity.this, "phone", "").toString();
        // When checked, the first password field shows plain text and the toggle shows the visible
        // icon; when unchecked, it masks the text again. The toggle below does the same for the
        // second field.
        hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the length of the code field.
                counts = s.length();
                if (count > 0) {
                    btnComplet.setTextColor(getResources().getColor(R.color.white));
                    btnComplet.setBackground(getResources().getDrawable(R.drawable.login_border));
                } else {
                    btnComplet.setTextColor(getResources().getColor(R.color.text_color));
                    btnComplet.setBackground(getResources().getDrawable(R.drawable.btn_border));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows the first three and last four of an 11-digit number, e.g. 13812345678 becomes
        // 138****5678; a shorter or missing one is shown as saved.
        number.setText("请验证手机号" + (username.length() >= 11 ? username.substring(0, 3) + "****" + username.substring(7, 11) : username));
        //验证码
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is dismissed in smscodePresenterSuccess_Ok on both outcomes.
                mLoadingDialog.show();
                mPresenter.yzmPresenter(username, 3);
            }
        });
        btnComplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called first for its side effect: it sets isMatch for the checks below, while
                // its return value is ignored.
                isPassword(passOne.getText().toString());
                // Clicks are ignored while the code field is empty.
                if (counts > 0) {
                    // The minimum is checked first, so a 5-character entry gets the length message
                    // even if it also fails the pattern.
                    if (passOne.length() < 6) {
                        TToast.show(VoucherActivity.this, "密码不能小于6位");
                    } else {
                        // A 13-character alphanumeric entry passes the length check above but
                        // fails the pattern, so it gets the letters-and-digits message.
                        if (isMatch) {
                            if (passTwo.getText().toString().equals(passOne.getText().toString())) {
                                mLoadingDialog.show();
                                // Sends the phone number, the new password, and the code from the
                                // pass field, in that order.
                                mPresenter.forgetPresenter(username, passOne.getText().toString(), pass.getText().toString());
                            } else {
                                TToast.show(VoucherActivity.this, "两次密码必须保持一致");
                            }
                        } else {
                            TToast.show(VoucherActivity.this, "密码必须包含字母和数字");
                        }
                    }
                }
            }
        });
    }

    public boolean isPassword(String pw) {
        // Requires 6 to 12 letters or digits that are not all digits and not all letters: "abc123"
        // matches, while "123456", "abcdef" and "abc_12" fail, the last because of the underscore.
        String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
        isMatch = Pattern.compile(pattern).matcher(pw).matches();
        return isMatch;
    }

    @Override
    public void inject() {
        // Builds the Dagger component and injects this activity.
        DaggerHttpComPonent.builder().build().inject(this);
    }

    @Override
    public int getContentLayout() {
        // The base class uses this value as the layout resource for the screen.
        return R.layout.activity_voucher;
    }

    @Override
    public void forgetPresenterSuccess_Ok(ForgetBean bean) {
        // Only code 200 counts as success and closes the screen; any other code keeps the form
        // open and shows the server message.
        if (bean.getCode() == 200) {
            mLoadingDialog.dismiss();
            TToast.show(VoucherActivity.this, "成功");
            VoucherActivity.this.finish();
        } else {
            mLoadingDialog.dismiss();
            TToast.show(VoucherActivity.this, bean.getMessage());
        }
    }

    @Override
    public void smscodePresenterSuccess_Ok(YzmBean bean) {
        // A refused request shows the server message.
        if (bean.isSuccess()) {
            mLoadingDialog.dismiss();
            // Counts down 60000 ms in 1000 ms steps on mTextView, which is the view that requests
            // the code.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mTextView, 60000, 1000);
            mCountDownTimerUtils.start();
        } else {
            mLoadingDialog.dismiss();
            TToast.show(VoucherActivity.this, bean.getMessage());
        }
    }
}
