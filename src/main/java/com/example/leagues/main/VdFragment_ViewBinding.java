/*
 * Binds a VdFragment's pager and tab strip from the view given as source, usually the view
 * inflated in onCreateView. No click listeners are set, so unbind only clears the two fields, and
 * a second unbind call throws.
 */
package com.example.leagues.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VdFragment_ViewBinding implements Unbinder {
  private VdFragment target;

  @UiThread
  public VdFragment_ViewBinding(VdFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind fail fast.
    this.target = null;

    target.vp = null;
    target.mytab = null;
  }
}
