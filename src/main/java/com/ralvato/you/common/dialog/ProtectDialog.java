/*
 * Bottom sheet that shows a diamond amount, a three-column grid of items from ProtectAdapter, a
 * pay button and a confirm area. A tap in the grid sends the position back through the adapter
 * callback, where it is stored in iChooseProtect and the item's intro text goes into the tip view.
 * Confirm refuses to continue until something is picked, then passes the index to onProtect and
 * closes. The pay button calls onPayButton and leaves the sheet open. The sheet is limited to 85%
 * of the window height.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.common.view.FullyGridLayoutManager;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ProtectDialog extends BottomPopupView {
    RecyclerView recyclerView;
    private TextView tv_dialog_tip;
    private TextView tv_dianmod_num;
    private TextView tv_layoubt_text;
    private LinearLayout tv_dianmod_pay_bt;
    private ProtectAdapter protectAdapter = null;
    private ProtectDialogInterface dialogInterface = null;
    private int iChooseProtect = -1;
    /**
     * The text is shown exactly as passed, with no number formatting.
     */
    private String dianmod ="0";
    private Context mContent;
    public ProtectDialog(@NonNull Context context, String dianmod, ProtectDialogInterface dialogInterface) {
        super(context);
        mContent = context;
        this.dianmod = dianmod;
        this.dialogInterface = dialogInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        tv_dianmod_pay_bt = findViewById(R.id.tv_dianmod_pay_bt);
        tv_dianmod_num = findViewById(R.id.tv_dianmod_num);
        tv_dialog_tip = findViewById(R.id.tv_dialog_tip);
        tv_layoubt_text = findViewById(R.id.tv_layoubt_text);


        tv_dianmod_num.setText(dianmod);

        tv_dianmod_pay_bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckUtil.isEmpty(dialogInterface)) {
                    dialogInterface.onPayButton();
                }
            }
        });

        findViewById(R.id.ll_layoubt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // iChooseProtect stays at -1 until the grid callback runs, so confirming before
                // any tap only shows a toast and returns.
                if (iChooseProtect < 0) {
                    WMToast.showToast(mContent, "请选择保护期限！");
                    return;
                }
                // The dialog closes only when a listener is present. Without one, confirm does
                // nothing after a valid choice.
                if (!CheckUtil.isEmpty(dialogInterface)) {
                    dialogInterface.onProtect(iChooseProtect);
                    dismiss();
                }
            }
        });


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(FullyGridLayoutManager.getDefaultManager(getContext(), 3));
        protectAdapter = new ProtectAdapter(getContext(), new ProtectAdapter.ProtectInterface() {
            @Override
            public void onChoosePhoto(int i,String msg) {
                // This copy of the index is what confirm reads. The adapter keeps its own copy for
                // highlighting.
                iChooseProtect = i;
                tv_dialog_tip.setText(msg);
            }
        });


        findViewById(R.id.img_d_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setAdapter(protectAdapter);
    }

    @Override
    protected int getMaxHeight() {
        // For example, a window height of 2000 px gives a maximum of 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    public static void showProtectDialog(Context context, String dianmod ,ProtectDialogInterface dialogInterface) {

        ProtectDialog protectDialog = new ProtectDialog(context,dianmod, dialogInterface);

        new XPopup.Builder(context)
                .asCustom(protectDialog)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_protect_pay;
    }

    public interface ProtectDialogInterface {
        void onPayButton();

        void onProtect(int iChoose);

    }
}
