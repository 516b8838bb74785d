/*
 * Fills MessageActivity's six view fields from the layout and clears them again on unbind. No
 * listeners are set here, since the activity attaches its own after binding.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // class.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mImageGuan = Utils.findRequiredViewAsType(source, R.id.mImage_guan, "field 'mImageGuan'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.linearC = Utils.findRequiredViewAsType(source, R.id.linear_c, "field 'linearC'", LinearLayout.class);
    target.relaAll = Utils.findRequiredViewAsType(source, R.id.rela_all, "field 'relaAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mImageGuan = null;
    target.text1 = null;
    target.text2 = null;
    target.linearC = null;
    target.relaAll = null;
  }
}
