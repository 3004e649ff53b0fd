/*
 * Binds WdAboutActivity's vp and tab fields to the views with ids vp and tab, and each lookup
 * requires the view to exist with the expected type. unbind sets both fields back to null.
 */
package com.ralvato.you.view.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.flyco.tablayout.CommonTabLayout;

public class WdAboutActivity_ViewBinding implements Unbinder {
  private WdAboutActivity target;

  @UiThread
  public WdAboutActivity_ViewBinding(WdAboutActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdAboutActivity_ViewBinding(WdAboutActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdAboutActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;
  }
}
