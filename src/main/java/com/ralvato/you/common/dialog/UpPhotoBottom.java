/*
 * Shows a bottom-sheet popup that lists the value of each ChallengeCfgBean.MapBean entry, one row
 * per entry, and reports which row the user tapped. showDefault builds the popup and hands it to
 * XPopup. onCreate then wires the RecyclerView to the inner adapter, whose rows read the popup's
 * own list. Tapping a row passes that row's position to the IntegerCallBack and then closes the
 * popup.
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
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class UpPhotoBottom extends BottomPopupView {
    private Context mContext = null;
    private RecyclerView recyclerView = null;
    private DefXAdapter defXAdapter = null;
    private String titlestr = "";
    public int iChooseItem = -1;
    private List<ChallengeCfgBean.MapBean> typeBeans = new ArrayList<>();
    private CallBackInterface.IntegerCallBack chooseInterface;

    /**
     * The raw List is copied element by element with addAll, so typeBean must not be null, and
     * later adds or removes on the caller's list do not reach the rows.
     */
    public UpPhotoBottom(@NonNull Context context, int iChooseid, String title, CallBackInterface.IntegerCallBack chooseInterface, List typeBean) {
        super(context);
        this.mContext = context;
        this.titlestr = title;
        this.chooseInterface = chooseInterface;
        this.iChooseItem = iChooseid;
        typeBeans.addAll(typeBean);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after XPopup inflates the layout from getImplLayoutId, so the RecyclerView can be
        // looked up here.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        defXAdapter = new DefXAdapter(mContext);
        recyclerView.setAdapter(defXAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_mu_choose2;
    }

    public class DefXAdapter extends RecyclerView.Adapter {

        public DefXAdapter(Context c) {

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpopup_mu_center_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PhotoHolder) {
                PhotoHolder photoHolder = (PhotoHolder) holder;
                photoHolder.updateView(position);
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows when CheckUtil treats the list as empty; otherwise one row per entry.
            return CheckUtil.isEmpty(typeBeans) ? 0 : typeBeans.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            private View tv_title_line = null;
            private TextView tv_title, tv_title_choose;

            private int iItem = 0;

            public PhotoHolder(@NonNull View itemView) {
                super(itemView);
                tv_title_line = itemView.findViewById(R.id.tv_title_line);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_title_choose = itemView.findViewById(R.id.tv_title_choose);
                tv_title_choose.setVisibility(View.GONE);

                // The listener is installed once per holder and reads iItem at click time, so
                // after recycling it reports the position from the latest updateView call. The
                // callback runs before dismiss, and a null callback just closes the popup.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (chooseInterface != null) {
                            chooseInterface.onCallBack(iItem);
                        }


                        dismiss();
                    }
                });
            }

            public void updateView(int position) {
                // Stored before the emptiness check, so a click still reports this position even
                // when the entry is skipped.
                iItem = position;
                // For an entry CheckUtil deems empty nothing below runs, so a recycled row keeps
                // the line, text and color of its previous binding.
                if (!CheckUtil.isEmpty(typeBeans.get(position))) {

                    // Hides the separator under the final row only: with three entries, rows 0 and
                    // 1 keep their line and row 2 loses it.
                    if (position == typeBeans.size() - 1) {
                        tv_title_line.setVisibility(View.GONE);
                    } else {
                        tv_title_line.setVisibility(View.VISIBLE);
                    }

                    tv_title.setText("" + typeBeans.get(position).getValue());
                    tv_title.setTextSize(16);
                    // The first two rows use blue_7d and all others black_66. Setting a color in
                    // both branches keeps recycled rows from carrying over the wrong one.
                    if (position == 0 || position == 1) {
                        tv_title.setTextColor(getResources().getColor(R.color.blue_7d));
                    } else {
                        tv_title.setTextColor(getResources().getColor(R.color.black_66));
                    }
                }

            }
        }
    }

    /**
     * Wraps a new popup in an XPopup builder and shows it immediately.
     */
    public static void showDefault(Context mContext, int iChooseid, String titlestr, CallBackInterface.IntegerCallBack chooseInterface, List<ChallengeCfgBean.MapBean> typeBeans) {
        new XPopup.Builder(mContext)
                .asCustom(new UpPhotoBottom(mContext, iChooseid, titlestr, chooseInterface, typeBeans))
                .show();
    }
}
