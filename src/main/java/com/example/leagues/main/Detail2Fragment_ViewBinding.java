/*
 * Fills Detail2Fragment's list, scroll view and refresh layout from a root view passed in by the
 * caller, and sets them back to null on unbind.
 */
package com.example.leagues.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Detail2Fragment_ViewBinding implements Unbinder {
  private Detail2Fragment target;

  @UiThread
  public Detail2Fragment_ViewBinding(Detail2Fragment target, View source) {
    this.target = target;

    // Each id must resolve beneath source to the stated class; otherwise construction throws an
    // exception quoting the field description.
    target.mRecycDetail = Utils.findRequiredViewAsType(source, R.id.mRecyc_detail, "field 'mRecycDetail'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable after the field is cleared, and a second unbind
    // throws instead of clearing again.
    Detail2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycDetail = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
