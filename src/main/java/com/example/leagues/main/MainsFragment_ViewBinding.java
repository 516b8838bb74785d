/*
 * Connects MainsFragment's fields and click handling to an inflated layout, then undoes that
 * connection. The constructor looks up each view by id under the given root, checks its class and
 * stores it into the fragment. For ten ids it also installs a debounced listener that forwards to
 * onViewClicked, and keeps the view so that listener can be removed later. unbind reverses both
 * steps, and a second call throws.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MainsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainsFragment target;

  /**
   * Each field ending in Click keeps the view that received a listener, so unbind can detach it
   * after the fragment's own field is cleared.
   */
  private View mSettingClick;

  private View mServiceClick;

  private View headClick;

  private View mUserNameClick;

  private View mUserPersonClick;

  private View linearCardClick;

  private View linearAllClick;

  private View linearFinishClick;

  private View linearFiledClick;

  private View mRelaInviteClick;

  /**
   * Must run on the main thread since it touches views; a missing id or a view of the wrong class
   * throws IllegalStateException, with the quoted description naming the field and method.
   */
  @UiThread
  public MainsFragment_ViewBinding(final MainsFragment target, View source) {
    this.target = target;

    View view;
    // Clickable ids use findRequiredView then castView: the plain View is needed for
    // setOnClickListener and the typed one for the field.
    view = Utils.findRequiredView(source, R.id.mSetting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.mSetting, "field 'mSetting'", RelativeLayout.class);
    mSettingClick = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // waiting to be re-enabled; doClick passes the clicked view on, so the switch in onViewClicked
    // can tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mService, "field 'mService' and method 'onViewClicked'");
    target.mService = Utils.castView(view, R.id.mService, "field 'mService'", RelativeLayout.class);
    mServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImage_head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.mImage_head, "field 'head'", ImageView.class);
    headClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUser_name, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.mUser_name, "field 'mUserName'", TextView.class);
    mUserNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUser_person, "field 'mUserPerson' and method 'onViewClicked'");
    target.mUserPerson = Utils.castView(view, R.id.mUser_person, "field 'mUserPerson'", TextView.class);
    mUserPersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_card, "field 'linearCard' and method 'onViewClicked'");
    target.linearCard = Utils.castView(view, R.id.linear_card, "field 'linearCard'", LinearLayout.class);
    linearCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_all, "field 'linearAll' and method 'onViewClicked'");
    target.linearAll = Utils.castView(view, R.id.linear_all, "field 'linearAll'", RelativeLayout.class);
    linearAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textSuccess = Utils.findRequiredViewAsType(source, R.id.text_success, "field 'textSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_finish, "field 'linearFinish' and method 'onViewClicked'");
    target.linearFinish = Utils.castView(view, R.id.linear_finish, "field 'linearFinish'", RelativeLayout.class);
    linearFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textBi = Utils.findRequiredViewAsType(source, R.id.text_bi, "field 'textBi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_filed, "field 'linearFiled' and method 'onViewClicked'");
    target.linearFiled = Utils.castView(view, R.id.linear_filed, "field 'linearFiled'", RelativeLayout.class);
    linearFiledClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager and tab layout are only bound here; MainsFragment.setTabLayout gives them an
    // adapter later.
    target.mLinearTask = Utils.findRequiredViewAsType(source, R.id.mLinear_task, "field 'mLinearTask'", LinearLayout.class);
    target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mRela_invite, "field 'mRelaInvite' and method 'onViewClicked'");
    target.mRelaInvite = Utils.castView(view, R.id.mRela_invite, "field 'mRelaInvite'", RelativeLayout.class);
    mRelaInviteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addDyname = Utils.findRequiredViewAsType(source, R.id.add_dyname, "field 'addDyname'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the check below run before the field is cleared.
    MainsFragment target = this.target;
    // A second call finds target null and throws instead of working on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to this view hierarchy.
    target.mSetting = null;
    target.mService = null;
    target.head = null;
    target.mUserName = null;
    target.mUserPerson = null;
    target.linearCard = null;
    target.textAll = null;
    target.linearAll = null;
    target.textSuccess = null;
    target.linearFinish = null;
    target.textBi = null;
    target.linearFiled = null;
    target.mLinearTask = null;
    target.mytab = null;
    target.vp = null;
    target.mRelaInvite = null;
    target.addDyname = null;

    // Listeners are removed through the saved views, since the fragment fields were cleared above;
    // each listener captures the fragment, so removing it stops the old views from holding on to
    // it.
    mSettingClick.setOnClickListener(null);
    mSettingClick = null;
    mServiceClick.setOnClickListener(null);
    mServiceClick = null;
    headClick.setOnClickListener(null);
    headClick = null;
    mUserNameClick.setOnClickListener(null);
    mUserNameClick = null;
    mUserPersonClick.setOnClickListener(null);
    mUserPersonClick = null;
    linearCardClick.setOnClickListener(null);
    linearCardClick = null;
    linearAllClick.setOnClickListener(null);
    linearAllClick = null;
    linearFinishClick.setOnClickListener(null);
    linearFinishClick = null;
    linearFiledClick.setOnClickListener(null);
    linearFiledClick = null;
    mRelaInviteClick.setOnClickListener(null);
    mRelaInviteClick = null;
  }
}
