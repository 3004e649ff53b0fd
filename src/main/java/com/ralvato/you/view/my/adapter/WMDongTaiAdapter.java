/*
 * Drives a feed of posts, one DynamicBean per row, inflated from item_dongtai. Each row shows the
 * poster's avatar, nickname, time, tags and text, plus a three-column photo grid and a nested list
 * of comments rendered as coloured HTML. Most user actions are not handled here but forwarded
 * through DynamicInterface with row positions: opening a photo, praising, commenting, replying to
 * a comment and deleting. Tapping the avatar is the exception and opens WMUserInfoActivity
 * directly. Holders wire their listeners once in initView, and those listeners read the position
 * and bean that updateView refreshes on every bind.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.view.GridPhotoAdapter;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.sz.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class WMDongTaiAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setList copies entries into it and addList appends to it, so the
     * caller's list object is never stored here.
     */
    private List<DynamicBean> alist=null;
    private Context context;
    public WMDongTaiAdapter(Context context,boolean isMyDynaic,DynamicInterface dynamicInterface) {
        alist = new ArrayList<>();
        this.context = context;
        this.isMyDynaic=isMyDynaic;
        this.dynamicInterface=dynamicInterface;
    }
    /**
     * Read only when a holder is created in initView, so holders that already exist keep the
     * ll_more visibility they were given even after setMyDynaic changes it.
     */
    private boolean isMyDynaic=true;
    public boolean isMyDynaic() {
        return isMyDynaic;
    }

    public void setMyDynaic(boolean myDynaic) {
        isMyDynaic = myDynaic;
    }

    /**
     * Empties the internal list and refills it with the given entries, so later addList or
     * removeItem calls leave the caller's list untouched.
     */
    public void setList(List<DynamicBean> alist) {
        this.alist.clear();
        notifyDataSetChanged();
        this.alist.addAll(alist);
        notifyDataSetChanged();
    }

    public void addList(List alist) {
        this.alist.addAll(alist);
        notifyDataSetChanged();
    }
    public void reNotify(){
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dongtai, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof Holder) {
            Holder h = (Holder) viewHolder;
            h.updateView(i);
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    /**
     * Returns null for an empty list or for a position at or past the end, e.g. with 3 entries
     * item 3 gives null; updateView takes its bean from here.
     */
    public DynamicBean getItemBean(int item) {
        if (!CheckUtil.isEmpty(alist) && alist.size()>item) {
            return alist.get(item);
        } else {
            return null;
        }

    }
    /**
     * Does nothing when the position is out of range. After a removal every later row shifts up by
     * one and all rows are rebound, so holders pick up their new positions.
     */
    public void removeItem(int item) {
        if (!CheckUtil.isEmpty(alist) && item<alist.size()) {
            alist.remove(item);
            notifyDataSetChanged();
        }
    }
    private DynamicInterface dynamicInterface=null;

    /**
     * Every callback receives the outer row position the holder had at its last bind.
     * onOpenGrideView also gets the tapped photo's index in the grid, and onClickReComment gets
     * the comment's index in that row's comment list.
     */
    public interface DynamicInterface {
         void onOpenGrideView(int item,int position);
         void onClickPraised(int item);
         void onDeleteDynamic(int item);
         void onClickComment(int item);
         void onClickReComment(int itemParent,int item);
    }
    /**
     * Builds HTML for one comment: the commenter's name in #00C6CC, then, when there is an
     * at-user, a grey reply word and that user's name in #00C6CC, and finally a grey colon and the
     * content. Each user-supplied piece goes through escapeText so that markup in names or content
     * shows as plain text.
     */
    public static String getCommentStr(DynamicBean.CommentBean c){
        String str= CheckUtil.isEmpty(c.getAtUser()) ?
                "<font color='#00C6CC' >" + escapeText(c.getCommentNickname()) + "</font>" :
                "<font color='#00C6CC'>" + escapeText(c.getCommentNickname()) + "</font><font color='#333333'>回复</font><font color='#00C6CC'>" + escapeText(c.getAtUser().getUserName()) + "</font>";
        str=str+ "<font color='#333333''>:" + escapeText(c.getContent())+ "</font>";
        return str;
    }

    /**
     * String.valueOf accepts any object, and Html.escapeHtml turns characters such as < and & into
     * entities before the text is wrapped in font tags.
     */
    private static String escapeText(Object value) {
        return Html.escapeHtml(String.valueOf(value));
    }
    class Holder extends RecyclerView.ViewHolder {
        public DynamicBean bean=null;
        public Holder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        /**
         * Outer row position of the current bind, passed to every DynamicInterface callback from
         * this holder.
         */
        private int IItem = 0;

        private ImageView iv_avatar = null;
        private TextView tv_nickName = null;
        private TextView tv_time = null;
        private TagLayout lay_tag = null;
        private TextView tv_content = null;
        private RecyclerView ry_imglist = null;
        private GridPhotoAdapter adapter = null;

        private LinearLayout ll_comment_recycler = null;
        private RecyclerView comment_recycler = null;
        private CommentAdapter commentAdapter = null;

        public void initView() {
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(itemView.getContext(), WMUserInfoActivity.class);
                    intent.putExtra(WMConfig.USER_ID, ""+bean.getUserId());
                    itemView.getContext().startActivity(intent);
                }
            });
            tv_nickName = itemView.findViewById(R.id.tv_nickName);
            tv_time = itemView.findViewById(R.id.tv_time);
            lay_tag = itemView.findViewById(R.id.lay_tag);
            tv_content = itemView.findViewById(R.id.tv_content);
            ry_imglist = itemView.findViewById(R.id.ry_imglist);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            ry_imglist.setLayoutManager(gridLayoutManager);
            // The grid adapter reports only the tapped photo's index; pairing it with IItem lets
            // the callback name both the post and the photo.
            adapter = new GridPhotoAdapter(itemView.getContext(), true, null, new GridPhotoAdapter.UpLoadPhotoInterface() {
                @Override
                public void onChoosePhoto(int item) {
                    if (!CheckUtil.isEmpty(dynamicInterface)) {
                        dynamicInterface.onOpenGrideView(IItem, item);
                    }
                }
            });
            adapter.setDynamic(true);
            ry_imglist.setAdapter(adapter);
            ry_imglist.setFocusableInTouchMode(false);

            ll_comment_recycler=itemView.findViewById(R.id.ll_comment_recycler);
            comment_recycler=itemView.findViewById(R.id.comment_recycler);
            comment_recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            commentAdapter=new CommentAdapter();
            comment_recycler.setAdapter(commentAdapter);
            comment_recycler.setFocusableInTouchMode(false);

            itemView.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CheckUtil.isEmpty(dynamicInterface)) {
                        dynamicInterface.onDeleteDynamic(IItem);
                    }
                }
            });
            itemView.findViewById(R.id.ll_more).setVisibility(isMyDynaic?View.VISIBLE:View.GONE);

            itemView.findViewById(R.id.ll_more_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup reports 0 for praise and any other value for comment. Choosing
                    // comment on a post whose isCloseComment is true only shows a toast and never
                    // reaches onClickComment.
                    PopupWindows.openComment(context, view.findViewById(R.id.img_more_comment), bean, new CallBackInterface.IntegerCallBack() {
                        @Override
                        public void onCallBack(int item) {
                            if (item==0){
                                if (!CheckUtil.isEmpty(dynamicInterface)) {
                                    dynamicInterface.onClickPraised(IItem);
                                }
                            }else{
                                if (bean.isCloseComment()){
                                    WMToast.showToast(context,"评论已关闭");
                                }else {
                                    if (!CheckUtil.isEmpty(dynamicInterface)) {
                                        dynamicInterface.onClickComment(IItem);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }

        public void updateView(int i) {
            IItem = i;
            // bean is null when i is out of range; the avatar, text, tags and photo fields are
            // refreshed only inside the non-empty check.
            bean=getItemBean(i);
            if (!CheckUtil.isEmpty(bean)) {
                Glide.with(itemView.getContext()).load(bean.getUserAvatar()).into(iv_avatar);
                tv_nickName.setText(bean.getUserNickname());
                tv_time.setText(bean.getCreateTimeTxt());
                lay_tag.setTags(bean.getVipLevel(),bean.getUserTags());
                tv_content.setText(bean.getContent());
                adapter.setList(bean.getPhotoList());
                // The photo list is handed to the grid first, and the grid is then hidden when
                // that list is empty, so a recycled holder does not keep showing another post's
                // photos.
                if (CheckUtil.isEmpty(bean.getPhotoList())){
                    ry_imglist.setVisibility(View.GONE);
                }else{
                    ry_imglist.setVisibility(View.VISIBLE);
                }
            }
            // Comments are bound only when present. When there are none, the whole comment block
            // is hidden and the nested adapter keeps its previous list out of sight.
            if (CheckUtil.isEmpty(bean.getCommentList())){
                ll_comment_recycler.setVisibility(View.GONE);
            }else{
                ll_comment_recycler.setVisibility(View.VISIBLE);
                commentAdapter.setList(i, bean.getCommentList());
            }
        }
        /**
         * Shows one post's comments. It keeps its own IItem copy of the outer position because
         * CHolder's IItem resolves to this field, not to Holder's.
         */
        public class CommentAdapter extends RecyclerView.Adapter{
            private List<DynamicBean.CommentBean> commentBeans=new ArrayList<>();

            /**
             * Stores the given list itself together with the parent row position, then redraws;
             * both come from the same bind, so replies report the right post.
             */
            public void setList(int ItemP,List<DynamicBean.CommentBean> commentBeans) {
                this.IItem=ItemP;
                this.commentBeans = commentBeans;
                notifyDataSetChanged();
            }
            private int IItem = 0;

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_comment,parent,false);
                return new CHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof  CHolder){
                    CHolder c=(CHolder)holder;
                    c.updateView(position);
                }
            }

            @Override
            public int getItemCount() {
                return commentBeans.size();
            }
            class CHolder extends RecyclerView.ViewHolder{
                private TextView tv_asend;
                /**
                 * Index of the bound comment within the current post, read by the click listener
                 * so that a reply targets the comment now shown.
                 */
                private int iSubItem=0;
                public CHolder(@NonNull View itemView) {
                    super(itemView);
                    tv_asend=itemView.findViewById(R.id.tv_asend);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dynamicInterface!=null){
                                dynamicInterface.onClickReComment(IItem,iSubItem);
                            }
                        }
                    });
                }
                public void updateView(int iSubItem){
                    this.iSubItem=iSubItem;
                    // Html.fromHtml turns the markup from getCommentStr into styled text with the
                    // coloured name and reply spans.
                    tv_asend.setText(Html.fromHtml(getCommentStr(commentBeans.get(iSubItem))));
                }
            }
        }
    }

}
