/*
 * Connects Work5Fragment's annotated view fields to views in its inflated layout, and later
 * releases them. The constructor finds each view by id and assigns it to the matching field.
 * unbind sets those fields back to null and drops the fragment reference.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Work5Fragment_ViewBinding implements Unbinder {
  private Work5Fragment target;

  @UiThread
  public Work5Fragment_ViewBinding(Work5Fragment target, View source) {
    this.target = target;

    // A lookup throws with a message naming the field when the id is missing from the layout or
    // the view's type does not match.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mNoteLogin = Utils.findRequiredViewAsType(source, R.id.mNote_login, "field 'mNoteLogin'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Work5Fragment target = this.target;
    // Because the first unbind nulls target, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mNoteLogin = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
