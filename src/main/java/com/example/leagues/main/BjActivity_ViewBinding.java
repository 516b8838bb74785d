/*
 * Connects BjActivity's ButterKnife fields to views in its layout and sends clicks on the five
 * clickable rows to onViewClicked. The constructor looks up each view by id in the source view and
 * assigns it straight into the activity's package-visible fields. It also keeps the clickable
 * views here, so unbind can detach their listeners and null the activity fields, after which this
 * binding cannot be used again.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class BjActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private BjActivity target;

  /**
   * The five views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View backClickView;

  private View imageHeadClickView;

  private View mRelaNickClickView;

  private View mTextSexClickView;

  private View reelaSummaryClickView;

  @UiThread
  public BjActivity_ViewBinding(BjActivity target) {
    // Without an explicit source, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjActivity_ViewBinding(final BjActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout edit that drops a bound id breaks at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // DebouncingOnClickListener calls doClick only when it lets a click through, filtering rapid
    // repeated clicks before onViewClicked runs; BjActivity adds its own ClickHelper check on top
    // of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'onViewClicked'");
    target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", ImageView.class);
    imageHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and nothing is stored for
    // them here.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRela_nick, "field 'mRelaNick' and method 'onViewClicked'");
    target.mRelaNick = Utils.castView(view, R.id.mRela_nick, "field 'mRelaNick'", RelativeLayout.class);
    mRelaNickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mText_sex, "field 'mTextSex' and method 'onViewClicked'");
    target.mTextSex = Utils.castView(view, R.id.mText_sex, "field 'mTextSex'", RelativeLayout.class);
    mTextSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSummary = Utils.findRequiredViewAsType(source, R.id.edit_summary, "field 'editSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reela_summary, "field 'reelaSummary' and method 'onViewClicked'");
    target.reelaSummary = Utils.castView(view, R.id.reela_summary, "field 'reelaSummary'", RelativeLayout.class);
    reelaSummaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BjActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the views can be released with the layout.
    target.back = null;
    target.imageHead = null;
    target.editName = null;
    target.mRelaNick = null;
    target.textSex = null;
    target.mTextSex = null;
    target.editSummary = null;
    target.reelaSummary = null;

    // Removing each listener drops the inner classes that hold target, so the views no longer
    // reach the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    imageHeadClickView.setOnClickListener(null);
    imageHeadClickView = null;
    mRelaNickClickView.setOnClickListener(null);
    mRelaNickClickView = null;
    mTextSexClickView.setOnClickListener(null);
    mTextSexClickView = null;
    reelaSummaryClickView.setOnClickListener(null);
    reelaSummaryClickView = null;
  }
}
