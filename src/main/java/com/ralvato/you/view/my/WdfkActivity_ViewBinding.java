/*
 * Fills WdfkActivity's two bound fields, springrecycler and rl, by id, and clears them again in
 * unbind. A missing view or a wrong type makes findRequiredViewAsType throw, with the quoted field
 * name in its message.
 */
package com.ralvato.you.view.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.liaoinstan.springview.widget.SpringView;

public class WdfkActivity_ViewBinding implements Unbinder {
  private WdfkActivity target;

  @UiThread
  public WdfkActivity_ViewBinding(WdfkActivity target) {
    // For an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdfkActivity_ViewBinding(WdfkActivity target, View source) {
    this.target = target;

    target.springrecycler = Utils.findRequiredViewAsType(source, R.id.springrecycler, "field 'springrecycler'", SpringView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdfkActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springrecycler = null;
    target.rl = null;
  }
}
