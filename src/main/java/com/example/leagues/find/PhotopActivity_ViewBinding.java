/*
 * Looks up the four views PhotopActivity uses by id, stores them in its fields, and clears those
 * fields again on unbind.
 */
package com.example.leagues.find;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotopActivity_ViewBinding implements Unbinder {
  private PhotopActivity target;

  @UiThread
  public PhotopActivity_ViewBinding(PhotopActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotopActivity_ViewBinding(PhotopActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mRecycPhoto = Utils.findRequiredViewAsType(source, R.id.mRecyc_photo, "field 'mRecycPhoto'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotopActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mRecycPhoto = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
