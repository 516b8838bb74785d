/*
 * Binds ten views of a VoucherActivity to its fields by resource ID and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given view. Each lookup goes through Butter Knife's
 * Utils.findRequiredViewAsType, which throws when the ID is absent or the view has another type.
 * The field name passed with each lookup is used in that error message.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // The decor view holds the window's content, so the activity's layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mTextTiyle = Utils.findRequiredViewAsType(source, R.id.mText_tiyle, "field 'mTextTiyle'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
    target.btnComplet = Utils.findRequiredViewAsType(source, R.id.btn_complet, "field 'btnComplet'", Button.class);
    target.passOne = Utils.findRequiredViewAsType(source, R.id.pass_one, "field 'passOne'", EditText.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", ToggleButton.class);
    target.passTwo = Utils.findRequiredViewAsType(source, R.id.pass_two, "field 'passTwo'", EditText.class);
    target.hides = Utils.findRequiredViewAsType(source, R.id.hides, "field 'hides'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherActivity target = this.target;
    // A second unbind throws rather than silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity first, so it no longer keeps the
    // activity alive.
    this.target = null;

    // Nulling each field releases the views so they do not outlive the layout they came from.
    target.back = null;
    target.mTextTiyle = null;
    target.number = null;
    target.pass = null;
    target.mTextView = null;
    target.btnComplet = null;
    target.passOne = null;
    target.hide = null;
    target.passTwo = null;
    target.hides = null;
  }
}
