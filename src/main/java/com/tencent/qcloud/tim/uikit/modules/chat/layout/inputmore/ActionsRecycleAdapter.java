/*
 * A RecyclerView adapter that shows one tile per input-more action, each with an icon and a title.
 * The list is copied at construction. Binding stores the item position in a holder, and the
 * holder's single click listener uses that position to forward the click to the action's own
 * listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.utils.CheckUtil;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class ActionsRecycleAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<InputMoreActionUnit>   mInputMoreList;
    private final int               mGridViewCount;
    private final int               ITEM_COUNT_PER_GRID_VIEW = 4;
    private final RecyclerView mViewPager;

    private int actionWidth;
    private int actionHeight;

    public ActionsRecycleAdapter(RecyclerView viewPager, List<InputMoreActionUnit> inputMoreList) {
        mContext = viewPager.getContext();
        // Copied so later changes to the caller's list do not alter what is shown or clicked.
        mInputMoreList = new ArrayList<>(inputMoreList);
        this.mViewPager = viewPager;
        // Ceiling division by four: 9 actions give (9 + 3) / 4 = 3 grids, and 8 give 2.
        mGridViewCount = (inputMoreList.size() + ITEM_COUNT_PER_GRID_VIEW - 1) / ITEM_COUNT_PER_GRID_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_input_layout_recycle_actoin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       if(holder instanceof ActionHolder){
           ((ActionHolder) holder).updateView(position);
       }
    }

    @Override
    public int getItemCount() {
        if(CheckUtil.isEmpty(mInputMoreList))
            return 0;
        // One item per action, not one per grid of four.
        return mInputMoreList.size();
    }

    public class ActionHolder extends RecyclerView.ViewHolder {
        private ImageView imageView = null;
        private TextView textView = null;
        private View mitemView = null;
        /**
         * Position of the bound action, rewritten on each bind so a recycled holder clicks the
         * right entry.
         */
        private int iItem = 0;
        public ActionHolder(@NonNull View itemView) {
            super(itemView);
            mitemView = itemView;
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            // Set once per holder; it reads iItem when the click happens, not when the listener is
            // created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputMoreList.get(iItem).getOnClickListener().onClick(mitemView);
                }
            });
        }

        public void updateView(int i) {
            // Must run before any click, since the listener looks up the action through this
            // index.
            iItem = i;
            imageView.setImageResource(mInputMoreList.get(iItem).getIconResId());
            textView.setText(mInputMoreList.get(iItem).getTitleId());
        }
    }
}
