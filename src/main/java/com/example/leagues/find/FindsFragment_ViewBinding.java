/*
 * Binds the SlidingTabLayout mytab and the ViewPager vp of a FindsFragment from a given root view;
 * unbind clears both fields and drops the target, so a second unbind throws.
 */
package com.example.leagues.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FindsFragment_ViewBinding implements Unbinder {
  private FindsFragment target;

  @UiThread
  public FindsFragment_ViewBinding(FindsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds another type, naming the field
    // in the message.
    target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytab = null;
    target.vp = null;
  }
}
