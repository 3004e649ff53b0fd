/*
 * Finds the RecyclerView for TxjlActivity's rl field and routes clicks on the back view to onClick
 * through a debouncing listener. unbind clears the field and the listener and may be called only
 * once; a second call throws.
 */
package com.ralvato.you.view.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class TxjlActivity_ViewBinding implements Unbinder {
  private TxjlActivity target;

  private View view2131296468;

  @UiThread
  public TxjlActivity_ViewBinding(TxjlActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxjlActivity_ViewBinding(final TxjlActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl is missing or is not a RecyclerView.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backss, "method 'onClick'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target's rl be cleared after the field is reset.
    TxjlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;

    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
