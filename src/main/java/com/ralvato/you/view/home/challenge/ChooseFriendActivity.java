/*
 * Picker that lists chat contacts with checkboxes and returns the whole list, check states
 * included, to the caller. openChoose starts it for a result and passes an earlier selection when
 * that selection has contacts. getData shows that list, or otherwise loads contacts through
 * ChatBean.getChatBeans. The adapter and each row read and write the activity's chatBeans
 * directly, so checking a row changes the shared list. The confirm button wraps chatBeans in a new
 * ChatBean and returns it with result -1, while back returns result 0.
 */
package com.ralvato.you.view.home.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.utils.CheckUtil;
import com.briretix.utils.ChatBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChooseFriendActivity extends BaseRecycleActivity {
    /**
     * Request code passed by openChoose to startActivityForResult, for callers to match in their
     * onActivityResult.
     */
    public static final int INTENT_CHOOSE_FRIEND_CODE = 3010;
    /**
     * Extra key used both for the selection passed in and for the result sent back.
     */
    public static final String INTENT_CHAT_BEAN = "INTENT_CHAT_BEAN";
    public static final String INTENT_CHAT_BEAN_L = "INTENT_CHAT_BEAN_L";
    protected ChooseFriendAdapter listAdapter = null;

    @Override
    protected void todo() {
        initHead(getString(R.string.seletc_game_invited_object), -1);
        setRightTitle("确定");
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleMoreClick(v);
            }
        });
        initView();
        getData(true);
    }

    /**
     * Shared by getData, the adapter and the row listeners. It is either replaced by the passed-in
     * list or filled from getChatBeans.
     */
    private List<ChatBean> chatBeans = new ArrayList<ChatBean>();
    @Override
    protected void getData(final boolean refresh) {

        // A passed-in selection replaces chatBeans, so the checks made earlier show again.
        if (getIntent().hasExtra(INTENT_CHAT_BEAN)) {
            ChatBean obj = (ChatBean) getIntent().getSerializableExtra(INTENT_CHAT_BEAN);
            chatBeans = obj.getBeans();
            setNoDataShow(CheckUtil.isEmpty(chatBeans));
            listAdapter.notifyDataSetChanged();
        }

        // Contacts are loaded only when no non-empty list came in. The loaded contacts are
        // appended with addAll.
        if (CheckUtil.isEmpty(chatBeans)) {
            ChatBean.getChatBeans(new ChatBean.ChatBeanI() {
                @Override
                public void getChatBean(List<ChatBean> list) {
                    chatBeans.addAll(list);
                    // The empty view follows the loaded list, so an empty callback list shows the
                    // no-friends message.
                    setNoDataShow(CheckUtil.isEmpty(list));
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter = new ChooseFriendAdapter(this);
        setAdapter(listAdapter);
    }

    public class ChooseFriendAdapter extends RecyclerView.Adapter {
        Context context;

        public ChooseFriendAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChooseFriendAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_invited_object, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Holder) {
                ((ChooseFriendAdapter.Holder) holder).updateView(position);
            }
        }

        @Override
        public int getItemCount() {
            return chatBeans.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView tv_nickname = null;
            private ImageView iv_avatar = null;
            private CheckBox cb_select = null;
            private LinearLayout ll_select = null;
            /**
             * Position this row was last bound to. The listeners use it to write the check state
             * back to the matching bean.
             */
            private int item = 0;

            public Holder(@NonNull View itemView) {
                super(itemView);
                initView();
            }

            public void initView() {
                tv_nickname = itemView.findViewById(R.id.tv_nickname);
                iv_avatar = itemView.findViewById(R.id.iv_avatar);
                cb_select = itemView.findViewById(R.id.cb_select);
                ll_select = itemView.findViewById(R.id.ll_select);
                ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row flips the checkbox and stores the new state
                        // in the bean at item.
                        cb_select.setChecked(!cb_select.isChecked());
                        chatBeans.get(item).setCheck(cb_select.isChecked());
                    }
                });
                cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Runs for user taps and for setChecked calls alike. Either way, the
                        // current state lands in the bean at item.
                        chatBeans.get(item).setCheck(b);
                    }
                });
            }

            public void updateView(int objects) {
                // item must be set before setChecked below, because setChecked fires the change
                // listener, which writes to chatBeans.get(item). With a stale index, a recycled
                // row would overwrite another contact's check.
                item = objects;
                tv_nickname.setText(chatBeans.get(objects).getName());
                Glide.with(itemView.getContext()).load(chatBeans.get(objects).getAvstar()).into(iv_avatar);
                cb_select.setChecked(chatBeans.get(objects).isCheck());
            }
        }
    }

    public static void openChoose(Activity context, ChatBean bean) {
        Intent intent = new Intent(context, ChooseFriendActivity.class);
        // The earlier selection is passed only when it holds at least one contact; otherwise the
        // screen loads contacts itself.
        if (!CheckUtil.isEmpty(bean) && !CheckUtil.isEmpty(bean.getBeans())) {
            intent.putExtra(INTENT_CHAT_BEAN, bean);
        }
        context.startActivityForResult(intent, INTENT_CHOOSE_FRIEND_CODE);
    }

    @Override
    protected void toActivity() {

    }

    @Override
    protected String getNoDataBtString() {
        return "";
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord_evaluation;
    }

    @Override
    protected String getNoDataString() {
        return "你竟然没有聊天好友！";
    }

    @Override
    public void onTitleBackClick(@NotNull View v) {
        // 0 is Activity.RESULT_CANCELED, so a back press reports a cancel.
        setResult(0);
        super.onTitleBackClick(v);
    }

    @Override
    public void onTitleMoreClick(@NotNull View v) {
        Intent intent = new Intent();
        ChatBean bean = new ChatBean();
        // The returned bean holds the whole list with every check state, whether or not any
        // contact was checked.
        bean.setBeans(chatBeans);
        intent.putExtra(INTENT_CHAT_BEAN, bean);
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }
}
