/*
 * Bottom sheet for multi-select over ChallengeCfgBean.MapBean entries. The constructor copies the
 * given entries into typeBeans. Tapping a row flips that entry's bChoose flag and its check mark.
 * The confirm button passes the whole list, chosen and unchosen, to MutiChooseInterface.onClickOk,
 * so the caller must filter with isbChoose. Only the list is copied, so flags are set on the
 * caller's own bean objects and stay flipped even if the sheet is cancelled.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.utils.CheckUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class PopupMuBottom extends BottomPopupView {
    private Context mContext = null;
    private RecyclerView recyclerView = null;
    private DefXAdapter defXAdapter = null;
    private TextView tv_title = null;
    private String titlestr = "";
    /**
     * Data source for the inner adapter and the target of every toggle.
     */
    private List<ChallengeCfgBean.MapBean> typeBeans = new ArrayList<>();
    private PopupMuBottom.MutiChooseInterface chooseInterface;

    public PopupMuBottom(@NonNull Context context, String titleStr, PopupMuBottom.MutiChooseInterface chooseInterface, List<ChallengeCfgBean.MapBean> list) {
        super(context);
        this.mContext = context;
        this.titlestr = titleStr;
        this.chooseInterface = chooseInterface;
        // addAll copies element references only, and a null list makes it throw
        // NullPointerException.
        typeBeans.addAll(list);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is attached in onCreate, after XPopup has inflated the layout that holds the
        // RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        defXAdapter = new DefXAdapter(getContext());
        recyclerView.setAdapter(defXAdapter);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(titlestr);

        //取消
        findViewById(R.id.ll_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //确认
        findViewById(R.id.ll_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional. The sheet closes whether or not it is set.
                if (chooseInterface != null) {
                    chooseInterface.onClickOk(typeBeans);
                }

                dismiss();
            }
        });

    }

    /**
     * Static shortcut that builds the sheet with its title, callback and entries, then shows it
     * through XPopup.
     */
    public static void showDefault(Context context, String titlestr, MutiChooseInterface chooseInterface, List<ChallengeCfgBean.MapBean> list) {
        PopupMuBottom defXPopup = new PopupMuBottom(context, titlestr, chooseInterface, list);
        new XPopup.Builder(context)
                .asCustom(defXPopup)
                .show();
    }

    /**
     * 适配器
     */

    public class DefXAdapter extends RecyclerView.Adapter {

        public DefXAdapter(Context context) {

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int param) {
            // Each row is inflated from xpopup_mu_center_item with attach set to false, so the
            // RecyclerView adds the row itself.
            return new PopupMuBottom.DefXAdapter.PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpopup_mu_center_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int param) {
            // Only PhotoHolder instances are bound. Any other holder type is left untouched.
            if (viewHolder instanceof PopupMuBottom.DefXAdapter.PhotoHolder) {
                ((PopupMuBottom.DefXAdapter.PhotoHolder) viewHolder).updateView(param);
            }


        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows.
            if (CheckUtil.isEmpty(typeBeans)) {
                return 0;
            }
            return typeBeans.size();
        }


        /**
         * Returns the entry at iItem when the list is non-empty and iItem is below its size, and
         * null otherwise instead of throwing.
         */
        public ChallengeCfgBean.MapBean getItemBean(int iItem) {
            if (!CheckUtil.isEmpty(typeBeans) && typeBeans.size() > iItem) {
                return typeBeans.get(iItem);
            }
            return null;
        }


        class PhotoHolder extends RecyclerView.ViewHolder{
            private View tv_title_line = null;
            private TextView tv_title, tv_title_choose;

            /**
             * Position last bound to this holder. The click handler, set once in the constructor,
             * reads it so that it acts on whichever entry the recycled holder currently shows.
             */
            private int iItem = 0;

            public PhotoHolder(@NonNull View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_title_line = itemView.findViewById(R.id.tv_title_line);
                tv_title_choose = itemView.findViewById(R.id.tv_title_choose);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //切换选中状态
                        typeBeans.get(iItem).setbChoose(!typeBeans.get(iItem).isbChoose());
                        // The flag and mark update at once without notifying the adapter, so only
                        // this row is touched.
                        tv_title_choose.setVisibility(typeBeans.get(iItem).isbChoose()?View.VISIBLE:View.INVISIBLE);

                    }
                });
            }

            public void updateView(int i) {
                // The position is stored first so a later click uses the newly bound entry.
                iItem = i;
                if (!CheckUtil.isEmpty(typeBeans.get(i))) {
                    // The last row hides its divider. With 3 entries, only the row at index 2 has
                    // no line.
                    if (i == typeBeans.size() - 1) {
                        tv_title_line.setVisibility(View.GONE);
                    } else {
                        tv_title_line.setVisibility(View.VISIBLE);
                    }


                    // Prefixing "" turns any value into text, and a null value shows as "null".
                    tv_title.setText("" + typeBeans.get(i).getValue());
                    // The mark is reset from the flag on every bind because holders are reused.
                    // INVISIBLE keeps the mark's space so row layout does not shift.
                    tv_title_choose.setVisibility(typeBeans.get(iItem).isbChoose()?View.VISIBLE:View.INVISIBLE);
                }
            }
        }
    }






    /**
     * 布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_many_choose;
    }


    /**
     * Receives the full entry list, with each entry's isbChoose telling whether it was picked.
     */
    public interface MutiChooseInterface {
        void onClickOk(List<ChallengeCfgBean.MapBean> typeBeans);
    }
}
