/*
 * Binds eleven views of a WithdrawActivity to its fields by resource ID and clears them on unbind.
 * ButterKnife.bind(this) in the activity's onCreate reaches the one-argument constructor, which
 * searches the window decor view. Every lookup is required, so a missing ID or a wrong view type
 * throws during binding with the field name in the message. Binding must follow setContentView, or
 * the lookups find nothing.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searching from the decor view covers the whole content layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mImagePay = Utils.findRequiredViewAsType(source, R.id.mImagePay, "field 'mImagePay'", ImageView.class);
    target.mtext = Utils.findRequiredViewAsType(source, R.id.mtext, "field 'mtext'", TextView.class);
    target.mRelaAlipay = Utils.findRequiredViewAsType(source, R.id.mRela_alipay, "field 'mRelaAlipay'", RelativeLayout.class);
    // The field Money is bound to the view with ID _money; the field and ID names differ, so
    // renaming one means updating this line.
    target.Money = Utils.findRequiredViewAsType(source, R.id._money, "field 'Money'", TextView.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.mEditMoney, "field 'mEditMoney'", EditText.class);
    target.textFuwu = Utils.findRequiredViewAsType(source, R.id.text_fuwu, "field 'textFuwu'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.mTextMoney, "field 'mTextMoney'", TextView.class);
    target.mTextWithdarw = Utils.findRequiredViewAsType(source, R.id.mTextWithdarw, "field 'mTextWithdarw'", TextView.class);
    target.mTextFl = Utils.findRequiredViewAsType(source, R.id.mText_fl, "field 'mTextFl'", TextView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.mBtnSure, "field 'mBtnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Unbinding twice throws, and the binding releases the activity before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be collected once the layout is gone.
    target.back = null;
    target.mImagePay = null;
    target.mtext = null;
    target.mRelaAlipay = null;
    target.Money = null;
    target.mEditMoney = null;
    target.textFuwu = null;
    target.mTextMoney = null;
    target.mTextWithdarw = null;
    target.mTextFl = null;
    target.mBtnSure = null;
  }
}
