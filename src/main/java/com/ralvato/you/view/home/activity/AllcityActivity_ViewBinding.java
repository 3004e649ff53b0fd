/*
 * Fills AllcityActivity's two RecyclerView fields by id, from the decor view or a given root, and
 * clears them on unbind. A missing or wrongly typed view makes the lookup throw. A second unbind
 * throws, because target is already null by then.
 */
package com.ralvato.you.view.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class AllcityActivity_ViewBinding implements Unbinder {
  private AllcityActivity target;

  @UiThread
  public AllcityActivity_ViewBinding(AllcityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllcityActivity_ViewBinding(AllcityActivity target, View source) {
    this.target = target;

    target.shengrl = Utils.findRequiredViewAsType(source, R.id.shengrl, "field 'shengrl'", RecyclerView.class);
    target.shirl = Utils.findRequiredViewAsType(source, R.id.shirl, "field 'shirl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllcityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shengrl = null;
    target.shirl = null;
  }
}
