/*
 * Binds ForgetActivity's view fields by resource id and routes clicks on back, mTextView and
 * btnResign to onViewClicked; unbind reverses both. The three clickable views are also kept in
 * private fields so unbind can detach their listeners after the activity's references are cleared.
 */
package com.example.leagues.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View backView;

  private View mTextViewView;

  private View btnResignView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout missing a bound id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, which limits duplicate presenter
    // calls from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.passOne = Utils.findRequiredViewAsType(source, R.id.pass_one, "field 'passOne'", EditText.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTextView, "field 'mTextView' and method 'onViewClicked'");
    target.mTextView = Utils.castView(view, R.id.mTextView, "field 'mTextView'", TextView.class);
    mTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resign, "field 'btnResign' and method 'onViewClicked'");
    target.btnResign = Utils.castView(view, R.id.btn_resign, "field 'btnResign'", Button.class);
    btnResignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", ToggleButton.class);
    target.passTwo = Utils.findRequiredViewAsType(source, R.id.pass_two, "field 'passTwo'", EditText.class);
    target.hides = Utils.findRequiredViewAsType(source, R.id.hides, "field 'hides'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.phone = null;
    target.passOne = null;
    target.yzm = null;
    target.mTextView = null;
    target.btnResign = null;
    target.hide = null;
    target.passTwo = null;
    target.hides = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    mTextViewView.setOnClickListener(null);
    mTextViewView = null;
    btnResignView.setOnClickListener(null);
    btnResignView = null;
  }
}
