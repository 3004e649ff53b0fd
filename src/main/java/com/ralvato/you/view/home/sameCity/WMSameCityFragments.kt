package com.ralvato.you.view.home.sameCity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.ralvato.you.R
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.WMBaseFragment
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.ChallengeCfgBean
import com.ralvato.you.bean.CityBean
import com.ralvato.you.bean.CityListBean
import com.ralvato.you.bean.ConfigBean
import com.ralvato.you.bean.DynamicListBean
import com.ralvato.you.bean.GameJoinBean
import com.ralvato.you.bean.PreparationBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.bean.UserListBean
import com.ralvato.you.common.callback.CallBackInterface
import com.ralvato.you.common.dialog.CityChooseWindow
import com.ralvato.you.common.dialog.PopupSingleBottom
import com.ralvato.you.common.dialog.UserInfoWindow
import com.ralvato.you.common.view.FjRecycleAdapter
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.CommonTabHelper
import com.ralvato.you.utils.PerUtil
import com.ralvato.you.view.home.activity.MapHomeActivity
import com.ralvato.you.view.home.activity.give.ChoosePeopleActivity
import com.ralvato.you.view.wallet.VipActivity
import com.flyco.tablayout.CommonTabLayout
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.util.ArrayList

/**
 * Implements View.OnClickListener, so initListener can register this fragment on many views and
 * onClick can dispatch by view id.
 */
class WMSameCityFragments : WMBaseFragment(), View.OnClickListener {
    /**
     * Holds only the paging state here: setPage and loadMoreFinish are called on it, and every
     * refresh or filter change resets its page to iPageNum.
     */
    lateinit var myadapter: FjRecycleAdapter
    /**
     * Receives user lists through showListView.
     */
    lateinit var adapter:WMSameCityAdapter
    lateinit var tab:CommonTabLayout
    lateinit var vp:ViewPager
    lateinit var fragemnt1:TuijianFragment
    lateinit var fragemnt12:TongchengFragment
    lateinit var ll_search:LinearLayout
    lateinit var city:TextView
    /**
     * Assigned only in onActivityResult for request 108. Reading it earlier throws, which is why
     * searchCityCode checks ::beans.isInitialized first.
     */
    lateinit var beans: PreparationBean
    /**
     * True while the list layout is showing; goToListViewClick returns at once while it is true.
     */
    var currentItem = true
    lateinit var view_title_bg_1:ImageView
    lateinit var tv_title_c_1:TextView
    lateinit var view_title_bg_2:ImageView
    lateinit var tv_title_c_2:TextView
    lateinit var backss:ImageView
    lateinit var sysx: ImageView
    lateinit var ll_top_menu:LinearLayout
    /**
     * Index of the chosen top-level entry in CityListBean, given back to CityChooseWindow as the
     * preselection the next time it opens.
     */
    var cityOption0 = 0
    /**
     * Index of the chosen sub-city under cityOption0. A negative value means only the top-level
     * entry was picked.
     */
    var cityOption1 = 0
    lateinit var recycler: RecyclerView
    lateinit var gridLayoutManager: StaggeredGridLayoutManager
    lateinit var springrecycler: SpringView
    lateinit var tv_user_age: TextView
    lateinit var iv_user_age:ImageView
    lateinit var tv_nearby:TextView
    lateinit var iv_nearby: ImageView
    lateinit var tv_new_man: TextView
    lateinit var iv_new_man:ImageView
    lateinit var tv_current_online:TextView
    lateinit var iv_current_online: ImageView
    /**
     * The fragments must be created before CommonTabHelper.tabHelp attaches them to tab and vp.
     * initData runs last so that myadapter exists before callFreshDelay fires the refresh
     * listener, whose onRefresh uses myadapter.
     */
    override fun todo(savedInstanceState: Bundle?) {
        initView()
        fragemnt1= TuijianFragment()
        fragemnt12=TongchengFragment()
        CommonTabHelper.tabHelp(tab,vp,getMyActivity(),fragemnt1,fragemnt12)
        initListener()
        initData()
    }
    fun initView() {
        tab=v.findViewById(R.id.tab)
        vp=v.findViewById(R.id.vp)
        ll_search=v.findViewById(R.id.ll_search)
        city=v.findViewById(R.id.city)
        view_title_bg_1=v.findViewById(R.id.view_title_bg_1)
        backss=v.findViewById(R.id.backss)
        view_title_bg_2=v.findViewById(R.id.view_title_bg_2)
        tv_title_c_1=v.findViewById(R.id.tv_title_c_1)
        tv_title_c_2=v.findViewById(R.id.tv_title_c_2)
        ll_top_menu=v.findViewById(R.id.ll_top_menu)
        recycler = v.findViewById(R.id.recycler)
        sysx=v.findViewById(R.id.sysx)
        // Tourist logins get no response. Other users need the location permission group, and the
        // result of ChoosePeopleActivity comes back through onActivityResult under request code
        // 108.
        sysx.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (!PerUtil.IsTouristLogin(activity)){

                    if (XXPermissions.hasPermission(activity, Permission.Group.LOCATION)) {
                        //处理正常逻辑
                        ChoosePeopleActivity.GoChoosePeopleAct(activity,108,Netloading.getInstance().LbsCity)
                    } else {
                        // Asks at runtime. Any grant callback opens the screen, whatever the all
                        // flag says; a denial does nothing.
                        XXPermissions.with(activity)
                            .permission(Permission.Group.LOCATION)
                            .request(object : OnPermission {
                                override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                                    //处理正常逻辑
                                    ChoosePeopleActivity.GoChoosePeopleAct(activity,108,Netloading.getInstance().LbsCity)
                                }

                                override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                                }
                            })
                    }

                }

            }
        })
        springrecycler =v.findViewById(R.id.springrecycler)
        // Pull-to-refresh header built from the two drawables.
        springrecycler.setHeader(DefaultHeader(getMyActivity(), R.drawable.refrash_load, R.drawable.aa24))
        tv_user_age=v.findViewById(R.id.tv_user_age)
        iv_user_age=v.findViewById(R.id.iv_user_age)
        tv_nearby=v.findViewById(R.id.tv_nearby)
        iv_nearby=v.findViewById(R.id.iv_nearby)
        tv_new_man=v.findViewById(R.id.tv_new_man)
        iv_new_man=v.findViewById(R.id.iv_new_man)
        tv_current_online=v.findViewById(R.id.tv_current_online)
        iv_current_online=v.findViewById(R.id.iv_current_online)

    }
    fun initListener() {
        view_title_bg_1.setOnClickListener(this)
        backss.setOnClickListener(this)
        view_title_bg_2.setOnClickListener(this)
        // A refresh starts again from page 1 and ends any pending load-more on myadapter. The
        // load-more callback is empty.
        springrecycler.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                iPageNum = 1
                myadapter.loadMoreFinish()
            }

            override fun onLoadmore() {
            }
        })
        tv_nearby.setOnClickListener(this)
        iv_nearby.setOnClickListener(this)
        tv_new_man.setOnClickListener(this)
        iv_new_man.setOnClickListener(this)
        tv_user_age.setOnClickListener(this)
        iv_user_age.setOnClickListener(this)
        tv_current_online.setOnClickListener(this)
        iv_current_online.setOnClickListener(this)
        ll_search.setOnClickListener(this)
    }
    /**
     * Sets a two-column vertical staggered grid, triggers the first refresh, and starts the config
     * and city-list requests. The city label is hidden but prefilled from the "dwCity" preference.
     */
    fun initData() {
        adapter=WMSameCityAdapter(activity)
        gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.layoutManager = gridLayoutManager
        myadapter =FjRecycleAdapter()
        myadapter.setPage(iPageNum)
        springrecycler.callFreshDelay()
        requestConfig()
        Netloading.getInstance().getCityList(getMyActivity(),true)
        city.visibility= View.GONE
        city.text=SPUtils.getInstance().getString("dwCity")
    }
    /**
     * Runs after the config arrives and sets each filter label to the first entry of its list.
     * Index 0 is the default entry, which chooseTextItem paints in the neutral colour.
     */
    private fun initTopMenuDefault() {

        if (!CheckUtil.isEmpty(CityListBean.getInstance().data) && !CheckUtil.isEmpty(CityListBean.getInstance().data.list[0])) {
                tv_nearby.text = (CityListBean.getInstance().data.list[0] as CityBean.CBean).name
        }

        if (!CheckUtil.isEmpty(ConfigBean.getInstance().searchBean)) {
            if (ConfigBean.getInstance().searchBean.age != null)
                tv_user_age.text = (ConfigBean.getInstance().searchBean.age[0] as ChallengeCfgBean.MapBean).value
            if (ConfigBean.getInstance().searchBean.tag != null)
                tv_new_man.setText((ConfigBean.getInstance().searchBean.tag[0] as ChallengeCfgBean.MapBean).value)
            if (ConfigBean.getInstance().searchBean.onlineType != null)
                tv_current_online.setText((ConfigBean.getInstance().searchBean.onlineType[0] as ChallengeCfgBean.MapBean).value)
        }
    }
    /**
     * view_title_bg_1 and backss both return to the list layout, and the text and icon of each
     * filter open the same popup.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_title_bg_1->{
                goToListViewClick(v)

            }
            R.id.backss->{
                goToListViewClick(v)

            }
            R.id.view_title_bg_2->{
                goToMapViewClick(v)
            }
            R.id.tv_nearby,R.id.iv_nearby->{
                searchCityCode(v)
            }
            R.id.tv_new_man,R.id.iv_new_man->{
                searchTag(v)
            }
            R.id.tv_current_online,R.id.iv_current_online->{
                searchLineType(v)
            }
            R.id.tv_user_age,R.id.iv_user_age->{
                searchAge(v)
            }
            R.id.ll_search->{
                openSearch()
            }
        }
    }
    /**
     * Opens the map screen without changing currentItem or any view state here.
     */
    fun goToMapViewClick(v: View) {
        MapHomeActivity.goMapHomeActivity(activity)
    }
    /**
     * Switches to the list layout: it hides city, backss and view_title_bg_1, shows sysx, tab and
     * view_title_bg_2, recolours both titles, and sets currentItem to true.
     */
    fun goToListViewClick(v: View) {
        if (currentItem) return
        city.visibility= View.GONE
        currentItem = !currentItem
        sysx.visibility= View.VISIBLE
        tab.visibility= View.VISIBLE
        view_title_bg_1.visibility= View.GONE
        backss.visibility= View.GONE
        view_title_bg_2.visibility= View.VISIBLE
        tv_title_c_1.setTextColor(resources.getColor(R.color.white))
        view_title_bg_2.setBackgroundResource(R.drawable.corners_same_city_title_right_n)
        tv_title_c_2.setTextColor(resources.getColor(R.color.gray_49))
    }

    override fun layoutId(): Int {
        return R.layout.fragment_same_city
    }
    /**
     * Age-range string from the screening result; it is assigned only in onActivityResult.
     */
    var iagetype = ""//年龄
    /**
     * Online-type filter; -1 means nothing is chosen. searchLineType stores the popup index here,
     * and onActivityResult stores the screening value.
     */
    var iLinetype = -1 //在线类型
    override fun onResume() {
        super.onResume()
        // Calls GameJoinBean.undonWebGame on every resume, not only the first.
        GameJoinBean.undonWebGame(getMyActivity())
    }
    /**
     * Sends the user's sex with the config request. Only a non-empty bean with status 0 is used:
     * it stores newUserTime under "NewUserTime", copies the data into the ConfigBean singleton,
     * then fills the default labels. Any other response leaves the singleton as it was.
     */
    fun requestConfig() {
        Netloading.getInstance().getConfigMsg(
                getMyActivity(),
                UserInfoBean.getInstance().sex,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // The !! throws if the callback delivers a null response.
                        val bean = BaseBean.getGsonObj(getMyActivity(), ConfigBean::class.java, response!!.body())
                        if (!CheckUtil.isEmpty(bean)) {

                            if (bean.status == 0) {
                                SPUtils.getInstance().put("NewUserTime", bean.data.newUserTime)
                                ConfigBean.getInstance().setData(bean.data)
                                initTopMenuDefault()
                            }
                        }
                    }

                }
        )
    }

    /**
     * Page counter starting at 1. It is reset by a pull-to-refresh and by every filter change
     * before requestUserList runs.
     */
    protected var iPageNum = 1

    /**
     * Chosen city code; -1 until the city popup or the screening result sets it.
     */
    var cityCode:Int = -1
    lateinit var bean: UserListBean
    /**
     * Fills the city label from Netloading's LbsCity and shows "保密" if reading it throws. Both
     * flags are passed by callers as true, true.
     */
    fun requestUserList(cls: Boolean, isRefresh: Boolean) {
        try {
            city.text=Netloading.getInstance().LbsCity
        }catch (e:Exception){
            city.text="保密"
        }

    }
    lateinit var dynamicBean: DynamicListBean
    /**
     * Hands the list to the adapter together with the cls flag, unchanged.
     */
    fun showListView(cls: Boolean, alist: ArrayList<UserListBean.UListBean>) {

        adapter.addList(
            cls,
            alist
        )
    }
    /**
     * Reacts only to request 108 when data is present. The "bean" extra is cast to
     * PreparationBean, so any other type throws. The four filters are copied into fields and sent
     * to both pages with an empty fifth argument and the contacted flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == 108) {
                beans = data.getSerializableExtra("bean") as PreparationBean
                cityCode = beans.getCityCode()
                itagtype = beans.getUserTag()
                iLinetype = beans.getOnlineType()
                iagetype = beans.getAgeRange()
                fragemnt1.setValue(cityCode,itagtype,iLinetype,iagetype,"",beans.getIsFilterContacted())
                fragemnt12.setValue(cityCode,itagtype,iLinetype,iagetype,"",beans.getIsFilterContacted())
            }
        }
    }
    /**
     * Opens SearchTextActivity through the application helper.
     */
    fun openSearch(){
        WMApplication.goToNewActivity(getMyActivity(), SearchTextActivity::class.java)
    }
    var searchStr = ""
    /**
     * Members who are neither ladies nor men with VIP level 1 or higher get the upgrade dialog:
     * its second button opens VipActivity and its first button only closes it. If the first city
     * entry is not named "附近", initDefault(true) runs on the list before the city window opens at
     * ll_top_menu.
     */
    fun searchCityCode(v: View) {
        // ladies always pass; men need at least VIP level 1
        if (!UserInfoBean.getInstance().data.isLady()) {
            if (!(UserInfoBean.getInstance().data.isMan() && UserInfoBean.getInstance().data.vipLevel >= 1)) {
                UserInfoWindow.NotVipLevel(context, "升级为青铜VIP才可使用精准搜索", object : UserInfoWindow.PayMsgInterface {
                    override fun onClickBt2(item: Int) {
                        goToActivity(VipActivity::class.java)
                    }

                    override fun onClickBt1(item: Int) {
                    }
                })
                return
            }
        }
        if (CityListBean.getInstance().data != null && CityListBean.getInstance().data.list != null) {
            if (!(CityListBean.getInstance().data.list[0] as CityBean.CBean).Name.equals("附近"))
                CityListBean.getInstance().Data.initDefault(true)
        }
        CityChooseWindow.open(getMyActivity(), ll_top_menu, false, cityOption0, cityOption1, CityListBean.getInstance(), object : CallBackInterface.IntegerMCallBack {
            override fun onCallBack(item0: Int, item1: Int) {
                cityOption0 = item0
                cityOption1 = item1
                // Example: item0 = 2 and item1 = 0 give the code of sub-city 0 under entry 2,
                // while item0 = 2 and item1 = -1 give the code of entry 2 itself.
                if (item0 >= 0 && item1 >= 0) {
                    cityCode = ((CityListBean.getInstance().data.list[item0] as CityBean.CBean).subCitys[item1] as CityBean.CBean).code
                } else {
                    cityCode = (CityListBean.getInstance().data.list[item0] as CityBean.CBean ).code
                }
                // Every filter change follows the same reset: start a refresh, go back to page 1,
                // scroll to the top, sync the adapter's page, then reload. Both tab fragments get
                // the new city with the other filters, as in onActivityResult.
                springrecycler.callFresh()
                iPageNum = 1
                recycler.scrollToPosition(0)
                myadapter.setPage(iPageNum)
                requestUserList(true, true)
                // Falls back to 0 when the screening screen has never returned a result.
                val contacted = if (::beans.isInitialized) beans.getIsFilterContacted() else 0
                fragemnt1.setValue(cityCode,itagtype,iLinetype,iagetype,"",contacted)
                fragemnt12.setValue(cityCode,itagtype,iLinetype,iagetype,"",contacted)
                // The label follows the same two-level choice as cityCode, so it shows the
                // sub-city name whenever one was picked.
                if (cityOption1 >= 0) {
                    tv_nearby.text = ((CityListBean.getInstance().data.list[cityOption0] as CityBean.CBean).subCitys[cityOption1] as CityBean.CBean).name
                } else {
                    tv_nearby.text = (CityListBean.getInstance().data.list[cityOption0] as CityBean.CBean).name
                }
                // The colour follows the top-level index only, so a sub-city under entry 0 still
                // shows the neutral colour.
                chooseTextItem(cityOption0,tv_nearby)
            }

        })

    }
    /**
     * Same gate as searchCityCode but requiring VIP level 2. The popup always opens with position
     * 0 preselected. A pick updates the label and colour and reloads, but it does not change
     * iagetype or the pages' filters.
     */
    fun searchAge(v: View) {
        // ladies always pass; men need at least VIP level 2
        if (!UserInfoBean.getInstance().data.isLady()) {
            if (!(UserInfoBean.getInstance().data.isMan() && UserInfoBean.getInstance().data.vipLevel >= 2)) {
                UserInfoWindow.NotVipLevel(context, "升级为白银VIP才可使用精准搜索", object : UserInfoWindow.PayMsgInterface {
                    override fun onClickBt2(item: Int) {
                        goToActivity(VipActivity::class.java)
                    }

                    override fun onClickBt1(item: Int) {
                    }
                })
                return
            }
        }
        // Returns quietly until requestConfig has stored the config data.
        if (CheckUtil.isEmpty(ConfigBean.getInstance().data)) return
        PopupSingleBottom.showDefault(getMyActivity(), 0, "选择年龄", object : CallBackInterface.IntegerCallBack{
            override fun onCallBack(item: Int) {
                if (item >= 0) {
                    springrecycler.callFresh()
                    tv_user_age.text = (ConfigBean.getInstance().searchBean.age.get(item) as ChallengeCfgBean.MapBean).value
                    chooseTextItem(item,tv_user_age)
                    iPageNum = 1
                    recycler.scrollToPosition(0)
                    myadapter.setPage(iPageNum)
                    requestUserList(true, true)
                }
            }
        }, ConfigBean.getInstance().searchBean.age)

    }
    /**
     * Holds the key of the chosen tag, not its position; -1 means no tag. The screening result can
     * overwrite it.
     */
    var itagtype = -1 //标签类型
    /**
     * Has no VIP gate. It passes itagtype to the popup as the preselection, and on a pick it
     * stores the tag's key, updates the label and reloads from page 1.
     */
    fun searchTag(v: View) {
        if (CheckUtil.isEmpty(ConfigBean.getInstance().data)) return
        PopupSingleBottom.showDefault(getMyActivity(), itagtype, "选择标签", object : CallBackInterface.IntegerCallBack{
            override fun onCallBack(item: Int) {
                if (item >= 0) {
                    tv_new_man.text = (ConfigBean.getInstance().searchBean.tag.get(item) as ChallengeCfgBean.MapBean).value
                    itagtype = (ConfigBean.getInstance().searchBean.tag.get(item) as ChallengeCfgBean.MapBean).key
                    springrecycler.callFresh()
                    chooseTextItem(item,tv_new_man)
                    iPageNum = 1
                    recycler.scrollToPosition(0)
                    myadapter.setPage(iPageNum)
                    requestUserList(true, true)
                }
            }
        }, ConfigBean.getInstance().searchBean.tag)

    }
    /**
     * Index 0 (the default entry) or below gets black_33 and any other index gets blue_7d. For
     * example, item 0 is black and item 3 is blue.
     */
    protected fun chooseTextItem(item: Int,tview: TextView) {
        if (item <= 0) {
            tview.setTextColor(resources.getColor(R.color.black_33))
        } else {
            tview.setTextColor(resources.getColor(R.color.blue_7d))
        }
    }
    /**
     * iLinetype takes the popup index before the range check, so a negative item is stored too
     * while the label and list stay as they were. Only an index of 0 or more updates the label and
     * reloads.
     */
    fun searchLineType(v: View) {
        if (CheckUtil.isEmpty(ConfigBean.getInstance().data)) return
        PopupSingleBottom.showDefault(getMyActivity(), iLinetype, "选择在线时间", object : CallBackInterface.IntegerCallBack{
            override fun onCallBack(item: Int) {
                iLinetype = item
                if (item >= 0) {
                    tv_current_online.text = (ConfigBean.getInstance().searchBean.onlineType.get(item) as ChallengeCfgBean.MapBean).value
                    springrecycler.callFresh()
                    chooseTextItem(item,tv_current_online)
                    iPageNum = 1
                    recycler.scrollToPosition(0)
                    myadapter.setPage(iPageNum)
                    requestUserList(true, true)
                }
            }
        }, ConfigBean.getInstance().searchBean.onlineType)

    }
}
