/*
 * Binds four views of a JokeActivity by id, a back RelativeLayout, a RecyclerView, a
 * ScrollBottomScrollView and a SmartRefreshLayout; unbind sets them all to null once and throws if
 * called again.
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

public class JokeActivity_ViewBinding implements Unbinder {
  private JokeActivity target;

  @UiThread
  public JokeActivity_ViewBinding(JokeActivity target) {
    // Without a given root view, views are looked up from the activity's window decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JokeActivity_ViewBinding(JokeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids fails at bind time with the
    // field named in the error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mRecycJoke = Utils.findRequiredViewAsType(source, R.id.mRecyc_joke, "field 'mRecycJoke'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JokeActivity target = this.target;
    // Clearing this.target on the next line means any second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mRecycJoke = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
