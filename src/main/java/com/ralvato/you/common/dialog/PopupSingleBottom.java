/*
 * Shows a bottom sheet that lists the value of each MapBean passed in and lets the user pick
 * exactly one row. The popup owns a copy of the list and an index, iChooseItem, which the inner
 * adapter reads to colour the chosen row. Tapping a row stores its position, redraws every row,
 * reports the position through the IntegerCallBack and closes the popup. When a HaveRightIcon
 * handler is given, an extra icon becomes visible, and tapping it closes the popup and hands the
 * adapter to that handler. The static showDefault helpers build the popup and show it through
 * XPopup.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class PopupSingleBottom extends BottomPopupView {
    private DefXAdapter defXAdapter;
    private Context mContext = null;
    private RecyclerView recyclerView = null;
    private TextView tv_title;
    private ImageView uodate;
    private String titlestr = "";
    private CallBackInterface.IntegerCallBack chooseInterface;
    /**
     * -1 means no row is highlighted, because adapter positions start at 0. It is public, so it
     * can be read after the user picks a row.
     */
    public int iChooseItem = -1;
    /**
     * Holds the popup's own list. The constructors add the caller's items into it, so later
     * changes to the caller's list do not change the rows shown.
     */
    private List<ChallengeCfgBean.MapBean> typeBeans = new ArrayList<>();
    private CallBackInterface.HaveRightIcon haveRightIcon;
    public PopupSingleBottom(@NonNull Context context, int iChoose, String title, CallBackInterface.IntegerCallBack chooseInterface,List typeBeans) {
        super(context);
        mContext = context;
        titlestr = title;
        this.chooseInterface = chooseInterface;
        iChooseItem = iChoose;
        // addAll throws a NullPointerException on a null list, so callers must pass a list, even
        // an empty one.
        this.typeBeans.addAll(typeBeans);
    }

    public PopupSingleBottom(@NonNull Context context, int iChoose, String title, CallBackInterface.IntegerCallBack chooseInterface, CallBackInterface.HaveRightIcon haveRightIcon,List typeBeans) {
        super(context);
        mContext = context;
        titlestr = title;
        this.chooseInterface = chooseInterface;
        this.haveRightIcon = haveRightIcon;
        iChooseItem = iChoose;
        this.typeBeans.addAll(typeBeans);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        defXAdapter = new DefXAdapter(getContext());
        recyclerView.setAdapter(defXAdapter);
        tv_title = findViewById(R.id.tv_title);
        uodate = findViewById(R.id.uodate);

        tv_title.setText(titlestr);
        // Only this check makes the icon visible. With no handler, the icon keeps whatever
        // visibility the layout gives it.
        if(haveRightIcon != null){
            uodate.setVisibility(View.VISIBLE);
        }

        uodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the handler runs. The handler gets the adapter, so
                // it can read rows through getItemBean.
                dismiss();
                haveRightIcon.onrightCkick(defXAdapter);
            }
        });
        findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_mu_choose;
    }

    public class DefXAdapter extends RecyclerView.Adapter {
        /**
         * The context argument is not stored. The holders read resources from the enclosing popup
         * instead.
         */
        public DefXAdapter(Context context) {

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpopup_mu_center_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof PhotoHolder) {
                ((PhotoHolder) viewHolder).updateView(i);
            }
        }

        @Override
        public int getItemCount() {
            if (CheckUtil.isEmpty(typeBeans)) {
                return 0;
            }
            return typeBeans.size();
        }

        public ChallengeCfgBean.MapBean getItemBean(int item) {
            // Returns null for any index at or past the end. For example, with 3 items,
            // getItemBean(3) returns null instead of throwing.
            if (CheckUtil.isEmpty(typeBeans) || typeBeans.size() <= item) {
                return null;
            }
            return typeBeans.get(item);
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            private TextView tv_title;
            private TextView tv_title_choose;
            private View tv_title_line = null;
            private int iItem = 0;

            public PhotoHolder(@NonNull View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_title_line = itemView.findViewById(R.id.tv_title_line);
                tv_title_choose = itemView.findViewById(R.id.tv_title_choose);
                // The extra text view is hidden once when the holder is created, and no bind makes
                // it visible again.
                tv_title_choose.setVisibility(View.GONE);
                // The listener is set once for each holder but reads iItem when the click happens.
                // updateView sets iItem on every bind, so a recycled holder reports the position
                // it shows now.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iChooseItem = iItem;
                        // Rebinding every row clears the highlight from the previously chosen row,
                        // not just adds it to the new one.
                        notifyDataSetChanged();
                        if (chooseInterface != null) {
                            chooseInterface.onCallBack(iChooseItem);
                        }
                        // The callback runs before dismiss, so it sees the new index while the
                        // popup is still showing.
                        dismiss();
                    }
                });

            }

            public void updateView(int item) {
                // iItem is set before the empty check, so a click on a row whose bean is empty
                // still reports its position.
                iItem = item;
                if(CheckUtil.isEmpty(typeBeans.get(item))){
                    return;
                }
                // The last row has no divider line
                if (iItem == (typeBeans.size() - 1)) {
                    tv_title_line.setVisibility(View.GONE);
                } else {
                    tv_title_line.setVisibility(View.VISIBLE);
                }
                tv_title.setText(typeBeans.get(item).getValue() + "");
                // The colour is chosen fresh on every bind. With iChooseItem 1, row 1 gets blue_7d
                // and every other row gets black_66.
                tv_title.setTextColor(getResources().getColor(iChooseItem == item ? R.color.blue_7d : R.color.black_66));
            }
        }
    }

    public static void showDefault(Context context, int iChoose, String title, CallBackInterface.IntegerCallBack chooseInterface, List<ChallengeCfgBean.MapBean> typeBeans) {

        new XPopup.Builder(context)
                .asCustom(new PopupSingleBottom(context, iChoose, title, chooseInterface,typeBeans))
                .show();
    }

    public static void showDefault(Context context, int iChoose, String title, CallBackInterface.IntegerCallBack chooseInterface, CallBackInterface.HaveRightIcon haveRightIcon, List<ChallengeCfgBean.MapBean> typeBeans) {

        new XPopup.Builder(context)
                .asCustom(new PopupSingleBottom(context, iChoose, title, chooseInterface,haveRightIcon,typeBeans))
                .show();
    }

}
