/*
 * Finds TuiActivity's seven annotated views by id under a source view, casts each to its field
 * type and assigns it. The one-argument constructor searches the window's decor view. unbind nulls
 * all seven fields and throws IllegalStateException if called a second time.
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

public class TuiActivity_ViewBinding implements Unbinder {
  private TuiActivity target;

  @UiThread
  public TuiActivity_ViewBinding(TuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiActivity_ViewBinding(TuiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the
    // description string says which field failed.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mTextTiyle = Utils.findRequiredViewAsType(source, R.id.mText_tiyle, "field 'mTextTiyle'", TextView.class);
    target.passOne = Utils.findRequiredViewAsType(source, R.id.pass_one, "field 'passOne'", EditText.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", ToggleButton.class);
    target.passTwo = Utils.findRequiredViewAsType(source, R.id.pass_two, "field 'passTwo'", EditText.class);
    target.hides = Utils.findRequiredViewAsType(source, R.id.hides, "field 'hides'", ToggleButton.class);
    target.btnComplet = Utils.findRequiredViewAsType(source, R.id.btn_complet, "field 'btnComplet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mTextTiyle = null;
    target.passOne = null;
    target.hide = null;
    target.passTwo = null;
    target.hides = null;
    target.btnComplet = null;
  }
}
