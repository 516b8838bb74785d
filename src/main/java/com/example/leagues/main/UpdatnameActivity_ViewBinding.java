/*
 * Wires an UpdatnameActivity to its layout under a root view. It fills the back, editName and
 * mBtnDown fields, and sends clicks on back and the button to the activity's onViewClicked. The
 * name field gets no listener. The two clicked views are remembered here so that unbind can remove
 * their listeners.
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

public class UpdatnameActivity_ViewBinding implements Unbinder {
  private UpdatnameActivity target;

  private View backView;

  private View mBtnDownView;

  @UiThread
  public UpdatnameActivity_ViewBinding(UpdatnameActivity target) {
    // Takes the decor view as root, so setContentView must have run first; a required view that is
    // not there throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatnameActivity_ViewBinding(final UpdatnameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Clicks go through ButterKnife's debouncing listener, so a second tap before the main-thread
    // re-enable post is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored only; onViewClicked reads this field to validate the name.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtn_down, "field 'mBtnDown' and method 'onViewClicked'");
    target.mBtnDown = Utils.castView(view, R.id.mBtn_down, "field 'mBtnDown'", Button.class);
    mBtnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatnameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.back = null;
    target.editName = null;
    target.mBtnDown = null;

    // Removing the listeners stops these views from holding the activity through their captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
    mBtnDownView.setOnClickListener(null);
    mBtnDownView = null;
  }
}
