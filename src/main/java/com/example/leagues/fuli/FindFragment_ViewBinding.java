/*
 * Assigns the eleven view fields of FindFragment from its inflated layout and clears them again in
 * unbind. Each lookup throws if the id is missing or the view is not of the expected type, and the
 * error message names the field. No listeners are attached here, so unbind only has to null
 * fields.
 */
package com.example.leagues.fuli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are already cleared.
   */
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // All lookups are required, so a layout lacking any of these ids fails at bind time instead of
    // with a later null field.
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.mRecycFind = Utils.findRequiredViewAsType(source, R.id.mRecyc_find, "field 'mRecycFind'", RecyclerView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.editSummary = Utils.findRequiredViewAsType(source, R.id.edit_summary, "field 'editSummary'", TextView.class);
    target.mLinearRefresh = Utils.findRequiredViewAsType(source, R.id.mLinear_refresh, "field 'mLinearRefresh'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.mRelaRef = Utils.findRequiredViewAsType(source, R.id.mRela_ref, "field 'mRelaRef'", RelativeLayout.class);
    target.mImageNew = Utils.findRequiredViewAsType(source, R.id.mImage_new, "field 'mImageNew'", ImageView.class);
    target.mTextNew = Utils.findRequiredViewAsType(source, R.id.mText_new, "field 'mTextNew'", TextView.class);
    target.mTextRefresh = Utils.findRequiredViewAsType(source, R.id.mText_refresh, "field 'mTextRefresh'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the discarded views be collected while the fragment instance lives
    // on.
    target.rela = null;
    target.mRecycFind = null;
    target.imgSearch = null;
    target.editSummary = null;
    target.mLinearRefresh = null;
    target.scroll = null;
    target.mRelaRef = null;
    target.mImageNew = null;
    target.mTextNew = null;
    target.mTextRefresh = null;
    target.mLinear = null;
  }
}
