/*
 * Binds the fragment's recycler and springrecycler fields to views in the inflated layout, failing
 * if either id is missing or holds another view type. unbind clears both fields and works only
 * once.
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

public class TuijianFragment_ViewBinding implements Unbinder {
    private TuijianFragment target;

    @UiThread
    public TuijianFragment_ViewBinding(TuijianFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.springrecycler = Utils.findRequiredViewAsType(source, R.id.springrecycler, "field 'springrecycler'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuijianFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.springrecycler = null;
    }
}
