/*
 * Bottom sheet of actions. Every button except qx sends a fixed code to the peopleChoose callback
 * (gz 1, lh 2, jb 3, ns 4, hp 5) and then closes. The level passed in decides whether the ns and
 * hp rows appear. qx only closes.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class PeopleBottom extends BottomPopupView {
    private Context mContext = null;
    private TextView qx, gz, lh, jb, hp, ns;
    /**
     * Threshold input for row visibility: above 3 shows ns, above 4 also shows hp.
     */
    private int level = 0;
    private peopleChoose pc;

    public PeopleBottom(@NonNull Context context, peopleChoose pc, int level) {
        super(context);
        this.mContext = context;
          this.pc = pc;
        this.level = level;
      }

    @Override
    protected void onCreate() {
        super.onCreate();
        qx = findViewById(R.id.qx);
        gz = findViewById(R.id.gz);
        lh = findViewById(R.id.lh);
        jb = findViewById(R.id.jb);
        hp = findViewById(R.id.hp);
        ns = findViewById(R.id.ns);
        //权限
        if (level > 3) {
            // For example, level 4 shows ns but not hp, level 5 shows both, and level 3 or lower
            // shows neither.
            ns.setVisibility(View.VISIBLE);
        } else {
            ns.setVisibility(View.GONE);
        }
        if (level > 4) {
            hp.setVisibility(View.VISIBLE);
        } else {
            hp.setVisibility(View.GONE);
        }

        qx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes without calling pc, so the caller gets no code at all.
                dismiss();

            }
        });

        gz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is reported before dismissing. pc is called unchecked here and in every
                // other action row, so it must not be null.
                pc.choose(1);
                dismiss();
            }
        });

        ns.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pc.choose(4);
                dismiss();
            }
        });
        hp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pc.choose(5);
                dismiss();
            }
        });
        lh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pc.choose(2);
                dismiss();
            }
        });
        jb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pc.choose(3);
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_mu_choose3;
    }

    /**
     * Static shortcut that builds the sheet and shows it through XPopup.
     */
    public static void showDefault(Context context, peopleChoose pc, int level) {
        PeopleBottom defXPopup = new PeopleBottom(context, pc, level);
        new XPopup.Builder(context).asCustom(defXPopup).show();
    }

    /**
     * Receives one of the codes 1 to 5 from the action rows.
     */
    public interface peopleChoose {
        void choose(int choose);
    }

}
