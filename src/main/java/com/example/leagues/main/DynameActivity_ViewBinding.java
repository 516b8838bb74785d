/*
 * Binds the activity's seven annotated view fields by looking up each id under a root view, and
 * sets them back to null on unbind. When built from the activity alone, it uses the window's decor
 * view as the root. findRequiredViewAsType fails when a view is missing or of the wrong type, and
 * names the field in its message.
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
import com.example.leagues.util.NoScrollGridView;

public class DynameActivity_ViewBinding implements Unbinder {
  private DynameActivity target;

  @UiThread
  public DynameActivity_ViewBinding(DynameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynameActivity_ViewBinding(DynameActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'choice'", ImageView.class);
    target.mRelaChoice = Utils.findRequiredViewAsType(source, R.id.mRela_choice, "field 'mRelaChoice'", RelativeLayout.class);
    target.mTextMusic = Utils.findRequiredViewAsType(source, R.id.mText_music, "field 'mTextMusic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynameActivity target = this.target;
    // unbind may run only once; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.submitBtn = null;
    target.gridview = null;
    target.etContent = null;
    target.choice = null;
    target.mRelaChoice = null;
    target.mTextMusic = null;
  }
}
