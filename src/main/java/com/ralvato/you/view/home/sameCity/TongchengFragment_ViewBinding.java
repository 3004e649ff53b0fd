/*
 * Fills TongchengFragment's recycler and springrecycler from the inflated view and clears them
 * again on unbind; unbind works once, and a second call throws.
 */
package com.ralvato.you.view.home.sameCity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.liaoinstan.springview.widget.SpringView;

public class TongchengFragment_ViewBinding implements Unbinder {
  private TongchengFragment target;

  @UiThread
  public TongchengFragment_ViewBinding(TongchengFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws, with the quoted field name in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.springrecycler = Utils.findRequiredViewAsType(source, R.id.springrecycler, "field 'springrecycler'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongchengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.springrecycler = null;
  }
}
