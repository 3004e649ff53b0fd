package com.ralvato.you.view.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.you.R;

/**
 * Looks up the fragment's list and its hint text by id. A missing view throws instead of leaving
 * the field null.
 */
public class JiesuanFragment_ViewBinding implements Unbinder {
  private JiesuanFragment target;

  @UiThread
  public JiesuanFragment_ViewBinding(JiesuanFragment target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiesuanFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.tv = null;
  }
}
