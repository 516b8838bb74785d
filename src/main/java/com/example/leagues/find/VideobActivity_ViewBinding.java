/*
 * Connects the view fields of a VideobActivity to the views in its layout and later disconnects
 * them. The constructor looks up each field's view by resource id under a root view, by default
 * the activity window's decor view, and stores it on the activity. unbind sets all of those fields
 * back to null and drops the held activity. Construct it only after the activity's content view is
 * in place, and call unbind once.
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

public class VideobActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private VideobActivity target;

  @UiThread
  public VideobActivity_ViewBinding(VideobActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's window,
    // its content layout included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideobActivity_ViewBinding(VideobActivity target, View source) {
    // Each lookup below throws IllegalStateException naming the field if the id is missing from
    // source or the view is not of the requested class. A layout that lacks any of these twenty
    // ids therefore fails here instead of leaving a null field.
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
    // This lookup has no type check because the field only needs a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideobActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binder no longer holds the activity.
    this.target = null;

    // Nulling each view lets the views be collected with the window even if the activity object
    // lives on. The fields must not be read after this.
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
