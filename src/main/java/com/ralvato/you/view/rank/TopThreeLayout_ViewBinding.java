/*
 * Binds TopThreeLayout's attention view to onViewClicked through a debouncing click listener and
 * keeps the view so that unbind can detach it. unbind may be called only once; a second call
 * throws.
 */
package com.ralvato.you.view.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class TopThreeLayout_ViewBinding implements Unbinder {
  private TopThreeLayout target;

  private View view2131296442;

  @UiThread
  public TopThreeLayout_ViewBinding(TopThreeLayout target) {
    // The layout itself is the root searched for the attention view.
    this(target, target);
  }

  @UiThread
  public TopThreeLayout_ViewBinding(final TopThreeLayout target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.attention is absent; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.attention, "method 'onViewClicked'");
    view2131296442 = view;
    // The debouncing listener drops clicks that follow too quickly on a previous one.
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
    // Clearing target first makes a second unbind fail here instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
