/*
 * Wires an UpdateperActivity to its layout: it finds the back layout, the confirm button and the
 * edit text under a root view and stores each one in the activity's fields. Clicks on the first
 * two go to the activity's onViewClicked. The two clickable views are also kept here, so unbind
 * can detach their listeners after clearing the activity's references.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class UpdateperActivity_ViewBinding implements Unbinder {
  private UpdateperActivity target;

  private View backView;

  private View mBtnDownView;

  @UiThread
  public UpdateperActivity_ViewBinding(UpdateperActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateperActivity_ViewBinding(final UpdateperActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops clicks that come before its re-enable post has run, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_down, "field 'mBtnDown' and method 'onViewClicked'");
    target.mBtnDown = Utils.castView(view, R.id.mBtn_down, "field 'mBtnDown'", Button.class);
    mBtnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of touching views that are
    // already released.
    this.target = null;

    target.back = null;
    target.mBtnDown = null;
    target.editText = null;

    // The listeners capture the activity, so removing them stops the retained views from keeping
    // it reachable.
    backView.setOnClickListener(null);
    backView = null;
    mBtnDownView.setOnClickListener(null);
    mBtnDownView = null;
  }
}
