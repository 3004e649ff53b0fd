package com.ralvato.you.view.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.DynamicListBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.CommentDialog;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.StatusBarUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.home.PyqplDialog;
import com.ralvato.you.view.home.circle.CircleActivityFragment;
import com.ralvato.you.view.home.circle.NineGridViewClickAdapter;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicActivity extends AppCompatActivity {
    /**
     * Created only when page 1 arrives with rows; until then it stays null, and setAdapterData
     * checks for null before reading it.
     */
    private MyQuickAdapter<DynamicBean> adapter;
    private RecyclerView recycler;
    private SuperTextView fbdt;//发布动态
    private int iDynamicType = 0;//        0：自己动态   1：别人动态
    private String otherName = ""; //别人的昵称
    private String otherUserID; //别人的ID
    /**
     * Holds the rows of the most recently parsed page, not the whole list; the load-more listener
     * reads its size to decide whether to stop.
     */
    private List<DynamicBean> wmqlist = new ArrayList<>();
    /**
     * One-based page number sent with each request; page 1 means the adapter is built afresh in
     * initAdapter.
     */
    private int page = 1;
    /**
     * Empty-state view, shown when no rows are listed and hidden once a non-empty page arrives.
     */
    private LinearLayout ll;
    /**
     * Text from the last comment or reply dialog; it prefills the next dialog and is the text sent
     * by toComment and toReComment.
     */
    private String connent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_dongtai);
        todo();
    }

    /**
     * Reads the type extra first, because the title, the publish button and the request in getData
     * all depend on it; the other user's id and name are read only for type 1.
     */
    protected void todo() {
        iDynamicType = getIntent().getIntExtra("INTENT_IS_MY_DINAMIC", 0);
        if (iDynamicType == 0) {
            otherName = getString(R.string.my_dynamic);
        } else if (iDynamicType == 1) {
            otherName = getIntent().getStringExtra("INTENT_MY_DINAMIC_NAME") + " 的动态";
            otherUserID = getIntent().getStringExtra("INTENT_MY_DINAMIC_ID");
        }
        ((TextView) findViewById(R.id.title_tv)).setText(otherName);
        recycler = findViewById(R.id.recycler);
        ll = findViewById(R.id.ll);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fbdt = findViewById(R.id.fbdt);
        // Only the user's own list offers the publish button; for other types it is removed from
        // the layout.
        if (iDynamicType == 0) {
            fbdt.setVisibility(View.VISIBLE);
        } else {
            fbdt.setVisibility(View.GONE);
        }
        fbdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WMPubDynamicActivity.open(DynamicActivity.this);
            }
        });
        // The first request uses page 1, so its reply builds the adapter.
        getData(true);
    }


    /**
     * Requests the page held in page and passes the reply body to setAdapterData; for any type
     * other than 0 or 1 no request is sent.
     */
    protected void getData(boolean refresh) {
        if (iDynamicType == 0) {
            // An empty user id asks for the signed-in user's own posts; type 1 passes the id taken
            // from the intent instead.
            Netloading.getInstance().getUserDynamicList(this, "", page, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setAdapterData(refresh, response.body());
                }
            });
        } else if (iDynamicType == 1) {
            Netloading.getInstance().getUserDynamicList(this, otherUserID, page, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setAdapterData(refresh, response.body());
                }
            });
        }

    }

    public void setAdapterData(boolean refresh, String body) {
        DynamicListBean gsonObj = BaseBean.getGsonObj(this, DynamicListBean.class, body);
        // A reply that fails to parse or has a non-zero status keeps the previous list; it shows
        // the empty view only when no rows are listed.
        if (CheckUtil.isEmpty(gsonObj) || gsonObj.getStatus() != 0) {
            if (adapter != null && adapter.getData().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                ll.setVisibility(View.VISIBLE);
            }
        } else {
            // The list is replaced by this page's rows, so the load-more listener later sees only
            // the newest page's size.
            wmqlist = gsonObj.getData();
            // The adapter is built or extended only for non-empty pages. An empty page shows
            // the empty view only when no rows are listed.
            if (wmqlist.size() > 0) {
                initAdapter();
                ll.setVisibility(View.GONE);
            } else if (adapter != null && adapter.getData().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                ll.setVisibility(View.VISIBLE);
            }
        }
    }

    // 返回 true 表示不能继续回复评论
    private boolean checkMember() {
        // Women may reply only after uploading a photo of themselves (flag value 1); otherwise an
        // upload prompt is shown with no-op buttons and the reply is blocked.
        if (UserInfoBean.getInstance().getData().isLady()) {
            if (UserInfoBean.getInstance().getData().getIsUploadSelfPhoto() == 1) {
                return false;
            }
            /**
             * 判断是否需要上传头像，来添加弹窗
             */
            UserInfoWindow.NeedUploadPhoto(DynamicActivity.this, new UserInfoWindow.PayMsgInterface() {
                @Override
                public void onClickBt1(int type) {

                }

                @Override
                public void onClickBt2(int type) {

                }
            });
            return true;
        }
        // Other users may reply only as members; non-members get a confirm popup whose confirm
        // action opens AccountActivity.
        if (UserInfoBean.getInstance().getData().isMembers()) {
            return false;
        }
        new XPopup.Builder(this)
                .asConfirm("", "非会员不可评论!\n立即成为会员！", () -> goToNewActivity(AccountActivity.class))
                .show();
        return true;
    }

    /**
     * Starts the given activity with a plain intent and no extras.
     */
    void goToNewActivity(Class mClass) {
        startActivity(new Intent(this, mClass));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 3001 requests the page held in page again through
        // getData.
        if (resultCode == RESULT_OK && requestCode == 3001) {
            getData(true);
        }
    }


    /**
     * @param mContext   上下文view
     * @param iDinamicId 0: 我
     */
    public static void openDynamicList(Context mContext, int iDinamicId) {
        openDynamicList(mContext, iDinamicId, "", "");
    }

    /**
     * @param mContext   上下文view
     * @param iDinamicId 0: 我
     * @param userId     另一个用户的id
     * @param userName   另一个用户的昵称
     */
    public static void openDynamicList(Context mContext, int iDinamicId, String userId, String userName) {
        Intent intent = new Intent(mContext, DynamicActivity.class);
        intent.putExtra("INTENT_IS_MY_DINAMIC", iDinamicId);
        if (!CheckUtil.isEmpty(userId)) {
            intent.putExtra("INTENT_MY_DINAMIC_ID", userId);
            intent.putExtra("INTENT_MY_DINAMIC_NAME", userName);
        }
        mContext.startActivity(intent);
    }

    private void initAdapter() {
        // Page 1 builds a new adapter over wmqlist; later pages go to the else branch and are
        // appended to the existing adapter.
        if (page == 1) {
            adapter = new MyQuickAdapter<DynamicBean>(R.layout.item_dongtai, wmqlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {
                    super.convert(baseViewHolder, dynamicBean);
                    ImageView imageView = baseViewHolder.getView(R.id.zhiding);
                    // The zhiding icon is shown only for posts whose isSystem flag is 1.
                    if (dynamicBean.getIsSystem() == 1) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    baseViewHolder.setText(R.id.wkjtxt, dynamicBean.getCheckPending());
                    TextView voice = baseViewHolder.getView(R.id.tv_location);
                    if (!StringUtils.isEmpty(dynamicBean.getPublishAddress())) {
                        voice.setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_location, "位置:  " + dynamicBean.getPublishAddress());
                    } else {
                        voice.setVisibility(View.GONE);
                    }
                    TextView dzs = baseViewHolder.getView(R.id.dzs);
                    dzs.setText(dynamicBean.getPraiseNum() + "");
                    dzs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when tapped, not when bound, so it follows rows
                            // shifted by deletions.
                            onClickPraised(baseViewHolder.getAdapterPosition());
                        }
                    });
                    TextView pls = baseViewHolder.getView(R.id.pls);
                    pls.setText(dynamicBean.getCommentNum() + "");
                    pls.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PyqplDialog.showHdia(DynamicActivity.this, dynamicBean.getDynamicId(), new PyqplDialog.plsucc() {
                                @Override
                                public void succInter(DynamicBean.CommentBean commentBean) {
                                    // The bean's commentNum is bumped and shown, while the new
                                    // comment is appended to the bean's own comment list.
                                    dynamicBean.setCommentNum(dynamicBean.getCommentNum() + 1);
                                    pls.setText(dynamicBean.getCommentNum() + "");
                                    dynamicBean.getCommentList().add(commentBean);
                                }
                            });


                        }
                    });

                    ImageView img = baseViewHolder.getView(R.id.iv_avatar);
                    TextView goods = baseViewHolder.getView(R.id.goods);
                    LinearLayout goods_ll = baseViewHolder.getView(R.id.goods_ll);
                    if (1 == dynamicBean.getIsPraised()) {// 点赞了为 1
                        goods_ll.setVisibility(View.VISIBLE);
                        // A praised post shows the signed-in user's nickname, because isPraised
                        // describes this user's own praise.
                        goods.setText(UserInfoBean.getInstance().getData().getNickname());
                    } else {
                        goods_ll.setVisibility(View.GONE);
                    }

                    Glide.with(DynamicActivity.this).load(dynamicBean.getUserAvatar()).into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Profiles of users with the same sex value as the signed-in user are
                            // not opened; a toast is shown instead.
                            if (dynamicBean.getSex() == UserInfoBean.getInstance().getSex()) {
                                StyleableToast.makeText(DynamicActivity.this, "同性别看不到他的详情页呦~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                            } else {
                                Intent m = new Intent(DynamicActivity.this, WMUserInfoActivity.class);
                                m.putExtra(WMConfig.USER_ID, "" + dynamicBean.getUserId());
                                startActivity(m);
                            }
                        }
                    });
                    baseViewHolder.setText(R.id.tv_nickName, dynamicBean.getUserNickname());
                    baseViewHolder.setText(R.id.tv_time, dynamicBean.getCreateTimeTxt());
                    baseViewHolder.setText(R.id.tv_content, dynamicBean.getContent());

                    TagLayout tagLayout = baseViewHolder.getView(R.id.lay_tag);
                    tagLayout.setTags(dynamicBean.getVipLevel(), dynamicBean.getUserTags());
                    NineGridView nineGridView = baseViewHolder.getView(R.id.ry_imglist);
                    final ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                    if (dynamicBean.getPhotoList() != null) {
                        for (int i = 0; i < dynamicBean.getPhotoList().size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            // showType 为 3 时缩略图地址追加 #
                            if (dynamicBean.getPhotoList().get(i).getShowType() == 3) {
                                imageInfo.setThumbnailUrl(dynamicBean.getPhotoList().get(i).getThumbnail() + "#");
                            } else {
                                imageInfo.setThumbnailUrl(dynamicBean.getPhotoList().get(i).getThumbnail());
                            }
                            imageInfo.setBigImageUrl(dynamicBean.getPhotoList().get(i).getMediaShowUrl());
                            imageInfoList.add(imageInfo);
                        }
                    }
                    if (dynamicBean.getPhotoList() != null && dynamicBean.getPhotoList().size() > 0) {
                        // The grid adapter receives the first photo's media type for the whole
                        // grid, whether the post belongs to the signed-in user, and the row
                        // position.
                        NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(DynamicActivity.this, imageInfoList, dynamicBean.getPhotoList(), dynamicBean.getPhotoList().get(0).getMediaType(), dynamicBean.getUserAvatar(), UserInfoBean.getInstance().getData().UserId.equals(dynamicBean.getUserId() + ""), baseViewHolder.getAdapterPosition());
                        nineGridView.setAdapter(nineGridViewClickAdapter);
                    }

                    TextView more = baseViewHolder.getView(R.id.tv_more);
                    // The delete control is visible only when the post's user id, as a string,
                    // equals the signed-in user's id.
                    if (UserInfoBean.getInstance().getData().getUserId().equals(dynamicBean.getUserId() + "")) {
                        more.setVisibility(View.VISIBLE);
                    } else {
                        more.setVisibility(View.GONE);
                    }
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Netloading.getInstance().deleteDynamic(dynamicBean.getDynamicId(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The position is read in the success callback, so the row
                                    // removed is where this holder sits at that moment; the empty
                                    // view returns when the last row goes.
                                    int pos = baseViewHolder.getAdapterPosition();
                                    adapter.getData().remove(pos);
                                    adapter.notifyItemRemoved(pos);
                                    if (adapter.getData().size() == 0) {
                                        ll.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    });

                    LinearLayout llRecycler = baseViewHolder.getView(R.id.ll_comment_recycler);
                    RecyclerView recyclerView = baseViewHolder.getView(R.id.comment_recycler);

                    // A fresh comment adapter is made on every bind and given this row's position,
                    // which its reply clicks use to find the post.
                    CommentAdapter commentAdapter = new CommentAdapter();
                    recyclerView.setLayoutManager(new LinearLayoutManager(DynamicActivity.this));
                    if (!CheckUtil.isEmpty(dynamicBean.getCommentList())) {
                        llRecycler.setVisibility(View.VISIBLE);
                        commentAdapter.setList(baseViewHolder.getAdapterPosition(), dynamicBean.getCommentList());
                    } else {
                        llRecycler.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(commentAdapter);
                    recyclerView.setFocusableInTouchMode(false);

                    baseViewHolder.getView(R.id.ll_more_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopupWindows.openComment(DynamicActivity.this,
                                    v.findViewById(R.id.img_more_comment),
                                    dynamicBean,
                                    new CallBackInterface.IntegerCallBack() {
                                        @Override
                                        public void onCallBack(int iClickItem) {
                                            // Item 0 of the popup praises the post; any other item
                                            // opens the comment dialog unless comments are closed
                                            // for this post.
                                            if (iClickItem == 0) {
                                                onClickPraised(baseViewHolder.getAdapterPosition());
                                            } else {
                                                if (dynamicBean.isCloseComment()) {
                                                    WMToast.showToast(DynamicActivity.this, "评论已关闭");
                                                } else {
                                                    onClickComment(baseViewHolder.getAdapterPosition());
                                                }
                                            }
                                        }
                                    });
                        }
                    });
                }
            };
            if (recycler != null) {
                recycler.setAdapter(adapter);
                adapter.setNewData(wmqlist);
                adapter.notifyDataSetChanged();
                adapter.setPreLoadNumber(10);
            }

        } else if (wmqlist.size() != 0) {
            adapter.addData(wmqlist);
        }
        // The listener is set again after every page, so it always reads the current wmqlist and
        // page.
        adapter.loadMoreComplete();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (recycler != null) {
                    recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With fewer than 20 rows in total there is nothing more to load; for
                            // example a first page of 15 rows ends loading, while 20 rows moves
                            // page from 1 to 2 and requests again.
                            if (adapter.getData().size() < 20) {
                                adapter.loadMoreEnd(true);
                            } else {
                                // An empty newest page ends loading; otherwise page is bumped and
                                // the next page requested after the one-second delay.
                                if (wmqlist.size() == 0) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    page++;
                                    getData(true);
                                }
                            }
                        }
                    }, 1000);
                }
            }
        }, recycler);

    }

    /**
     * Sends the row's current praise state with its post id; the local row changes only after the
     * server returns status 0.
     */
    public void onClickPraised(int iItem) {
        Netloading.getInstance().setPraised(adapter.getData().get(iItem).isPraised(), adapter.getData().get(iItem).getDynamicId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean obj = DefaultBean.getGsonObj(DynamicActivity.this, DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(obj) && obj.getStatus() == 0) {
                    EventBus.getDefault().post("refresh_wmq");
                    // The flag is flipped before the count is adjusted, so the count step reads
                    // the new state: isPraised 0 with praiseNum 5 becomes 1 and 6, and undoing
                    // gives 0 and 5.
                    adapter.getData().get(iItem).setIsPraised(adapter.getData().get(iItem).isPraised() ? 0 : 1);
                    adapter.getData().get(iItem).setPraiseNum(adapter.getData().get(iItem).getPraiseNum()
                            + (adapter.getData().get(iItem).isPraised() ? 1 : -1));
                    adapter.notifyItemChanged(iItem);
                }
            }
        });
    }

    /**
     * Women must be verified and other users must be members to comment; these rules differ from
     * checkMember, which governs replies.
     */
    public void onClickComment(int iItem) {
        if (UserInfoBean.getInstance().getData().isLady()) {
            if (!UserInfoBean.getInstance().getData().isVerify()) {
                StyleableToast.makeText(this, "非认证用户不能评论哎~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                return;
            }
        } else {
            if (!UserInfoBean.getInstance().getData().isMembers()) {
                StyleableToast.makeText(this, "非会员用户不能评论哎~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                return;
            }
        }

        // With no rows there is no post to comment on, so no dialog opens.
        if (adapter.getData().size() == 0) {
            return;
        }
        CommentDialog.showCommentDialog(this, connent, adapter.getData().get(iItem).getUserNickname(), new CallBackInterface.StringCallBack() {
            @Override
            public void onCallBack(String mString) {
                // The entered text is stored before sending, because toComment reads it from the
                // field.
                connent = mString;
                toComment(iItem);
            }
        });
    }

    /**
     * Replies to one comment in one post, both given as indexes into the adapter's data, using the
     * text in connent.
     */
    private void toReComment(int iItem, int subItem) {
        Netloading.getInstance().sendCommentRe(this, adapter.getData().get(iItem).getCommentList().get(subItem).getCommentId(), connent, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh event is posted before the status check, so it goes out even when
                // the reply fails.
                EventBus.getDefault().post("refresh_wmq");
                DefaultBean bean = DefaultBean.getGsonObj(DynamicActivity.this, DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    // On success only the post's comment count grows; the reply is not added to
                    // the row's comment list.
                    adapter.getData().get(iItem).setCommentNum(adapter.getData().get(iItem).getCommentNum() + 1);
                    adapter.notifyItemChanged(iItem);
                    WMToast.showToast(DynamicActivity.this, "回复评论成功！");
                } else {
                    WMToast.showToast(DynamicActivity.this, "回复失败！请稍候重试");
                }
            }
        });
    }

    /**
     * Sends connent as a new comment on the post at the given row index; on status 0 it updates
     * the row from local data rather than reloading.
     */
    private void toComment(int iItem) {
        Netloading.getInstance().sendComment(this, adapter.getData().get(iItem).getDynamicId(), connent, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EventBus.getDefault().post("refresh_wmq");
                DefaultBean bean = DefaultBean.getGsonObj(DynamicActivity.this, DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    adapter.getData().get(iItem).setCommentNum(adapter.getData().get(iItem).getCommentNum() + 1);
                    // A local comment bean with the nickname 我 and the sent text is appended, so
                    // it shows without another request.
                    DynamicBean.CommentBean commentBean = new DynamicBean.CommentBean();
                    commentBean.setCommentNickname("我");
                    commentBean.setContent(connent);
                    adapter.getData().get(iItem).getCommentList().add(commentBean);
                    adapter.notifyItemChanged(iItem);
                }
            }
        });
    }

    /**
     * Lists the comments under one post; it keeps the post's row index so that a tapped comment
     * can be traced back to the adapter's data.
     */
    public class CommentAdapter extends RecyclerView.Adapter {
        private List<DynamicBean.CommentBean> commentBeans = new ArrayList<>();
        /**
         * Row index of the parent post in the outer adapter, set by setList at bind time.
         */
        private int iItem = 0;

        /**
         * Keeps the given list itself rather than a copy, so comments appended to the post's bean
         * show up in this adapter after a rebind.
         */
        public void setList(int iItem, List<DynamicBean.CommentBean> commentBeans) {
            this.iItem = iItem;
            this.commentBeans = commentBeans;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
         * One comment line; tapping it starts a reply to that comment after the membership check.
         */
        class CHolder extends RecyclerView.ViewHolder {
            private TextView tv_asend;
            private int iSubItem = 0;

            public CHolder(@NonNull View view) {
                super(view);
                tv_asend = view.findViewById(R.id.tv_asend);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checkMember returns true when the reply is blocked and has already shown
                        // its own prompt.
                        if (checkMember())
                            return;
                        // The comment is looked up through the outer adapter using the parent row
                        // index and this holder's sub-index, both set at bind time.
                        CommentDialog.showCommentDialog(DynamicActivity.this, connent, adapter.getData().get(iItem).getCommentList().get(iSubItem).getCommentNickname(), new CallBackInterface.StringCallBack() {
                            @Override
                            public void onCallBack(String mString) {
                                connent = mString;
                                toReComment(iItem, iSubItem);
                            }
                        });
                    }
                });
            }

            /**
             * Records which comment this holder shows, for the click handler, and renders the
             * helper's HTML markup into the text view.
             */
            public void updateView(int iSubItem) {
                this.iSubItem = iSubItem;
                tv_asend.setText(Html.fromHtml(CircleActivityFragment.getCommentStr(commentBeans.get(iSubItem))));
            }
        }
    }
}
