/*
 * Connects TopUpActivity's annotated fields and its click method to the views of the activity's
 * layout, and undoes that connection in unbind. The constructor looks up each required id in
 * source, casts the view to the field's type and stores it on target. The eight clickable views
 * also get a DebouncingOnClickListener that forwards to onViewClicked, and they are kept in
 * private fields so that unbind can remove those listeners. unbind nulls every field it set and
 * may be called only once.
 */
package com.example.leagues.find;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private TopUpActivity target;

  /**
   * Each of these View fields keeps one clicked view, so unbind can still detach its listener
   * after target's field has been nulled.
   */
  private View backView;

  private View mTextDetailView;

  private View mRela1View;

  private View mRela2View;

  private View mRela3View;

  private View mRela4View;

  private View mRela5View;

  private View mRela6View;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // With no explicit root, the views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a click that follows another too quickly and otherwise
    // passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mText_detail, "field 'mTextDetail' and method 'onViewClicked'");
    target.mTextDetail = Utils.castView(view, R.id.mText_detail, "field 'mTextDetail'", TextView.class);
    mTextDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and no listener is kept for
    // them.
    target.textMm = Utils.findRequiredViewAsType(source, R.id.text_mm, "field 'textMm'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.mText_money, "field 'mTextMoney'", TextView.class);
    target.textMm2 = Utils.findRequiredViewAsType(source, R.id.text_mm2, "field 'textMm2'", TextView.class);
    target.mTextMoney2 = Utils.findRequiredViewAsType(source, R.id.mText_money2, "field 'mTextMoney2'", TextView.class);
    target.textMm3 = Utils.findRequiredViewAsType(source, R.id.text_mm3, "field 'textMm3'", TextView.class);
    target.mTextMoney3 = Utils.findRequiredViewAsType(source, R.id.mText_money3, "field 'mTextMoney3'", TextView.class);
    target.textMm4 = Utils.findRequiredViewAsType(source, R.id.text_mm4, "field 'textMm4'", TextView.class);
    target.mTextMoney4 = Utils.findRequiredViewAsType(source, R.id.mText_money4, "field 'mTextMoney4'", TextView.class);
    target.textMm5 = Utils.findRequiredViewAsType(source, R.id.text_mm5, "field 'textMm5'", TextView.class);
    target.mTextMoney5 = Utils.findRequiredViewAsType(source, R.id.mText_money5, "field 'mTextMoney5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRela1, "field 'mRela1' and method 'onViewClicked'");
    target.mRela1 = Utils.castView(view, R.id.mRela1, "field 'mRela1'", RelativeLayout.class);
    mRela1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRela2, "field 'mRela2' and method 'onViewClicked'");
    target.mRela2 = Utils.castView(view, R.id.mRela2, "field 'mRela2'", RelativeLayout.class);
    mRela2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRela3, "field 'mRela3' and method 'onViewClicked'");
    target.mRela3 = Utils.castView(view, R.id.mRela3, "field 'mRela3'", RelativeLayout.class);
    mRela3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRela4, "field 'mRela4' and method 'onViewClicked'");
    target.mRela4 = Utils.castView(view, R.id.mRela4, "field 'mRela4'", RelativeLayout.class);
    mRela4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRela5, "field 'mRela5' and method 'onViewClicked'");
    target.mRela5 = Utils.castView(view, R.id.mRela5, "field 'mRela5'", RelativeLayout.class);
    mRela5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRela6, "field 'mRela6' and method 'onViewClicked'");
    target.mRela6 = Utils.castView(view, R.id.mRela6, "field 'mRela6'", RelativeLayout.class);
    mRela6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to topupBtn here; TopUpActivity sets its own in onCreate.
    target.topupBtn = Utils.findRequiredViewAsType(source, R.id.topup_btn, "field 'topupBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops target from holding its views after it has been unbound.
    target.back = null;
    target.mTextDetail = null;
    target.textMm = null;
    target.mTextMoney = null;
    target.textMm2 = null;
    target.mTextMoney2 = null;
    target.textMm3 = null;
    target.mTextMoney3 = null;
    target.textMm4 = null;
    target.mTextMoney4 = null;
    target.textMm5 = null;
    target.mTextMoney5 = null;
    target.mRela1 = null;
    target.mRela2 = null;
    target.mRela3 = null;
    target.mRela4 = null;
    target.mRela5 = null;
    target.mRela6 = null;
    target.topupBtn = null;

    // Listeners are detached through the saved views, because target's fields were nulled above.
    backView.setOnClickListener(null);
    backView = null;
    mTextDetailView.setOnClickListener(null);
    mTextDetailView = null;
    mRela1View.setOnClickListener(null);
    mRela1View = null;
    mRela2View.setOnClickListener(null);
    mRela2View = null;
    mRela3View.setOnClickListener(null);
    mRela3View = null;
    mRela4View.setOnClickListener(null);
    mRela4View = null;
    mRela5View.setOnClickListener(null);
    mRela5View = null;
    mRela6View.setOnClickListener(null);
    mRela6View = null;
  }
}
