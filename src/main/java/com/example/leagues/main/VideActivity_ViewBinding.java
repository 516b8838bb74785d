/*
 * Binds a VideActivity's video player, its image and text views and a back layout from the
 * window's decor view or a given root. Each lookup is required and checked against its declared
 * type, so a missing id or a view of the wrong class throws during construction. No listeners are
 * attached here, so any click handling must be set up by the activity after binding. unbind nulls
 * all twelve fields and throws if called twice.
 */
package com.example.leagues.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.leagues.R;
import com.example.leagues.user.MyVideoPlayer;

public class VideActivity_ViewBinding implements Unbinder {
  private VideActivity target;

  @UiThread
  public VideActivity_ViewBinding(VideActivity target) {
    // The decor view holds the content only after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideActivity_ViewBinding(VideActivity target, View source) {
    this.target = target;

    // The player is cast to MyVideoPlayer, so the layout's view must be that class or a subclass
    // of it.
    target.mpVideo = Utils.findRequiredViewAsType(source, R.id.mp_video, "field 'mpVideo'", MyVideoPlayer.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.mImage_head, "field 'mImageHead'", ImageView.class);
    target.mImageHeart = Utils.findRequiredViewAsType(source, R.id.mImage_heart, "field 'mImageHeart'", ImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'likeText'", TextView.class);
    target.mImagePing = Utils.findRequiredViewAsType(source, R.id.mImage_ping, "field 'mImagePing'", ImageView.class);
    target.pingText = Utils.findRequiredViewAsType(source, R.id.ping_text, "field 'pingText'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.mImage_share, "field 'mImageShare'", ImageView.class);
    target.mImageGift = Utils.findRequiredViewAsType(source, R.id.mImage_gift, "field 'mImageGift'", ImageView.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.mText_Author, "field 'mTextAuthor'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.mText_title, "field 'mTextTitle'", TextView.class);
    target.mImageGuan = Utils.findRequiredViewAsType(source, R.id.mImage_guan, "field 'mImageGuan'", ImageView.class);
    // The field named back is read from the view with id backs, not from an id named back.
    target.back = Utils.findRequiredViewAsType(source, R.id.backs, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a second unbind into an IllegalStateException.
    this.target = null;

    target.mpVideo = null;
    target.mImageHead = null;
    target.mImageHeart = null;
    target.likeText = null;
    target.mImagePing = null;
    target.pingText = null;
    target.mImageShare = null;
    target.mImageGift = null;
    target.mTextAuthor = null;
    target.mTextTitle = null;
    target.mImageGuan = null;
    target.back = null;
  }
}
