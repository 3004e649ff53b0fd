/*
 * Connects NewRankActivity's annotated fields and click handler to the views in its layout: the
 * constructor finds the four views by id and assigns them into the activity, and wires the back
 * image to onViewClicked through a debouncing listener. unbind reverses each of those steps and
 * can run only once.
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

public class NewRankActivity_ViewBinding implements Unbinder {
    private NewRankActivity target;

    private View imgBackView;

    @UiThread
    public NewRankActivity_ViewBinding(NewRankActivity target) {
        // The window's decor view serves as the root that the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRankActivity_ViewBinding(final NewRankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has a different type, and the error
        // text names the field.
        target.topone = Utils.findRequiredViewAsType(source, R.id.topone, "field 'topone'", TopThreeLayout.class);
        target.toptwo = Utils.findRequiredViewAsType(source, R.id.toptwo, "field 'toptwo'", TopThreeLayout.class);
        target.topthree = Utils.findRequiredViewAsType(source, R.id.topthree, "field 'topthree'", TopThreeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // The debouncing listener ignores clicks that arrive in quick succession after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRankActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topone = null;
        target.toptwo = null;
        target.topthree = null;
        target.rl = null;

        // The click listener is detached so the back view no longer refers to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
