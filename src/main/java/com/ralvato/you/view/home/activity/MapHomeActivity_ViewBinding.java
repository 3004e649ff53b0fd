/*
 * Assigns MapHomeActivity's seven bound view fields, from the map view to the back button, by id
 * from the activity's decor view or a given root. It sets them all back to null on unbind. Each
 * lookup throws if its view is missing or of another type. unbind clears target first, so a second
 * call throws instead of clearing twice. The two-argument constructor lets a caller bind against a
 * root other than the window.
 */
package com.ralvato.you.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ralvato.you.R;
import com.ralvato.you.view.home.sameCity.MarqueeTextView;

public class MapHomeActivity_ViewBinding implements Unbinder {
  private MapHomeActivity target;

  @UiThread
  public MapHomeActivity_ViewBinding(MapHomeActivity target) {
    // Binding against the decor view means the activity's content must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapHomeActivity_ViewBinding(MapHomeActivity target, View source) {
    this.target = target;

    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", MarqueeTextView.class);
    target.img_center_point = Utils.findRequiredViewAsType(source, R.id.img_center_point, "field 'img_center_point'", ImageView.class);
    target.tv_map_local = Utils.findRequiredViewAsType(source, R.id.tv_map_local, "field 'tv_map_local'", TextView.class);
    target.tv_map_bt = Utils.findRequiredViewAsType(source, R.id.tv_map_bt, "field 'tv_map_bt'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.backss = Utils.findRequiredViewAsType(source, R.id.backss, "field 'backss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.marqueeTv = null;
    target.img_center_point = null;
    target.tv_map_local = null;
    target.tv_map_bt = null;
    target.city = null;
    target.backss = null;
  }
}
