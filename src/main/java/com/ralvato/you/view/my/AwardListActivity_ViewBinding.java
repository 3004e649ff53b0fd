/*
 * Binds AwardListActivity's views: the constructor looks up the required RecyclerView into
 * target.rl and wires the img_back view to onViewClicked through a debouncing click listener, and
 * unbind clears both. The one-argument constructor searches the window's decor view.
 */
package com.ralvato.you.view.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class AwardListActivity_ViewBinding implements Unbinder {
  private AwardListActivity target;

  /**
   * Holds the img_back view so unbind can remove its click listener.
   */
  private View view2131296938;

  @UiThread
  public AwardListActivity_ViewBinding(AwardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardListActivity_ViewBinding(final AwardListActivity target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;

    // Removing the listener drops the click handler's link to the activity.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
