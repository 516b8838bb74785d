/*
 * Binds the view fields of a VideosActivity to views found by resource id and clears them again on
 * unbind. Construction walks twenty ids under a root view, by default the decor view of the
 * activity's window, and assigns each result to the matching activity field. unbind nulls all
 * those fields and forgets the activity. Lookups fail if the content view has not been set yet,
 * and unbind may run only once.
 */
package com.example.leagues.find;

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

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideosActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it, which marks this binder as spent.
   */
  private VideosActivity target;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    // Searching from the decor view covers the whole window, so it works for views set through the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    // If an id is absent from source or resolves to a view of another class, the lookup throws
    // IllegalStateException with the quoted field description. A broken layout surfaces at bind
    // time, not as a later NullPointerException.
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoPlayer.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mText_name, "field 'mTextName'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.mText_time, "field 'mTextTime'", TextView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.mText_num, "field 'mTextNum'", TextView.class);
    target.mTextPing = Utils.findRequiredViewAsType(source, R.id.mText_ping, "field 'mTextPing'", TextView.class);
    target.mRecycAttention = Utils.findRequiredViewAsType(source, R.id.mRecyc_attention, "field 'mRecycAttention'", RecyclerView.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.mImage_head, "field 'mImageHead'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.mText_title, "field 'mTextTitle'", TextView.class);
    target.mEditCommet = Utils.findRequiredViewAsType(source, R.id.mEdit_commet, "field 'mEditCommet'", TextView.class);
    target.mImageGift = Utils.findRequiredViewAsType(source, R.id.mImage_gift, "field 'mImageGift'", ImageView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.mImage_like, "field 'mImageLike'", ImageView.class);
    target.mRelaPing = Utils.findRequiredViewAsType(source, R.id.mRela_ping, "field 'mRelaPing'", RelativeLayout.class);
    target.mTextLikenum = Utils.findRequiredViewAsType(source, R.id.mText_likenum, "field 'mTextLikenum'", TextView.class);
    target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", Button.class);
    target.mNoteLogin = Utils.findRequiredViewAsType(source, R.id.mNote_login, "field 'mNoteLogin'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollBottomScrollView.class);
    // The field is a plain View, so no cast is requested.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binder stops keeping the activity reachable.
    this.target = null;

    // Each view reference is released so the views can be collected. Code in the activity must not
    // use these fields after unbind.
    target.video = null;
    target.mTextName = null;
    target.mTextTime = null;
    target.imgStart = null;
    target.mTextNum = null;
    target.mTextPing = null;
    target.mRecycAttention = null;
    target.mImageHead = null;
    target.mTextTitle = null;
    target.mEditCommet = null;
    target.mImageGift = null;
    target.mImageLike = null;
    target.mRelaPing = null;
    target.mTextLikenum = null;
    target.btnAttention = null;
    target.mNoteLogin = null;
    target.scroll = null;
    target.view = null;
    target.share = null;
    target.relative = null;
  }
}
