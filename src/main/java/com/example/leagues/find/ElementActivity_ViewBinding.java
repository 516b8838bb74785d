/*
 * Assigns ElementActivity's seven bound view fields from a root view and clears them on unbind.
 * The one-argument constructor serves binding an activity directly. It takes the window's decor
 * view as the root, so the layout must already be set.
 */
package com.example.leagues.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElementActivity_ViewBinding implements Unbinder {
  private ElementActivity target;

  @UiThread
  public ElementActivity_ViewBinding(ElementActivity target) {
    // The decor view is the top of the activity's window, so every view from setContentView lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElementActivity_ViewBinding(ElementActivity target, View source) {
    this.target = target;

    // Each view must exist under this id with this type, or the lookup fails with the quoted field
    // name in its message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mRelaOrder = Utils.findRequiredViewAsType(source, R.id.mRela_order, "field 'mRelaOrder'", RelativeLayout.class);
    target.mRelaTimes = Utils.findRequiredViewAsType(source, R.id.mRela_times, "field 'mRelaTimes'", RelativeLayout.class);
    target.mRecycJoke = Utils.findRequiredViewAsType(source, R.id.mRecyc_joke, "field 'mRecycJoke'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTextTiyle = Utils.findRequiredViewAsType(source, R.id.mText_tiyle, "field 'mTextTiyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElementActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.back = null;
    target.mRelaOrder = null;
    target.mRelaTimes = null;
    target.mRecycJoke = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.mTextTiyle = null;
  }
}
