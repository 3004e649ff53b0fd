/*
 * Binds the activity's views for the ButterKnife library. The constructor looks up the
 * RecyclerView field and the three clickable views under the given root, and each click goes to
 * the activity's onViewClicked through a debouncing listener. unbind reverses this. It may run
 * only once per binding, because the first call nulls the target and any later call throws.
 */
package com.ralvato.you.view.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class TxxzActivity_ViewBinding implements Unbinder {
  private TxxzActivity target;

  private View imgBackView;

  private View hypView;

  private View qdView;

  @UiThread
  public TxxzActivity_ViewBinding(TxxzActivity target) {
    // With no root given, the window's decor view is used, so the whole activity hierarchy is
    // searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxxzActivity_ViewBinding(final TxxzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent, and the quoted text names the
    // missing field or method in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The three listeners share one behavior: they pass the clicked view on, so onViewClicked can
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hyp, "method 'onViewClicked'");
    hypView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd, "method 'onViewClicked'");
    qdView = view;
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
    TxxzActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    hypView.setOnClickListener(null);
    hypView = null;
    qdView.setOnClickListener(null);
    qdView = null;
  }
}
