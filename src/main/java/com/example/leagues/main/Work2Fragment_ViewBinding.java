/*
 * Binds four views of a Work2Fragment from its inflated root and clears them on unbind. This
 * matches ButterKnife.bind(this, rootview) in onCreateView. There is only a constructor that takes
 * the source view explicitly. Each lookup is required and throws, naming the field, if the layout
 * lacks the ID or holds another view type.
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

public class Work2Fragment_ViewBinding implements Unbinder {
  private Work2Fragment target;

  @UiThread
  public Work2Fragment_ViewBinding(Work2Fragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mNoteLogin = Utils.findRequiredViewAsType(source, R.id.mNote_login, "field 'mNoteLogin'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Work2Fragment target = this.target;
    // A second unbind throws, and the binding drops its fragment reference before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is discarded.
    target.recyclerview = null;
    target.mNoteLogin = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
