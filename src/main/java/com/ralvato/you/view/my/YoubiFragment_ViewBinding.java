/*
 * Binds YoubiFragment's nine view fields and sends clicks on five ids to onViewClicked. The
 * fragment calls this through ButterKnife.bind with its inflated layout. unbind clears the fields
 * and the click listeners so the fragment's callbacks can tell its view is gone.
 */
package com.ralvato.you.view.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.coorchice.library.SuperTextView;
import com.jaygoo.widget.RangeSeekBar;

public class YoubiFragment_ViewBinding implements Unbinder {
  private YoubiFragment target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View getybView;

  private View wytxView;

  private View ybdzsView;

  private View llWeimeiAliView;

  private View llWeimeiWeixinView;

  @UiThread
  public YoubiFragment_ViewBinding(final YoubiFragment target, View source) {
    this.target = target;

    View view;
    // getyb is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.getyb, "field 'getyb' and method 'onViewClicked'");
    target.getyb = Utils.castView(view, R.id.getyb, "field 'getyb'", SuperTextView.class);
    getybView = view;
    // Every click listener is a DebouncingOnClickListener that forwards to the same onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeimeiLast = Utils.findRequiredViewAsType(source, R.id.ll_weimei_last, "field 'llWeimeiLast'", TextView.class);
    target.tvWalletNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_num, "field 'tvWalletNum'", SuperTextView.class);
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", RangeSeekBar.class);
    target.havezfb = Utils.findRequiredViewAsType(source, R.id.havezfb, "field 'havezfb'", TextView.class);
    target.havewx = Utils.findRequiredViewAsType(source, R.id.havewx, "field 'havewx'", TextView.class);
    target.extraAwardAmount = Utils.findRequiredViewAsType(source, R.id.extraAwardAmount, "field 'extraAwardAmount'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.tiptv = Utils.findRequiredViewAsType(source, R.id.tiptv, "field 'tiptv'", TextView.class);
    // wytx, ybdzs and the two account rows have no field in the fragment; they are looked up only
    // to attach a click listener.
    view = Utils.findRequiredView(source, R.id.wytx, "method 'onViewClicked'");
    wytxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ybdzs, "method 'onViewClicked'");
    ybdzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weimei_ali, "method 'onViewClicked'");
    llWeimeiAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weimei_weixin, "method 'onViewClicked'");
    llWeimeiWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field, detaches and drops each stored click view, and throws if called a
   * second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    YoubiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getyb = null;
    target.llWeimeiLast = null;
    target.tvWalletNum = null;
    target.sbRange = null;
    target.havezfb = null;
    target.havewx = null;
    target.extraAwardAmount = null;
    target.result = null;
    target.tiptv = null;

    // Removing the listeners stops clicks that arrive after unbind from reaching onViewClicked
    // while the fields are null.
    getybView.setOnClickListener(null);
    getybView = null;
    wytxView.setOnClickListener(null);
    wytxView = null;
    ybdzsView.setOnClickListener(null);
    ybdzsView = null;
    llWeimeiAliView.setOnClickListener(null);
    llWeimeiAliView = null;
    llWeimeiWeixinView.setOnClickListener(null);
    llWeimeiWeixinView = null;
  }
}
