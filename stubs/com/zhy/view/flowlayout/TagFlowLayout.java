/*
 * Unlike the library's TagFlowLayout, this stub saves no selection across a configuration change
 * and has no OnSelectListener, so only the adapter's onSelected and unSelected and the
 * OnTagClickListener hear of a selection.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for hongyang's TagFlowLayout (not served): a {@link FlowLayout} of tags made by a
 * {@link TagAdapter}. A click selects or unselects a tag (at most max_select at a time, -1 for no
 * limit, 1 switches the one selected tag), tells the adapter (onSelected / unSelected), then the
 * OnTagClickListener. In XML it reads max_select when that attr is declared.
 */
public class TagFlowLayout extends FlowLayout {

    /** Hears clicks on tags. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelect = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int id = attrs.getAttributeNameResource(i);
                if ("max_select".equals(attrs.getAttributeName(i)) && id != 0) {
                    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
                    maxSelect = a.getInt(0, maxSelect);
                    a.recycle();
                }
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Positions of the selected tags, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addTag(adapter, i);
        }
    }

    @SuppressWarnings("unchecked")
    private void addTag(TagAdapter adapter, final int position) {
        View tag = adapter.getView(this, position, adapter.getItem(position));
        final TagView frame = new TagView(getContext());
        ViewGroup.LayoutParams lp = tag.getLayoutParams();
        MarginLayoutParams frameLp;
        if (lp instanceof MarginLayoutParams) {
            frameLp = new MarginLayoutParams((MarginLayoutParams) lp);
        } else if (lp != null) {
            frameLp = new MarginLayoutParams(lp);
        } else {
            int m = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            frameLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            frameLp.setMargins(m, m, m, m);
        }
        tag.setDuplicateParentStateEnabled(true);
        frame.addView(tag, new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frame, frameLp);
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(frame, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(frame.getTagView(), position, TagFlowLayout.this);
                }
            }
        });
    }

    private void toggle(TagView frame, int position) {
        if (frame.isChecked()) {
            setChecked(position, frame, false);
            return;
        }
        if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            setChecked(old, (TagView) getChildAt(old), false);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        }
        setChecked(position, frame, true);
    }

    private void setChecked(int position, TagView frame, boolean checked) {
        frame.setChecked(checked);
        if (checked) {
            selected.add(position);
            if (adapter != null) adapter.onSelected(position, frame.getTagView());
        } else {
            selected.remove(position);
            if (adapter != null) adapter.unSelected(position, frame.getTagView());
        }
    }
}
