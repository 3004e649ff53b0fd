package com.ralvato.you.view.home.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleFragment;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.DynamicListBean;
import com.ralvato.you.bean.PaySucEvent;
import com.ralvato.you.bean.PyqHb_EventBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.CommentDialog;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.chat.AllScreenMapActivity;
import com.ralvato.you.view.home.PyqplDialog;
import com.ralvato.you.view.my.WMPubDynamicActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class CircleActivityFragment extends BaseRecycleFragment {

    /**
     * Rebuilt each time a page-1 response with status 0 arrives, and null until the first one
     * does. Its data list holds every row loaded so far, while wmqlist holds only the latest page.
     */
    private MyQuickAdapter<DynamicBean> adapter;

    /**
     * Always the most recently received page: setAdapterData replaces it on each status-0 reply.
     * The load-more check reads its size to decide whether the last page came back empty.
     */
    private List<DynamicBean> wmqlist = new ArrayList<>();

    private List<String> mapList = new ArrayList<>();
    /**
     * Text of the comment or reply being sent. The dialog callbacks set it before toComment or
     * toReComment runs, and those response callbacks read it to build the local comment row. It is
     * also handed to the next dialog as its second argument.
     */
    private String connent = "";

    @Override
    protected void getData(final boolean br) {
        // The page requested is whatever iPageNum holds at call time, so callers set or increment
        // it first. Only onSuccess is handled here, and br is just passed through to
        // setAdapterData.
        Netloading.getInstance().getDynamicList(getMyActivity(), iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAdapterData(br, response.body());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWmq(String event) {
        // Every String posted on the default bus lands here; only this one value triggers a
        // reload.
        if ("refresh_wmq".equals(event)) {
            iPageNum = 1;
            getData(true);
        }
    }

    /**
     * getPo is a feed row position and getNine_index a position inside that row's photo list. A
     * showType of 0 removes the value 3 that convert turns into a "#" suffix on the thumbnail URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHbPhoto(PyqHb_EventBean eventBean) {
        // Any exception is swallowed, so an index that is out of range, or an adapter that is
        // still null, simply leaves the list unchanged.
        try {
            adapter.getData().get(eventBean.getPo()).getPhotoList().get(eventBean.getNine_index()).setShowType(0);
            adapter.notifyItemChanged(eventBean.getPo());
        } catch (Exception e) {
        }

    }

    /**
     * Always changes entry 0 of the row's photo list: it clears showType and swaps in the
     * thumbnail path carried by the event, then redraws that row. Unlike refreshHbPhoto, this
     * handler is not wrapped in a try block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHbVideo(PaySucEvent eventBean) {
        Log.i("qwer", "pss==" + eventBean.getPosition());
        adapter.getData().get(eventBean.getPosition()).getPhotoList().get(0).setShowType(0);
        adapter.getData().get(eventBean.getPosition()).getPhotoList().get(0).setThumbnail(eventBean.getPath());
        adapter.notifyItemChanged(eventBean.getPosition());
    }


    @Override
    protected void todo(@Nullable Bundle savedInstanceState) {
        // Registered before the first fetch, so refresh events posted while the first page loads
        // are still received.
        EventBus.getDefault().register(this);
        //百度高德地图
        mapList.add("百度地图");
        mapList.add("高德地图");
        initHead(getString(R.string.wm_cirl), 0);
        setRightTitle("发布");
        showBackButton(false);
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When IsTouristLogin returns true, the click stops here and the publish screen is
                // not opened.
                if (PerUtil.IsTouristLogin(getActivity())) {
                    return;
                }
                toActivity();
            }
        });
        initView();
        // The first load runs with whatever iPageNum the base class holds. initAdapter creates the
        // adapter only when that value is 1.
        getData(true);
    }

    public void setAdapterData(boolean iPager_all, String response) {
        // Stops the refresh indicator before parsing, so it stops whether the reply is usable or
        // not.
        setReFreshStop();
        DynamicListBean baseBean = BaseBean.getGsonObj(getMyActivity(), DynamicListBean.class, response);
        if (!CheckUtil.isEmpty(baseBean)) {
            // Only status 0 replaces wmqlist. On any other status the previous page stays, no rows
            // are added and the loading footer stops.
            if (baseBean.getStatus() == 0) {
                wmqlist = baseBean.getData();
                initAdapter();
                return;
            }
        }
        // Before any page-1 load has succeeded there is no adapter whose footer needs resetting.
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Has two modes keyed on iPageNum. Page 1 creates a new adapter over wmqlist and attaches it
     * to the recycler. Any later page appends wmqlist to the existing adapter's data. Both modes
     * end by resetting the load-more footer and installing the load-more listener again.
     */
    private void initAdapter() {

        if (iPageNum == 1) {
            // Uses the item_dongtai row layout. convert runs on every bind, so every listener
            // below is created anew and captures this bind's item and helper.
            adapter = new MyQuickAdapter<DynamicBean>(R.layout.item_dongtai, wmqlist) {
                @Override
                protected void convert(BaseViewHolder helper, DynamicBean item) {
                    super.convert(helper, item);

                    ImageView bofang_icon = helper.getView(R.id.bofang_icon);
                    // The play icon appears only when the first media entry has mediaType 1. An
                    // empty or null photo list hides it.
                    if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
                        if (item.getPhotoList().get(0).getMediaType() == 1) {
                            bofang_icon.setVisibility(View.VISIBLE);
                        } else {
                            bofang_icon.setVisibility(View.GONE);
                        }
                    } else {
                        bofang_icon.setVisibility(View.GONE);
                    }

                    ImageView zhiding=helper.getView(R.id.zhiding);
                    // Visible only when isSystem equals exactly 1.
                    if (item.getIsSystem()==1){
                        zhiding.setVisibility(View.VISIBLE);
                    }else {
                        zhiding.setVisibility(View.GONE);
                    }

                    // Non-empty checkPending text takes precedence over the city name in the same
                    // view.
                    if (!StringUtils.isEmpty(item.getCheckPending())) {
                        helper.setText(R.id.wkjtxt, item.getCheckPending());
                    } else {
                        helper.setText(R.id.wkjtxt, item.getCityName());
                    }
                    TextView tv_location = helper.getView(R.id.tv_location);
                    // The listener below is attached even when the view is hidden; a GONE view
                    // gets no clicks, so the map only opens for rows that have a publish address.
                    if (!StringUtils.isEmpty(item.getPublishAddress())) {
                        tv_location.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_location, item.getPublishAddress());
                    } else {
                        tv_location.setVisibility(View.GONE);
                    }

                    tv_location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AllScreenMapActivity.GoAllScreeenActivity(getActivity(), item.getLat(), item.getLng(), item.getPublishAddress(), item.getCityName());
                        }
                    });


                    // The like icon follows isPraised(): one of two mipmap resources for each
                    // state.
                    ImageView isdz = helper.getView(R.id.isdz);
                    if (item.isPraised()) {
                        isdz.setImageResource(R.mipmap.a54);
                    } else {
                        isdz.setImageResource(R.mipmap.a8);
                    }
                    LinearLayout dz_ll = helper.getView(R.id.dz_ll);
                    // dz_ll and dzs both start the same like toggle. The position is read with
                    // getAdapterPosition at click time, so it stays correct if rows move after
                    // binding.
                    dz_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PerUtil.IsTouristLogin(getActivity())) {
                                onClickPraised(helper.getAdapterPosition());
                            }
                        }
                    });
                    TextView dzs = helper.getView(R.id.dzs);
                    // A count of zero shows a fixed label instead of "0".
                    if (item.getPraiseNum() == 0) {
                        dzs.setText("赞");
                    } else {
                        dzs.setText(item.getPraiseNum() + "");
                    }
                    dzs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PerUtil.IsTouristLogin(getActivity())) {
                                onClickPraised(helper.getAdapterPosition());
                            }
                        }
                    });
                    //回复评论
                    final TextView pls = helper.getView(R.id.pls);
                    // As with likes, a zero comment count shows a fixed label instead of the
                    // number.
                    if (item.getCommentNum() != 0) {
                        pls.setText(item.getCommentNum() + "");
                    } else {
                        pls.setText("私密评论");
                    }
                    pls.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback edits item and the pls text directly and never calls
                            // notifyItemChanged. The inline comment list therefore shows the new
                            // comment only after this row is bound again.
                            PyqplDialog.showHdia(getActivity(), item.getDynamicId(), new PyqplDialog.plsucc() {
                                @Override
                                public void succInter(DynamicBean.CommentBean commentBean) {
                                    // The row's commentNum is incremented and shown, and the new
                                    // comment is added to its comment list.
                                    item.setCommentNum(item.getCommentNum() + 1);
                                    pls.setText(item.getCommentNum() + "");
                                    item.getCommentList().add(commentBean);
                                }
                            });
                        }
                    });
                    ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                    TextView goods = helper.getView(R.id.goods);
                    LinearLayout goods_ll = helper.getView(R.id.goods_ll);
                    // When isPraised equals 1, this row shows the current user's own nickname from
                    // UserInfoBean rather than names taken from the post.
                    if (1 == item.getIsPraised()) {
                        goods_ll.setVisibility(View.VISIBLE);
                        goods.setText(UserInfoBean.getInstance().getData().getNickname());
                    } else {
                        goods_ll.setVisibility(View.GONE);
                    }


                    // The a31 placeholder shows until Glide finishes loading the avatar URL.
                    Glide.with(getActivity()).load(item.getUserAvatar()).placeholder(R.mipmap.a31).into(iv_avatar);
                    iv_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the post author's sex equals the current user's, only a styled
                            // toast is shown. Otherwise the profile screen opens with the user id
                            // passed as a String extra.
                            if (item.getSex() == UserInfoBean.getInstance().getSex()) {
                                StyleableToast.makeText(getContext(), "同性别看不到他的详情页呦~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                            } else {
                                Intent intent = new Intent(getActivity(), WMUserInfoActivity.class);
                                intent.putExtra(WMConfig.USER_ID, item.getUserId() + "");
                                getActivity().startActivity(intent);
                            }

                        }
                    });
                    helper.setText(R.id.tv_nickName, item.getUserNickname());
                    helper.setText(R.id.tv_time, item.getCreateTimeTxt());
                    helper.setText(R.id.tv_content, item.getContent());
                    final TagLayout lay_tag = helper.getView(R.id.lay_tag);
                    lay_tag.setTags(item.getVipLevel(), item.getUserTags());
                    //下面九宫格图片
                    final NineGridView imglist = helper.getView(R.id.ry_imglist);
                    final FrameLayout imglist_fl = helper.getView(R.id.imglist_fl);
                    if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
                        imglist_fl.setVisibility(View.VISIBLE);
                    } else {
                        imglist_fl.setVisibility(View.GONE);
                    }
                    // Builds one ImageInfo for each media entry. For mediaType 0, each entry uses
                    // its own thumbnail and getMediaShowUrl. For any other type, every index
                    // reuses entry 0's thumbnail and getMediaUrl. A showType of 3 appends "#" to
                    // the thumbnail. For example, [type 0 showType 3 "a.jpg", type 0 showType 0
                    // "b.jpg"] gives the thumbnails "a.jpg#" and "b.jpg".
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    if (item.getPhotoList() != null) {
                        for (int i = 0; i < item.getPhotoList().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            if (item.getPhotoList().get(i).getMediaType() == 0) {
                                if (item.getPhotoList().get(i).getShowType() == 3) {
                                    info.setThumbnailUrl(item.getPhotoList().get(i).getThumbnail() + "#");
                                } else {
                                    info.setThumbnailUrl(item.getPhotoList().get(i).getThumbnail());
                                }
                                info.setBigImageUrl(item.getPhotoList().get(i).getMediaShowUrl());
                                imageInfo.add(info);
                            } else {
                                if (item.getPhotoList().get(0).getShowType() == 3) {
                                    info.setThumbnailUrl(item.getPhotoList().get(0).getThumbnail() + "#");
                                } else {
                                    info.setThumbnailUrl(item.getPhotoList().get(0).getThumbnail());
                                }
                                info.setBigImageUrl(item.getPhotoList().get(0).getMediaUrl());
                                imageInfo.add(info);
                            }
                        }
                    }

                    // The grid adapter is replaced only when media exist. It receives the
                    // favorability, photoId and mediaType of entry 0, plus the row position at
                    // bind time.
                    if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
                        imglist.setAdapter(new NineGridViewClickAdapter(getActivity(), imageInfo
                                , item.getPhotoList()
                                , item.getUserNickname(),
                                item.getPhotoList().get(0).getFavorability(),
                                item.getPhotoList().get(0).getPhotoId(),
                                item.getPhotoList().get(0).getMediaType(),
                                item.getUserAvatar(),
                                helper.getAdapterPosition()));
                    }

                    //评论列表
                    final LinearLayout ll_comment_recycler = helper.getView(R.id.ll_comment_recycler);
                    final RecyclerView comment_recycler = helper.getView(R.id.comment_recycler);
                    // A new comment adapter is built on every bind. setList is called only for a
                    // non-empty comment list, so an empty list leaves the adapter at its default
                    // empty state.
                    CommentAdapter mAdapter = new CommentAdapter();
                    comment_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    if (CheckUtil.isEmpty(item.getCommentList())) {
                        ll_comment_recycler.setVisibility(View.GONE);
                    } else {
                        ll_comment_recycler.setVisibility(View.VISIBLE);
                        mAdapter.setList(helper.getAdapterPosition(), item.getCommentList());
                    }
                    comment_recycler.setAdapter(mAdapter);
                    // Keeps the nested comment list from taking focus when touched inside the
                    // outer feed.
                    comment_recycler.setFocusableInTouchMode(false);
                    helper.getView(R.id.ll_more_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is anchored on img_more_comment, found inside the clicked
                            // view. Callback type 0 toggles the like; any other type opens the
                            // comment dialog unless comments are closed on this post.
                            PopupWindows.openComment(getActivity(), v.findViewById(R.id.img_more_comment), item, new CallBackInterface.IntegerCallBack() {
                                @Override
                                public void onCallBack(int type) {
                                    if (type == 0) {
                                        onClickPraised(helper.getAdapterPosition());
                                    } else {
                                        if (item.isCloseComment()) {
                                            WMToast.showToast(getActivity(), "评论已关闭");
                                        } else {
                                            onClickComment(helper.getAdapterPosition());
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            };
            // setPreLoadNumber(10) asks BaseQuickAdapter to request the next page when the user is
            // ten rows from the end of the list.
            if (recycler != null) {
                recycler.setAdapter(adapter);
                adapter.setNewData(wmqlist);
                adapter.notifyDataSetChanged();
                adapter.setPreLoadNumber(10);
            }
        } else if (wmqlist.size() != 0) {
            // On later pages, an empty reply appends nothing, but it still leaves wmqlist empty,
            // and the load-more check relies on that.
            adapter.addData(wmqlist);
        }
        // Resets the loading footer so the next scroll to the bottom can request again.
        adapter.loadMoreComplete();
        // After a 1000 ms delay, decides whether paging stops or continues. Fewer than 20 rows in
        // total ends loading with the footer hidden (loadMoreEnd(true)). An empty last page ends
        // loading with the end footer shown. Otherwise the next page is fetched. Example: page 1
        // returns 20 rows, and 20 is not below 20, so page 2 is fetched. If page 2 returns 0 rows,
        // the next request sees an empty wmqlist and calls loadMoreEnd(false).
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (recycler != null) {
                    recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.getData().size() < 20) {
                                adapter.loadMoreEnd(true);
                            } else {
                                if (wmqlist.size() == 0) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    iPageNum++;
                                    getData(true);
                                }
                            }
                        }
                    }, 1000);
                }
            }
        }, recycler);
    }

    @Override
    protected void initView() {
        // Adds no setup of its own; the view setup comes entirely from BaseRecycleFragment.
        super.initView();
    }


    /**
     * Returns true when the user may not comment, after opening a prompt; callers return
     * immediately in that case. Users for whom isLady is true must be verified; all other users
     * must be members.
     */
    private boolean checkMember() {
        if (UserInfoBean.getInstance().isLady()) {
            if (!UserInfoBean.getInstance().getData().isVerify()) {
                UserInfoWindow.GoRealAct(getContext(), "非认证用户不能评论,快点去认证留下你想说的话");
                return true;
            }
        } else {
            if (!UserInfoBean.getInstance().getData().isMembers()) {
                UserInfoWindow.openSafeDialog(getContext(), "非会员不能评论,马上去购买会员留下你想说的话");
                return true;
            }
        }

        return false;
    }

    private void toComment(final int item) {
        // item indexes adapter.getData() and must still point at the same row when the reply
        // arrives. On status 0, the count is incremented and a local comment with a fixed nickname
        // and the connent text is appended. notifyItemChanged then rebinds the row so convert
        // shows it.
        Netloading.getInstance().sendComment(getMyActivity(), adapter.getData().get(item).getDynamicId(), connent, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                DefaultBean bean = DefaultBean.getGsonObj(getMyActivity(), DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(bean)) {
                    if (bean.getStatus() == 0) {
                        adapter.getData().get(item).setCommentNum(adapter.getData().get(item).getCommentNum() + 1);

                        DynamicBean.CommentBean commentBean = new DynamicBean.CommentBean();
                        commentBean.setCommentNickname("我");
                        commentBean.setContent(connent);
                        adapter.getData().get(item).getCommentList().add(commentBean);
                        adapter.notifyItemChanged(item);
                    }
                }
            }
        });
    }

    private void toReComment(final int item, int subitem) {
        // Replies to comment subitem of feed row item. On success, a local comment is appended
        // whose ATUser name is the replied-to comment's nickname, so getCommentStr renders it in
        // the reply form. An empty bean or a non-zero status shows the failure toast.
        Netloading.getInstance().sendCommentRe(getMyActivity(), adapter.getData().get(item).getCommentList().get(subitem).getCommentId(), connent, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean bean = DefaultBean.getGsonObj(getMyActivity(), DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    DynamicBean.CommentBean commentBean = new DynamicBean.CommentBean();
                    commentBean.setCommentNickname("我");
                    DynamicBean.ATUser atUser = new DynamicBean.ATUser();
                    atUser.setUserName(adapter.getData().get(item).getCommentList().get(subitem).getCommentNickname());
                    commentBean.setAtUser(atUser);
                    commentBean.setContent(connent);
                    adapter.getData().get(item).getCommentList().add(commentBean);
                    adapter.notifyItemChanged(item);
                    WMToast.showToast(getMyActivity(), "回复评论成功！");
                } else {
                    WMToast.showToast(getMyActivity(), "回复失败！请稍候重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3001 reloads the feed from page 1, so the adapter is rebuilt.
        if (requestCode == 3001) {
            iPageNum = 1;
            getData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 whenever the fragment becomes visible again.
        if (!hidden) {
            iPageNum = 1;
            getData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void toActivity() {
        WMPubDynamicActivity.open(this);
    }

    @Override
    protected String getNoDataString() {
        // The three methods below supply the text, button label and icon that BaseRecycleFragment
        // uses for its empty state.
        return "圈里没人！我来发布";
    }

    @Override
    protected String getNoDataBtString() {
        return "发布动态";
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_no_dynamic_record;
    }

    /**
     * Returns HTML for Html.fromHtml. The nickname is in #364779. When an ATUser is present, a
     * reply word in #333333 and the at-user's name follow. The text ends with ":" and the content
     * in #333333. Example: nickname "A", no ATUser and content "hi" give "<font color='#364779'
     * >A</font>" followed by a #333333 font tag holding ":hi".
     */
    public static String getCommentStr(DynamicBean.CommentBean commentBean) {
        String str;
        if (CheckUtil.isEmpty(commentBean.getAtUser())) {
            str = "<font color='#364779' >" + commentBean.getCommentNickname() + "</font>";
        } else {
            str = "<font color='#364779'>" + commentBean.getCommentNickname() + "</font>"
                    + "<font color='#333333'>" + "回复" + "</font>" + "<font color='#364779'>" + commentBean.getAtUser().getUserName() + "</font>";
        }
        str += "<font color='#333333''>:" + commentBean.getContent() + "</font>";
        return str;
    }

    public void onClickPraised(final int item) {
        // Sends the current liked state with the dynamicId. The response is parsed with GsonUtils
        // directly rather than through getGsonObj.
        Netloading.getInstance().setPraised(adapter.getData().get(item).isPraised(), adapter.getData().get(item).getDynamicId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultModle bean = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if (bean.getStatus() == 0) {
                    // The count step reads isPraised() after the toggle. If the post was not liked
                    // and setIsPraised(1) makes isPraised() true, a count of 4 becomes 5; the
                    // reverse path subtracts 1.
                    adapter.getData().get(item).setIsPraised(adapter.getData().get(item).isPraised() ? 0 : 1);
                    adapter.getData().get(item).setPraiseNum(adapter.getData().get(item).getPraiseNum() + (adapter.getData().get(item).isPraised() ? 1 : -1));
                    adapter.notifyItemChanged(item);
                } else {
                    WMToast.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    public void onClickComment(final int item) {
        // The membership check runs first, so users who may not comment never see the input
        // dialog. The empty-list guard then keeps the get(item) call below in range when no rows
        // are loaded.
        if (checkMember()) {
            return;
        }
        if (adapter.getData().size() == 0) {
            return;
        }
        // The dialog receives connent and the post author's nickname. Its callback stores the
        // typed text and sends it for row item.
        CommentDialog.showCommentDialog(getMyActivity(), connent, adapter.getData().get(item).getUserNickname(), new CallBackInterface.StringCallBack() {
            @Override
            public void onCallBack(String message) {
                connent = message;
                toComment(item);
            }
        });
    }

    /**
     * An inner class, so its holders reach the fragment's adapter, connent and checkMember. iItem
     * is the feed row this list belongs to, and holders use it to find their comment in
     * adapter.getData().
     */
    public class CommentAdapter extends RecyclerView.Adapter {
        private List<DynamicBean.CommentBean> commentBeans = new ArrayList<>();
        private int iItem = 0;

        /**
         * Stores the caller's list reference, so comments added to the row's comment list appear
         * here the next time this adapter is rebound.
         */
        public void setList(int item, List<DynamicBean.CommentBean> commentBeans) {
            this.iItem = item;
            this.commentBeans = commentBeans;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
            return new CHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CHolder) {
                ((CHolder) holder).updateView(position);
            }
        }

        @Override
        public int getItemCount() {
            return commentBeans.size();
        }

        /**
         * The click listener is set once per holder and reads iItem and iSubItem at click time, so
         * it follows the holder's latest binding. It looks the comment up through
         * adapter.getData() rather than commentBeans. After the membership check, it opens a reply
         * dialog prefilled with connent and the comment author's nickname.
         */
        class CHolder extends RecyclerView.ViewHolder {
            private int iSubItem = 0;
            private TextView tv_asend;

            public CHolder(@NonNull View itemView) {
                super(itemView);
                tv_asend = itemView.findViewById(R.id.tv_asend);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkMember()) {
                            return;
                        }
                        CommentDialog.showCommentDialog(getMyActivity(), connent, adapter.getData().get(iItem).getCommentList().get(iSubItem).getCommentNickname(), new CallBackInterface.StringCallBack() {
                            @Override
                            public void onCallBack(String str) {
                                connent = str;
                                toReComment(iItem, iSubItem);
                            }
                        });
                    }
                });
            }


            /**
             * Records the bound position for the click listener, then renders the comment's HTML
             * from getCommentStr.
             */
            public void updateView(final int item) {
                this.iSubItem = item;
                tv_asend.setText(Html.fromHtml(getCommentStr(commentBeans.get(item))));
            }
        }
    }
}
