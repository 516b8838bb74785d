/*
 * Binds the views of a CardFragment's inflated layout onto the fragment's fields and wires one
 * click handler, then undoes both in unbind. The constructor looks up each view by id in the
 * source view, checks it against the field's type and assigns it. The detail text view also gets a
 * click listener that forwards to the fragment's onViewClicked. unbind works once after
 * construction; it nulls target, so a second call throws IllegalStateException.
 */
package com.example.leagues.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.ScrollBottomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Holds the clicked view separately so unbind can still remove its listener after the fragment's
   * mTextDetail field has been nulled.
   */
  private View mTextDetailView;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and the method so that error message points at both.
    view = Utils.findRequiredView(source, R.id.mText_detail, "field 'mTextDetail' and method 'onViewClicked'");
    target.mTextDetail = Utils.castView(view, R.id.mText_detail, "field 'mTextDetail'", TextView.class);
    mTextDetailView = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.mText_money, "field 'mTextMoney'", TextView.class);
    target.mBtnTop = Utils.findRequiredViewAsType(source, R.id.mBtn_top, "field 'mBtnTop'", Button.class);
    target.mRecycTask = Utils.findRequiredViewAsType(source, R.id.mRecyc_task, "field 'mRecycTask'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.textMm = Utils.findRequiredViewAsType(source, R.id.text_mm, "field 'textMm'", TextView.class);
    target.textAcceleration = Utils.findRequiredViewAsType(source, R.id.text_acceleration, "field 'textAcceleration'", TextView.class);
    target.linearA = Utils.findRequiredViewAsType(source, R.id.linear_a, "field 'linearA'", LinearLayout.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.mBtn_go, "field 'mBtnGo'", RelativeLayout.class);
    target.mRecycTasks = Utils.findRequiredViewAsType(source, R.id.mRecyc_tasks, "field 'mRecycTasks'", RecyclerView.class);
    target.mTextGo = Utils.findRequiredViewAsType(source, R.id.mText_go, "field 'mTextGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // A null target marks the bindings as already cleared, so a repeated unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDetail = null;
    target.mTextMoney = null;
    target.mBtnTop = null;
    target.mRecycTask = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.textMm = null;
    target.textAcceleration = null;
    target.linearA = null;
    target.mBtnGo = null;
    target.mRecycTasks = null;
    target.mTextGo = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    mTextDetailView.setOnClickListener(null);
    mTextDetailView = null;
  }
}
