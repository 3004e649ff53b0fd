/*
 * Shows a bottom popup with a four-column grid of gifts read from the GiftBean singleton; the user
 * picks one and sends it to userId. The chosen index iChooseProtect is shared by the dialog and
 * its inner GiftAdapter, and -1 means nothing is chosen. The send button calls
 * Netloading.sendGift. Status 201 shows a toast and keeps the dialog open; status 0 shows a toast
 * and reports the index through onProtect; every status other than 201 then dismisses. The pay
 * button only forwards to the caller's onPayButton.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.view.FullyGridLayoutManager;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.briretix.bean.MsgGiftBean;

public class GiftDialog extends BottomPopupView {

	private RecyclerView recyclerView;
	private GiftAdapter protectAdapter = null;

	private LinearLayout ll_dianmod_pay_bt = null;
	private TextView tv_dianmod_num;
	private TextView tv_layoubt_text;

	private Context mContent;
	private TextView tv_gift_info = null;
	private GiftDialogInterface dialogInterface = null;
	/**
	 * Position in GiftBean's data of the chosen gift. Tapping a grid item sets it, and the send
	 * handler reads it.
	 */
	private int iChooseProtect = -1;
	/**
	 * Text shown in tv_dianmod_num; the constructor overwrites the "0" default with modNum.
	 */
	private String dianmod = "0";

	private String userId;

	public GiftDialog(@NonNull Context context, String modNum, String userId, GiftDialogInterface callBackInterface) {
		super(context);
		mContent = context;
		dianmod = modNum;
		this.userId = userId;
		dialogInterface = callBackInterface;
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_gift;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		ll_dianmod_pay_bt = findViewById(R.id.ll_dianmod_pay_bt);
		tv_dianmod_num = findViewById(R.id.tv_dianmod_num);
		tv_layoubt_text = findViewById(R.id.tv_layoubt_text);
		tv_gift_info =  findViewById(R.id.tv_gift_info);
		tv_dianmod_num.setText(dianmod);

		ll_dianmod_pay_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!CheckUtil.isEmpty(dialogInterface)) {
					dialogInterface.onPayButton();
				}
			}
		});

		findViewById(R.id.ll_layoubt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A negative value means no gift was tapped, so a toast is shown and no request is
				// sent.
				if (iChooseProtect < 0) {
					WMToast.showToast(mContent, "请选择赠送礼物！");
				} else {
					if (!CheckUtil.isEmpty(dialogInterface)) {
						// The gift is looked up in the singleton at send time, using the tapped
						// row's position.
						MsgGiftBean bean = GiftBean.getInstance().getData().get(iChooseProtect);
						Netloading.getInstance().sendGift(userId,bean.getGiftId() + "", new StringCallback() {
							@Override
							public void onSuccess(Response<String> response) {
								DefaultBean defaultBean = DefaultBean.getGsonToObj(WMApplication.getInstance(), DefaultBean.class, response.body());
								// 201 is checked first and returns before dismiss, so the dialog
								// stays open.
								if (defaultBean.Status == 201) {
									WMToast.showToast("余额不足！请前往充值");
									return;
								}
								if (defaultBean.getStatus() == 0) {
									WMToast.showToast(WMApplication.getInstance(), "恭喜你！礼物赠送成功！");
									// The callback gets the list index, not the gift bean.
									dialogInterface.onProtect(iChooseProtect);
								}
								// Reached for every status except 201, including non-zero
								// failures, so the dialog closes without a message in those cases.
								dismiss();
							}
						});
					}
				}
			}
		});

		recyclerView =  findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(FullyGridLayoutManager.getDefaultManager(getContext(), 4));
		// The adapter's onCallBack also writes iChooseProtect, but the item clicks below set the
		// field directly.
		protectAdapter = new GiftAdapter(getContext(), new CallBackInterface.IntegerCallBack() {
			@Override
			public void onCallBack(int b) {
				iChooseProtect = b;
			}
		});

		findViewById(R.id.img_d_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		recyclerView.setAdapter(protectAdapter);

	}

	@Override
	protected int getMaxHeight() {
		// Caps the popup at 85% of the window height; for example, a 2000 px window gives at most
		// 1700 px.
		return (int) (XPopupUtils.getWindowHeight(getContext()) * .85F);
	}

	public void setGiftInfo(String giftInfo) {
		// tv_gift_info is assigned in onCreate, so calls made before that change nothing.
		if (!CheckUtil.isEmpty(tv_gift_info)) {
			tv_gift_info.setText(giftInfo);
		}
	}

	/**
	 * Drag is disabled, so the popup closes only through its close view, after a send, or by other
	 * XPopup dismissal.
	 */
	public static void showGiftDialog(Context context, String modNum, String userId, GiftDialogInterface dialogInterface) {
		GiftDialog tabCityDialog = new GiftDialog(context, modNum, userId, dialogInterface);
		new XPopup.Builder(context)
				.enableDrag(false)
				.asCustom(tabCityDialog)
				.show();
	}

	public interface GiftDialogInterface {
		void onPayButton();

		void onProtect(int index);
	}

	/**
	 * Declared non-static so it can read and write the outer iChooseProtect and call setGiftInfo.
	 */
	public class GiftAdapter extends RecyclerView.Adapter {

		private Context context = null;
		private CallBackInterface.IntegerCallBack photoInterface = null;

		public GiftAdapter(Context context, CallBackInterface.IntegerCallBack photoInterface) {
			this.context = context;
			this.photoInterface = photoInterface;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_gift_item, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof PhotoHolder) {
				((PhotoHolder) holder).updateView(position);
			}
		}

		@Override
		public int getItemCount() {
			// The count comes from the singleton each time, so later changes there appear only
			// after the adapter is notified.
			if (CheckUtil.isEmpty(GiftBean.getInstance().getData())) {
				return 0;
			} else {
				return GiftBean.getInstance().getData().size();
			}
		}

		class PhotoHolder extends RecyclerView.ViewHolder {

			private ImageView img_gift;
			private MsgGiftBean bean = null;
			private LinearLayout ll_item;
			private TextView tv_tip_dimod;

			public PhotoHolder(@NonNull View itemView) {
				super(itemView);
				ll_item = itemView.findViewById(R.id.ll_item);
				tv_tip_dimod = itemView.findViewById(R.id.tv_tip_dimod);
				img_gift = itemView.findViewById(R.id.img_gift);
			}

			public void updateView(final int item) {
				// getItemBean returns null past the end of the data, in which case this row is
				// left as it was last bound.
				bean = getItemBean(item);
				if (!CheckUtil.isEmpty(bean)) {
					Glide.with(itemView.getContext()).load(bean.getGiftPhoto()).into(img_gift);
					tv_tip_dimod.setText(bean.getDiamondPrice()+ "");
					ll_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// Stores the selection, then rebinds every row so the old row gets the
							// default background and this one gets the chosen one.
							iChooseProtect = item;
							notifyDataSetChanged();
							setGiftInfo(getItemBean(item).getGiftName()+":"+getItemBean(item).getGiftIntro());
						}
					});

					// The background is set on every bind because holders are reused for other
					// positions.
					if(iChooseProtect == item){
						ll_item.setBackground(context.getResources().getDrawable(R.drawable.dialog_gift_item_choose));
					}else{
						ll_item.setBackground(context.getResources().getDrawable(R.drawable.dialog_gift_item_default));
					}
				}
			}

		}

		public MsgGiftBean getItemBean(int iItem) {
			// Bounds guard. With 3 gifts, index 3 gives null instead of throwing.
			if (CheckUtil.isEmpty(GiftBean.getInstance().getData()) || GiftBean.getInstance().getData().size() <= iItem) {
				return null;
			} else {
				return GiftBean.getInstance().getData().get(iItem);
			}
		}

	}
}
