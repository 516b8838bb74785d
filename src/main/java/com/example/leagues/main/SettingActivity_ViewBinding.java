/*
 * Binds SettingActivity's nine view fields and wires seven of them to its onViewClicked. Each
 * clickable view is found, cast to its field type, kept in a field of its own and given a
 * DebouncingOnClickListener that forwards the clicked view. textPhone and clicks are bound without
 * a listener. unbind nulls the activity's fields, then detaches each stored listener; a second
 * call throws IllegalStateException.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These seven fields keep the clickable views after binding so that unbind can remove their
   * listeners even once the activity's own fields are nulled.
   */
  private View view7f09006b;

  private View view7f090116;

  private View view7f09011b;

  private View view7f09015b;

  private View view7f0903b2;

  private View view7f0900aa;

  private View view7f0902bc;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Looking up and casting are separate steps because the plain View is also needed for the
    // listener and the stored field; the message names both the field and the method in case the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f09006b = view;
    // ButterKnife's debouncing listener wraps the call; SettingActivity still applies its own
    // ClickHelper check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id, so each listener can forward
        // the same method.
        target.onViewClicked(p0);
      }
    });
    // textPhone is display-only and gets no listener.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gongneng, "field 'gongneng' and method 'onViewClicked'");
    target.gongneng = Utils.castView(view, R.id.gongneng, "field 'gongneng'", RelativeLayout.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanyu, "field 'guanyu' and method 'onViewClicked'");
    target.guanyu = Utils.castView(view, R.id.guanyu, "field 'guanyu'", RelativeLayout.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", RelativeLayout.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tui, "field 'tui' and method 'onViewClicked'");
    target.tui = Utils.castView(view, R.id.tui, "field 'tui'", Button.class);
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click, "field 'click' and method 'onViewClicked'");
    target.click = Utils.castView(view, R.id.click, "field 'click'", TextView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ss, "field 'ss' and method 'onViewClicked'");
    target.ss = Utils.castView(view, R.id.ss, "field 'ss'", TextView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clicks is bound like the others but, unlike click and ss, gets no listener, matching its
    // absence from the @OnClick list.
    target.clicks = Utils.findRequiredViewAsType(source, R.id.clicks, "field 'clicks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so it also marks whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textPhone = null;
    target.gongneng = null;
    target.guanyu = null;
    target.kefu = null;
    target.tui = null;
    target.click = null;
    target.ss = null;
    target.clicks = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
