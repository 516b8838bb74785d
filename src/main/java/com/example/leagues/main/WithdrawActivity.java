/*
 * Screen for withdrawing the cash balance to a bound Alipay account. onCreate reads the balance
 * from the intent and the login token, starts loading the bound account and wires up the controls.
 * The account details live in name, pay and phone: initali fills them from the server, the binding
 * popup edits them, and initPay sends them back and then reloads them through initali. The confirm
 * button calls initcash only when a name is held, and shows a hint popup otherwise. Each request
 * builds its own Retrofit client, and all three requests ignore network failures.
 */
package com.example.leagues.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.bean.AliBean;
import com.example.leagues.bean.AlipayBean;
import com.example.leagues.bean.AppletCashOutByMoneyModel;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.AlipayApiService;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mImagePay)
    ImageView mImagePay;
    @BindView(R.id.mtext)
    TextView mtext;
    @BindView(R.id.mRela_alipay)
    RelativeLayout mRelaAlipay;
    @BindView(R.id._money)
    TextView Money;
    @BindView(R.id.mEditMoney)
    EditText mEditMoney;
    @BindView(R.id.text_fuwu)
    TextView textFuwu;
    @BindView(R.id.mTextMoney)
    TextView mTextMoney;
    @BindView(R.id.mTextWithdarw)
    TextView mTextWithdarw;
    @BindView(R.id.mText_fl)
    TextView mTextFl;
    @BindView(R.id.mBtnSure)
    Button mBtnSure;
    /**
     * Login token read once in onCreate and sent with every request.
     */
    private String token;
    /**
     * Account-binding popup; initPay's success callback dismisses it, so it has to exist before
     * initPay runs.
     */
    private PopupWindow mpopupWindow;
    private PopupWindow popupWindow;
    /**
     * Bound account details shared by initali, the binding popup and initPay; null means not
     * loaded yet and empty strings mean the server reported no bound account.
     */
    private String phone;
    private String pay;
    private String name;
    private LoadingDialog mLoadingDialog;
    private Retrofit mRetrofit;
    private AlipayBean alipayBean;
    private PopupWindow mPopWindow;
    /**
     * Hint popup shown when confirming without a bound account.
     */
    private PopupWindow mPopupWindow;
    /**
     * Amount parsed from the entry box on confirm and handed to initcash.
     */
    private double money;
    private String alipayName;
    private String password;
    private String id;
    private AppletCashOutByMoneyModel appletCashOutByMoneyModel;
    /**
     * Balance passed in as the "money" intent extra, shown in the label and copied by the
     * withdraw-all link.
     */
    private double mon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        Screen screen = new Screen();
        screen.fullScreen(this,true);
        Intent intent = getIntent();
        // A missing extra gives 0.
        mon = intent.getDoubleExtra("money",0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawActivity.this.finish();
            }
        });
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        // The account loads asynchronously, so name stays null and the label unchanged until the
        // response arrives.
        initali();
        // For example, a balance of 12.5 shows as 当前现金收益12.5元，.
        mTextMoney.setText("当前现金收益"+mon+"元，");

        mRelaAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh popup view is inflated on every tap, so no input survives between
                // openings except through the held fields.
                View contentView = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.pop_alipai, null);
                // Focusable, so the popup takes focus and its text boxes can receive typing.
                mpopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                mpopupWindow.setContentView(contentView);
                // With clipping off, the popup may extend past the screen bounds.
                mpopupWindow.setClippingEnabled(false);

                // Tapping this area closes the popup without sending anything.
                RelativeLayout mPopu = contentView.findViewById(R.id.pop_dis);
                mPopu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mpopupWindow.dismiss();
                    }
                });
                final EditText mEditName = contentView.findViewById(R.id.mEditName);
                final EditText mEditPhone = contentView.findViewById(R.id.mEditPhone);
                final EditText mEditPay = contentView.findViewById(R.id.mEditPay);
                Button mBtnNext = contentView.findViewById(R.id.mBtnNext);
                // The boxes start with the currently held account details.
                mEditName.setText(name);
                mEditPay.setText(pay);
                mEditPhone.setText(phone);
                mBtnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The typed values replace the held ones before the phone check, so they
                        // stay held even when the phone is refused.
                        name = mEditName.getText().toString();
                        pay = mEditPay.getText().toString();
                        phone = mEditPhone.getText().toString();
                        // Only the length is checked: exactly 11 characters passes, and for
                        // example a 10-character phone is refused with a toast.
                        if (phone.length()!=11){
                            TToast.show(WithdrawActivity.this, "手机号不正确");
                        }else {
                            initPay();
                        }
                    }
                });
                View rootview = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.activity_withdraw, null);
                mpopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }
        });

        // Only the confirm button's look changes, dimmed when the box is empty and highlighted
        // otherwise; clicks are handled either way.
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mEditMoney.getText().length() == 0) {
                    mBtnSure.setBackground(getResources().getDrawable(R.drawable.btn_bod6s));
                    mBtnSure.setTextColor(getResources().getColor(R.color.text_color));
                } else {
                    mBtnSure.setBackground(getResources().getDrawable(R.drawable.btn_bod6sp));
                    mBtnSure.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //全部
        mTextWithdarw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating the double gives its Java text form, so a balance of 100 is
                // entered as "100.0".
                mEditMoney.setText(""+mon);
            }
        });


        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mEditMoney.getText().length() == 0 || mEditMoney == null) {
                    TToast.show(WithdrawActivity.this, "提现前先输入提现金额");
                } else {
                    // Text that is not a number, such as a lone ".", is refused as no amount.
                    try {
                        money= Double.valueOf(mEditMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        TToast.show(WithdrawActivity.this, "提现前先输入提现金额");
                        return;
                    }
                    // An empty or null name counts as no bound account, so the hint popup is shown
                    // instead of a request.
                    if (name == null || name.equals("")) {
                        View contentView = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.pop_hint, null);
                        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, true);

                        mPopupWindow.setContentView(contentView);
                        mPopupWindow.setClippingEnabled(false);
                        Button btnSure = contentView.findViewById(R.id.mBtnSure);
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                    mPopupWindow.dismiss();

                            }
                        });
                        View rootview = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.activity_withdraw, null);
                        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                    } else {
                        initcash(money);
                    }

                }
            }
        });

    }

    /**
     * Sends the edited account with the token. On code 200, it closes the binding popup, shows the
     * server message and reloads the account so the label and held fields match the server. Any
     * other reply leaves the popup open with no message.
     */
    private void initPay() {
        alipayBean = new AlipayBean();
        alipayBean.setAlipayAccount(pay);
        alipayBean.setAlipayName(name);
        alipayBean.setPayPhone(phone);

        // A new client is built per call and overwrites mRetrofit each time.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app.example/api/")
                .build();
        AlipayApiService mService = mRetrofit.create(AlipayApiService.class);
        Call<ResignBean> call = mService.alipayservice(token, alipayBean);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    mpopupWindow.dismiss();
                    TToast.show(WithdrawActivity.this, response.body().getMessage());
                    initali();
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the bound account. A non-null phone in the result marks the account as bound, and the
     * fields are copied from it. If the phone is null, the fields are cleared to empty strings and
     * the label asks the user to bind an account. Replies with no body or a code other than 200
     * change nothing.
     */
    private void initali() {
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app.example/api/")
                .build();
        AlipayApiService mService = mRetrofit.create(AlipayApiService.class);
        Call<AliBean> call = mService.aliservice(token);
        call.enqueue(new Callback<AliBean>() {
            @Override
            public void onResponse(Call<AliBean> call, Response<AliBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getResult().getPayPhone() != null) {
                        pay = response.body().getResult().getAlipayAccount();
                        name = response.body().getResult().getAlipayName();
                        phone = response.body().getResult().getPayPhone();
                        // The mask needs at least 11 characters; for example, 13812345678 shows
                        // 138****5678. A shorter phone leaves the label as it was, and characters
                        // after the eleventh are never shown.
                        if (response.body().getResult().getPayPhone().length()>=11){
                            mtext.setText("支付宝（" + response.body().getResult().getPayPhone().substring(0, 3) + "****" + response.body().getResult().getPayPhone().substring(7, 11) + "）");

                        }
                    } else {
                        pay = "";
                        name = "";
                        phone = "";
                        mtext.setText("绑定支付宝");
                    }
                }
            }

            @Override
            public void onFailure(Call<AliBean> call, Throwable t) {

            }
        });
    }

    /**
     * Posts the amount with the token, judging the reply by isSuccess rather than by the code.
     * Success shows the message and closes the screen. Any other reply with a body shows its
     * message and keeps the screen open, and a reply without a body shows nothing.
     */
    private void initcash(double cashOutMoney) {
        appletCashOutByMoneyModel = new AppletCashOutByMoneyModel();
        appletCashOutByMoneyModel.setCashOutMoney(cashOutMoney);
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app.example/api/")
                .build();
        AlipayApiService mService = mRetrofit.create(AlipayApiService.class);
        Call<ResignBean> call = mService.cashoutservice(token, appletCashOutByMoneyModel);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()){
                    TToast.show(WithdrawActivity.this,response.body().getMessage());
                    finish();
                }else if (response.body() != null) {
                    TToast.show(WithdrawActivity.this,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }
}
