/*
 * Connects the detail activity's view fields to views in its layout and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up twenty views by id, checks each against an expected class, and
 * stores them straight into the activity's fields. unbind() nulls the same fields and drops the
 * activity reference, so a binding can be cleared only once.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.Button;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class DyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null marks a binding that was already cleared.
   */
  private DyDetailActivity target;

  @UiThread
  public DyDetailActivity_ViewBinding(DyDetailActivity target) {
    // Delegates with the whole window hierarchy so that every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyDetailActivity_ViewBinding(DyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.mText_Author, "field 'mTextAuthor'", TextView.class);
    target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", Button.class);
    target.mTextSee = Utils.findRequiredViewAsType(source, R.id.mText_see, "field 'mTextSee'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.mText_time, "field 'mTextTime'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'imgNum'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.mText_title, "field 'mTextTitle'", TextView.class);
    target.mTextPing = Utils.findRequiredViewAsType(source, R.id.mText_ping, "field 'mTextPing'", TextView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.mImage_like, "field 'mImageLike'", ImageView.class);
    target.mTextLikenum = Utils.findRequiredViewAsType(source, R.id.mText_likenum, "field 'mTextLikenum'", TextView.class);
    target.mRecycPhoto = Utils.findRequiredViewAsType(source, R.id.mRecyc_photo, "field 'mRecycPhoto'", RecyclerView.class);
    // Bound as a TextView, so the layout element must be a TextView or a subclass such as
    // EditText.
    target.mEditCommet = Utils.findRequiredViewAsType(source, R.id.mEdit_commet, "field 'mEditCommet'", TextView.class);
    target.mImageGift = Utils.findRequiredViewAsType(source, R.id.mImage_gift, "field 'mImageGift'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRelaPing = Utils.findRequiredViewAsType(source, R.id.mRela_ping, "field 'mRelaPing'", RelativeLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mNoteLogin = Utils.findRequiredViewAsType(source, R.id.mNote_login, "field 'mNoteLogin'", LinearLayout.class);
    // The layout must use the custom ScrollBottomScrollView class here, not a plain
    // NestedScrollView, or the type check fails.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, so double unbinds show up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Releasing the view references lets the views be collected even if the activity object
    // outlives them.
    target.bannerNormal = null;
    target.imageHead = null;
    target.mTextAuthor = null;
    target.btnAttention = null;
    target.mTextSee = null;
    target.mTextTime = null;
    target.imgNum = null;
    target.mTextTitle = null;
    target.mTextPing = null;
    target.mImageLike = null;
    target.mTextLikenum = null;
    target.mRecycPhoto = null;
    target.mEditCommet = null;
    target.mImageGift = null;
    target.refreshLayout = null;
    target.mRelaPing = null;
    target.share = null;
    target.back = null;
    target.mNoteLogin = null;
    target.scroll = null;
  }
}
