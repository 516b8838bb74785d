/*
 * Finds each @BindView view of DynamicFragment in the inflated layout and stores it in the
 * fragment's field, then clears those fields again on unbind. The constructor runs through
 * ButterKnife.bind(this, view) in the fragment's onCreateView. unbind may be called only once per
 * binding.
 */
package com.example.leagues.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type under source; if none exists, the quoted
    // field name goes into the error message.
    target.mRecycDynameic = Utils.findRequiredViewAsType(source, R.id.mRecyc_dynameic, "field 'mRecycDynameic'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mImageNew = Utils.findRequiredViewAsType(source, R.id.mImage_new, "field 'mImageNew'", ImageView.class);
    target.mTextNew = Utils.findRequiredViewAsType(source, R.id.mText_new, "field 'mTextNew'", TextView.class);
    target.mTextRefresh = Utils.findRequiredViewAsType(source, R.id.mText_refresh, "field 'mTextRefresh'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mRecycDynameic = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.mImageNew = null;
    target.mTextNew = null;
    target.mTextRefresh = null;
    target.mLinear = null;
  }
}
