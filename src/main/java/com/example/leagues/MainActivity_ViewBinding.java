/*
 * Binds MainActivity's views to its fields when constructed and releases them in unbind. The
 * constructor looks up fifteen views by id under the source view and stores each in the matching
 * field of the target. On the four tab rows it also installs a click listener that forwards to
 * target.onViewClicked with the tapped view. Those four row views are kept in private fields only
 * so unbind can later detach their listeners. Both steps are marked for the UI thread, and unbind
 * may run only once per instance.
 */
package com.example.leagues;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * Kept apart from target.linear1 because unbind nulls the activity's fields first and still
   * needs this reference to clear the listener.
   */
  private View linear1View;

  private View linear2View;

  private View linear3View;

  private View linear4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, the root of the whole window, so any id in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.textTab1 = Utils.findRequiredViewAsType(source, R.id.text_tab1, "field 'textTab1'", TextView.class);
    target.textTab2 = Utils.findRequiredViewAsType(source, R.id.text_tab2, "field 'textTab2'", TextView.class);
    target.textTab3 = Utils.findRequiredViewAsType(source, R.id.text_tab3, "field 'textTab3'", TextView.class);
    target.textTab4 = Utils.findRequiredViewAsType(source, R.id.text_tab4, "field 'textTab4'", TextView.class);
    target.imgTab1 = Utils.findRequiredViewAsType(source, R.id.img_tab1, "field 'imgTab1'", ImageView.class);
    target.imgTab2 = Utils.findRequiredViewAsType(source, R.id.img_tab2, "field 'imgTab2'", ImageView.class);
    target.imgTab3 = Utils.findRequiredViewAsType(source, R.id.img_tab3, "field 'imgTab3'", ImageView.class);
    target.imgTab4 = Utils.findRequiredViewAsType(source, R.id.img_tab4, "field 'imgTab4'", ImageView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // view is also needed for the listener; the description names both field and method so an
    // error about this id says which binding needed it.
    view = Utils.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onViewClicked'");
    target.linear1 = Utils.castView(view, R.id.linear1, "field 'linear1'", LinearLayout.class);
    linear1View = view;
    // Each tap passes the tapped view, so the single onViewClicked handler can tell the four rows
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onViewClicked'");
    target.linear2 = Utils.castView(view, R.id.linear2, "field 'linear2'", LinearLayout.class);
    linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "field 'linear3' and method 'onViewClicked'");
    target.linear3 = Utils.castView(view, R.id.linear3, "field 'linear3'", LinearLayout.class);
    linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear4, "field 'linear4' and method 'onViewClicked'");
    target.linear4 = Utils.castView(view, R.id.linear4, "field 'linear4'", LinearLayout.class);
    linear4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmen = Utils.findRequiredViewAsType(source, R.id.fragmen, "field 'fragmen'", FrameLayout.class);
    target.linearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
    target.linearTab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'linearTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // After the first call target is null, so a repeated unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTab1 = null;
    target.textTab2 = null;
    target.textTab3 = null;
    target.textTab4 = null;
    target.imgTab1 = null;
    target.imgTab2 = null;
    target.imgTab3 = null;
    target.imgTab4 = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.fragmen = null;
    target.linearBack = null;
    target.linearTab = null;

    // The anonymous listeners capture the activity, so removing them drops that reference from the
    // views; the private view fields are then nulled as well.
    linear1View.setOnClickListener(null);
    linear1View = null;
    linear2View.setOnClickListener(null);
    linear2View = null;
    linear3View.setOnClickListener(null);
    linear3View = null;
    linear4View.setOnClickListener(null);
    linear4View = null;
  }
}
