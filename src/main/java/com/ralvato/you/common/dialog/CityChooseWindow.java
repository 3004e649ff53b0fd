/*
 * Province-and-city picker popups built on XPopup. CityChooseView opens attached to an anchor
 * view, and CityNChooseView opens centered; their bodies are otherwise the same. Each popup keeps
 * one province index and one city index, and both of its CityAdapter instances (one per column)
 * read and write that pair. Tapping a province switches the index, restores that province's
 * remembered city and reloads the city column. Tapping a city saves the index back into the
 * province bean. Confirm reports both indices to the callback and closes the popup, and cancel
 * only closes it.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.CityBean;
import com.ralvato.you.bean.CityListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class CityChooseWindow {

    //城市列表----------------------------------
    public static class CityChooseView extends AttachPopupView {

        /**
         * May be null; confirm then just dismisses without reporting anything.
         */
        private CallBackInterface.IntegerMCallBack callBack = null;
        protected Context mContext;
        /**
         * getItemCount and getItemBean dereference listBean.getData() with no null check, so both
         * the bean and its data must be non-null by the time rows are counted.
         */
        protected CityListBean listBean = null;
        private boolean showTitle = true;
        private LinearLayout ll_title = null;
        /**
         * Current selection, shared by both inner adapters. Whenever the province list is
         * non-empty, iChooseProv must be a valid index into it, because the city adapter calls
         * get(iChooseProv).
         */
        private int iChooseProv = 0, iChooseCIty = 0;
        private RecyclerView recycle_prov = null;
        private RecyclerView recycle_city = null;
        /**
         * The province adapter calls adapterCity and recycle_city from setChooseItems, so both
         * must be assigned in onCreate before any row can be tapped.
         */
        private CityAdapter adapterProv = null, adapterCity = null;

        /**
         * Only stores the arguments; views are looked up later in onCreate, once the layout from
         * getImplLayoutId is inflated.
         */
        public CityChooseView(@NonNull Context context, boolean show, int iProv, int iCity, CityListBean list, CallBackInterface.IntegerMCallBack callBack) {
            super(context);
            mContext = context;
            listBean = list;
            this.callBack = callBack;
            showTitle = show;
            iChooseProv = iProv;
            iChooseCIty = iCity;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ll_title = findViewById(R.id.ll_title);
            // Passing show as false hides the title bar entirely (GONE, so it takes no space).
            ll_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Reports the pair as it stands at tap time. For example, open with (2, 0), then tap
            // province 5 whose bean remembers city 3: the callback receives (5, 3).
            findViewById(R.id.ll_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onCallBack(iChooseProv, iChooseCIty);
                    }
                    dismiss();
                }
            });

            recycle_prov = findViewById(R.id.recycle_prov);
            recycle_prov.setLayoutManager(new LinearLayoutManager(getContext()));
            adapterProv = new CityAdapter(getContext(), true);
            recycle_prov.setAdapter(adapterProv);
            adapterProv.notifyDataSetChanged();
            // Brings the initial province into view; the highlight itself comes from getChooseItem
            // during binding.
            recycle_prov.scrollToPosition(iChooseProv);
            //----------------------------city-----------------------------------
            recycle_city = findViewById(R.id.recycle_city);
            recycle_city.setLayoutManager(new LinearLayoutManager(getContext()));
            adapterCity = new CityAdapter(getContext(), false);
            recycle_city.setAdapter(adapterCity);
            adapterCity.notifyDataSetChanged();
            // The city list is scrolled using iChooseCIty. The highlight uses the same index
            // (see getChooseItem).
            recycle_city.scrollToPosition(iChooseCIty);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xpopup_city_choose;
        }

        /**
         * One class serves both columns, switched by isProv. Both instances read the enclosing
         * view's list and indices, so a change made through one adapter is seen by the other on
         * its next bind.
         */
        public class CityAdapter extends RecyclerView.Adapter {

            private boolean isProv = true;

            public CityAdapter(Context context, boolean b) {
                isProv = b;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpopup_city_choose_itemprov, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof CityHolder) {
                    ((CityHolder) holder).updateView(position);
                }
            }

            /**
             * Provinces give the size of the top-level list. Cities give the size of the sub-city
             * list of the province at iChooseProv. Either count is 0 when a list is empty.
             * Example: with three provinces and iChooseProv = 1 holding four sub-cities, the city
             * column shows four rows.
             */
            @Override
            public int getItemCount() {
                if (isProv) {
                    if (CheckUtil.isEmpty(listBean.getData().getList())) {
                        return 0;
                    }
                    return listBean.getData().getList().size();
                } else {
                    if (!CheckUtil.isEmpty(listBean.getData().getList())) {
                        if (!CheckUtil.isEmpty(listBean.getData().getList().get(iChooseProv).getSubCitys())) {
                            return listBean.getData().getList().get(iChooseProv).getSubCitys().size();
                        }
                    }
                }
                return 0;
            }

            /**
             * Returns null when the province list is empty. When the chosen province has no
             * sub-cities, the city column returns the province bean itself, but getItemCount
             * reports 0 rows then, so binding does not reach that branch.
             */
            public CityBean.CBean getItemBean(int iitem) {
                if (isProv) {
                    if (!CheckUtil.isEmpty(listBean.getData().getList())) {
                        return listBean.getData().getList().get(iitem);
                    }
                } else {
                    if (!CheckUtil.isEmpty(listBean.getData().getList())) {
                        if (!CheckUtil.isEmpty(listBean.getData().getList().get(iChooseProv).getSubCitys())) {
                            return listBean.getData().getList().get(iChooseProv).getSubCitys().get(iitem);
                        }
                        return listBean.getData().getList().get(iChooseProv);
                    }
                }
                return null;
            }

            /**
             * For a province tap, switch provinces and pull that province's remembered city via
             * getiChooseItem, then refresh and scroll the city column. For a city tap, record the
             * index in the province bean. Example: in province 2 tap city 4, then tap province 0
             * and province 2 again; iChooseCIty comes back as 4.
             */
            public void setChooseItems(int iitem) {
                if (isProv) {
                    iChooseProv = iitem;
                    iChooseCIty = listBean.getData().getList().get(iChooseProv).getiChooseItem();
                    adapterCity.notifyDataSetChanged();
                    recycle_city.scrollToPosition(iChooseCIty);
                } else {
                    listBean.getData().getList().get(iChooseProv).setiChooseItem(iitem);
                    iChooseCIty = iitem;
                }
            }

            /**
             * For cities, the answer is iChooseCIty. It equals the province bean's stored item
             * after a tap or a province switch, and holds the initial city at open time.
             */
            public int getChooseItem() {
                if (isProv) {
                    return iChooseProv;
                } else {
                    return iChooseCIty;
                }
            }

            /**
             * The click listener is attached once in the constructor but reads iItem, which
             * updateView resets on every bind, so a recycled holder acts on its current position.
             */
            public class CityHolder extends RecyclerView.ViewHolder {

                private TextView tv_title = null;
                private LinearLayout ll_sub_item = null;
                private int iItem = 0;

                public CityHolder(@NonNull View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setChooseItems(iItem);
                            // Rebinds this column so the highlight moves to the tapped row; for
                            // province taps the city column was already refreshed inside
                            // setChooseItems.
                            notifyDataSetChanged();
                        }
                    });
                    ll_sub_item = itemView.findViewById(R.id.ll_sub_item);
                    tv_title = itemView.findViewById(R.id.tv_title);
                }

                public void updateView(int i) {
                    iItem = i;
                    tv_title.setText(getItemBean(i).getName());
                    // The selected row gets a blue_7d background with white text, and every other
                    // row gets a white background with black_33 text.
                    ll_sub_item.setBackgroundColor(getResources().getColor(getChooseItem() == iItem ? R.color.blue_7d : R.color.white));
                    tv_title.setTextColor(getResources().getColor(getChooseItem() == iItem ? R.color.white : R.color.black_33));
                }
            }
        }

    }

    /**
     * Anchors the popup to view with no dimmed background. autoDismiss(true) lets XPopup close it
     * on an outside touch, besides the cancel and confirm buttons.
     */
    public static void open(Context context, View view, boolean show, int iProv, int iCity, CityListBean list, CallBackInterface.IntegerMCallBack callBack) {
        XPopup.Builder builder = new XPopup.Builder(context).atView(view)
                .hasShadowBg(false)
                .autoDismiss(true);
        CityChooseView chooseView = new CityChooseView(context, show, iProv, iCity, list, callBack);
        builder.asCustom(chooseView).show();
    }

//=============================================================================================

    public static class CityNChooseView extends CenterPopupView {

        /**
         * The centered variant keeps the same fields and the same invariants as CityChooseView: a
         * nullable callback, a non-null list with data, and a province index valid for the list.
         */
        private CallBackInterface.IntegerMCallBack callBack = null;
        protected Context mContext;
        protected CityListBean listBean = null;
        private boolean showTitle = true;
        private LinearLayout ll_title = null;
        private int iChooseProv = 0, iChooseCIty = 0;
        private RecyclerView recycle_prov = null;
        private RecyclerView recycle_city = null;
        private CityAdapter adapterProv = null, adapterCity = null;

        public CityNChooseView(@NonNull Context context, boolean show, int iProv, int iCity, CityListBean list, CallBackInterface.IntegerMCallBack callBack) {
            super(context);
            mContext = context;
            listBean = list;
            this.callBack = callBack;
            showTitle = show;
            iChooseProv = iProv;
            iChooseCIty = iCity;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ll_title = findViewById(R.id.ll_title);
            ll_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.ll_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onCallBack(iChooseProv, iChooseCIty);
                    }
                    dismiss();
                }
            });

            // The province column is wired first. The city column's count and rows both depend on
            // iChooseProv, which is already set from the constructor.
            recycle_prov = findViewById(R.id.recycle_prov);
            recycle_prov.setLayoutManager(new LinearLayoutManager(getContext()));
            adapterProv = new CityAdapter(getContext(), true);
            recycle_prov.setAdapter(adapterProv);
            adapterProv.notifyDataSetChanged();
            recycle_prov.scrollToPosition(iChooseProv);
            //----------------------------city-----------------------------------
            recycle_city = findViewById(R.id.recycle_city);
            recycle_city.setLayoutManager(new LinearLayoutManager(getContext()));
            adapterCity = new CityAdapter(getContext(), false);
            recycle_city.setAdapter(adapterCity);
            adapterCity.notifyDataSetChanged();
            // Scrolls to the initial city index given by the caller, which the city column also
            // uses for its highlight until a tap changes it.
            recycle_city.scrollToPosition(iChooseCIty);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xpopup_city_choose;
        }

        public class CityAdapter extends RecyclerView.Adapter {

            private boolean isProv = true;

            public CityAdapter(Context context, boolean b) {
                isProv = b;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpopup_city_choose_itemprov, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof CityHolder) {
                    ((CityHolder) holder).updateView(position);
                }
            }

            /**
             * A province with an empty or missing sub-city list yields an empty city column, and
             * so does an empty province list.
             */
            @Override
            public int getItemCount() {
                if (isProv) {
                    if (CheckUtil.isEmpty(listBean.getData().getList())) {
                        return 0;
                    }
                    return listBean.getData().getList().size();
                } else {
                    if (!CheckUtil.isEmpty(listBean.getData().getList())) {
                        if (!CheckUtil.isEmpty(listBean.getData().getList().get(iChooseProv).getSubCitys())) {
                            return listBean.getData().getList().get(iChooseProv).getSubCitys().size();
                        }
                    }
                }
                return 0;
            }

            public CityBean.CBean getItemBean(int iitem) {
                if (isProv) {
                    if (!CheckUtil.isEmpty(listBean.getData().getList())) {
                        return listBean.getData().getList().get(iitem);
                    }
                } else {
                    if (!CheckUtil.isEmpty(listBean.getData().getList())) {
                        if (!CheckUtil.isEmpty(listBean.getData().getList().get(iChooseProv).getSubCitys())) {
                            return listBean.getData().getList().get(iChooseProv).getSubCitys().get(iitem);
                        }
                        return listBean.getData().getList().get(iChooseProv);
                    }
                }
                return null;
            }

            /**
             * Switching provinces replaces iChooseCIty with the index stored in the newly chosen
             * province bean, dropping the previous province's value from the pair that confirm
             * will report.
             */
            public void setChooseItems(int iitem) {
                if (isProv) {
                    iChooseProv = iitem;
                    iChooseCIty = listBean.getData().getList().get(iChooseProv).getiChooseItem();
                    adapterCity.notifyDataSetChanged();
                    recycle_city.scrollToPosition(iChooseCIty);
                } else {
                    listBean.getData().getList().get(iChooseProv).setiChooseItem(iitem);
                    iChooseCIty = iitem;
                }
            }

            /**
             * The province column highlights iChooseProv and the city column highlights
             * iChooseCIty, so each column marks exactly the row whose index matches.
             */
            public int getChooseItem() {
                if (isProv) {
                    return iChooseProv;
                } else {
                    return iChooseCIty;
                }
            }

            public class CityHolder extends RecyclerView.ViewHolder {

                private TextView tv_title = null;
                private LinearLayout ll_sub_item = null;
                private int iItem = 0;

                public CityHolder(@NonNull View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setChooseItems(iItem);
                            notifyDataSetChanged();
                        }
                    });
                    ll_sub_item = itemView.findViewById(R.id.ll_sub_item);
                    tv_title = itemView.findViewById(R.id.tv_title);
                }

                /**
                 * Runs on every bind, including the full rebinds after taps, so the colors always
                 * follow the current selection.
                 */
                public void updateView(int i) {
                    iItem = i;
                    tv_title.setText(getItemBean(i).getName());
                    ll_sub_item.setBackgroundColor(getResources().getColor(getChooseItem() == iItem ? R.color.blue_7d : R.color.white));
                    tv_title.setTextColor(getResources().getColor(getChooseItem() == iItem ? R.color.white : R.color.black_33));
                }
            }
        }

    }

    /**
     * Unlike open, no anchor view is given, so XPopup shows this popup centered on screen with no
     * dimmed background.
     */
    public static void openN(Context context, boolean show, int iProv, int iCity, CityListBean list, CallBackInterface.IntegerMCallBack callBack) {

        XPopup.Builder builder = new XPopup.Builder(context)
                .hasShadowBg(false)
                .autoDismiss(true);
        CityNChooseView chooseView = new CityNChooseView(context, show, iProv, iCity, list, callBack);
        builder.asCustom(chooseView).show();
    }

}
