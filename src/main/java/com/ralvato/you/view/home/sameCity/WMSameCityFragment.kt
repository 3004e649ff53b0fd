/*
 * Shows nearby users either as a refreshable, filterable list or on a map, and a pair of title
 * tabs switches between the two. Setup creates the views, then the map, then the listeners, and
 * then loads the config, the city list and a marquee of dynamics, and connects the map to reverse
 * geocoding. Each filter popup (city, tag, age, online time) stores or uses the chosen index,
 * relabels and recolours its menu text and requests the list again. On the map, the text of
 * tv_map_bt is also the edit-mode state: while editing, moving the camera reverse-geocodes the
 * centre, and pressing the button uploads that point and reloads the map users.
 */
package com.ralvato.you.view.home.sameCity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.core.AMapException
import com.ralvato.you.R
import com.ralvato.you.base.WMApplication
import com.ralvato.you.base.WMBaseFragment
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.bean.BaseBean
import com.ralvato.you.bean.CityListBean
import com.ralvato.you.bean.ConfigBean
import com.ralvato.you.bean.DefaultBean
import com.ralvato.you.bean.DynamicListBean
import com.ralvato.you.bean.GameJoinBean
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.bean.UserListBean
import com.ralvato.you.common.callback.CallBackInterface
import com.ralvato.you.common.dialog.CityChooseWindow
import com.ralvato.you.common.dialog.PopupSingleBottom
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.utils.wmAmap
import com.ralvato.you.view.my.DynamicActivity
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tim.uikit.component.NoticeLayout

class WMSameCityFragment : WMBaseFragment(), View.OnClickListener,
	AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

	override fun layoutId(): Int {
		return R.layout.fragment_same_city
	}

	/**
	 * The AMap MapView needs the host's lifecycle calls passed on to it, so resume, pause, destroy
	 * and state saving are each forwarded to bmapView.
	 */
	override fun onResume() {
		super.onResume()
		bmapView!!.onResume()
		GameJoinBean.undonWebGame(myActivity)
	}

	override fun onPause() {
		super.onPause()
		bmapView!!.onPause()
	}

	/**
	 * After destroying the map, the reference is dropped so the view is not kept once the fragment
	 * ends.
	 */
	override fun onDestroy() {
		super.onDestroy()
		bmapView!!.onDestroy()
		bmapView = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		bmapView!!.onSaveInstanceState(outState)
	}

	lateinit var ll_search: LinearLayout
	lateinit var chat_notice_layout: NoticeLayout
	lateinit var view_title_bg_1: LinearLayout
	lateinit var view_title_bg_2: LinearLayout
	lateinit var tv_title_c_1: TextView
	lateinit var tv_title_c_2: TextView
	lateinit var ll_top_menu: LinearLayout
	lateinit var springrecycler: SpringView
	lateinit var recycler: RecyclerView
	lateinit var adapter: WMSameCityAdapter
	/**
	 * Is true while the list tab is shown and false on the map tab. Both tab handlers check it
	 * first, so tapping the tab that is already active does nothing.
	 */
	var currentItem = true
	lateinit var marqueeTv: MarqueeTextView
	lateinit var group_list: Group
	/**
	 * Nullable because onDestroy clears it.
	 */
	var bmapView: MapView? = null
	lateinit var rl_bmapView: RelativeLayout
	lateinit var tv_user_age: TextView
	lateinit var iv_user_age: ImageView
	lateinit var tv_nearby: TextView
	lateinit var iv_nearby: ImageView
	lateinit var tv_new_man: TextView
	lateinit var iv_new_man: ImageView
	lateinit var tv_current_online: TextView
	lateinit var iv_current_online: ImageView

	/**
	 * The order matters: initView assigns bmapView before the map's onCreate gets the saved state,
	 * and the map must be created before initData reads bmapView.map.
	 */
	override fun todo(savedInstanceState: Bundle?) {

		initView()
		bmapView!!.onCreate(savedInstanceState)
		initListener()
		initData()
	}

	fun initView() {
		ll_search = v.findViewById<LinearLayout>(R.id.ll_search)
		chat_notice_layout = v.findViewById<NoticeLayout>(R.id.chat_notice_layout)
		view_title_bg_1 = v.findViewById<LinearLayout>(R.id.view_title_bg_1)
		view_title_bg_2 = v.findViewById<LinearLayout>(R.id.view_title_bg_2)
		tv_title_c_1 = v.findViewById<TextView>(R.id.tv_title_c_1)
		tv_title_c_2 = v.findViewById<TextView>(R.id.tv_title_c_2)
		ll_top_menu = v.findViewById<LinearLayout>(R.id.ll_top_menu)
		recycler = v.findViewById<RecyclerView>(R.id.recycler)
		springrecycler = v.findViewById<SpringView>(R.id.springrecycler)
		// Sets the pull-to-refresh header and the load-more footer that fire the SpringView
		// listener set in initListener.
		springrecycler.setHeader(
			DefaultHeader(
				myActivity,
				R.drawable.refrash_load, R.mipmap.icon_refrash_down
			)
		)
		springrecycler.setFooter(DefaultFooter(myActivity, R.drawable.refrash_load))
		group_list = v.findViewById<Group>(R.id.group_list)

		bmapView = v.findViewById<MapView>(R.id.bmapView)
		rl_bmapView = v.findViewById<RelativeLayout>(R.id.rl_bmapView)

		marqueeTv = v.findViewById<MarqueeTextView>(R.id.marqueeTv)
		marqueeTv.setOnClickT(object : CallBackInterface.IntegerCallBack {
			override fun onCallBack(item: Int) {
				DynamicActivity.openDynamicList(myActivity, 2)
			}

		})
		tv_user_age = v.findViewById<TextView>(R.id.tv_user_age)
		iv_user_age = v.findViewById<ImageView>(R.id.iv_user_age)
		tv_nearby = v.findViewById<TextView>(R.id.tv_nearby)
		iv_nearby = v.findViewById<ImageView>(R.id.iv_nearby)
		tv_new_man = v.findViewById<TextView>(R.id.tv_new_man)
		iv_new_man = v.findViewById<ImageView>(R.id.iv_new_man)
		tv_current_online = v.findViewById<TextView>(R.id.tv_current_online)
		iv_current_online = v.findViewById<ImageView>(R.id.iv_current_online)

		tv_map_local = v.findViewById<TextView>(R.id.tv_map_local)
		tv_map_bt = v.findViewById<TextView>(R.id.tv_map_bt)
		rl_map_bt = v.findViewById<RelativeLayout>(R.id.rl_map_bt)
		img_center_point = v.findViewById<ImageView>(R.id.img_center_point)
		rl_map_bt.setOnClickListener(this)
		// The default marker bitmap with hue 0 is shown as a fixed centre pin. It stays hidden
		// until map edit mode shows it.
		val descriptor = BitmapDescriptorFactory.defaultMarker(0f)
		img_center_point.setImageBitmap(descriptor.getBitmap())
		img_center_point.setVisibility(View.GONE)

	}

	fun initListener() {
		view_title_bg_1.setOnClickListener(this)
		view_title_bg_2.setOnClickListener(this)
		springrecycler.setListener(object : SpringView.OnFreshListener {
			override fun onRefresh() {
				// A pull to refresh resets paging to the first page and passes true. Load more
				// advances the page and passes false.
				iPageNum = 1
				requestUserList(true)
			}

			override fun onLoadmore() {
				iPageNum++
				requestUserList(false)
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
	 * Assigned only after a successful getDynamicTip response, so reading it earlier throws.
	 */
	lateinit var dynamicBean: DynamicListBean
	fun initData() {
		adapter = WMSameCityAdapter(activity)
		recycler.setLayoutManager(LinearLayoutManager(activity))
		recycler.setAdapter(adapter)

		// Starts the header refresh programmatically, which runs the onRefresh callback above.
		springrecycler.callFreshDelay()

		requestConfig()

		amap = bmapView!!.map
		geocodeSearch = GeocodeSearch(myActivity)
		geocodeSearch!!.setOnGeocodeSearchListener(this)

		// Passes this fragment as the camera listener, along with the shared geocodeSearch, so
		// camera moves reach onCameraChangeFinish and geocode results reach onRegeocodeSearched.
		wmAmap.initMap(myActivity, amap, this, geocodeSearch)

		getDynamicTip()

		Netloading.getInstance().getCityList(myActivity, true)
	}

	/**
	 * Labels each filter with the first entry of its list. The city label is set only when the
	 * city data is present. The age, tag and online lists are only checked for null before their
	 * first element is read.
	 */
	private fun initTopMenuDefault() {
		if (!CheckUtil.isEmpty(CityListBean.getInstance().getData())) {
			if (!CheckUtil.isEmpty(CityListBean.getInstance().getData().list.get(0))) {
				tv_nearby.setText(CityListBean.getInstance().getData().list.get(0).getName())
			}
		}
		if (!CheckUtil.isEmpty(ConfigBean.getInstance().getSearchBean())) {
			if (ConfigBean.getInstance().getSearchBean().getAge() != null) {
				tv_user_age.setText(ConfigBean.getInstance().getSearchBean().getAge().get(0).value)
			}
			if (ConfigBean.getInstance().getSearchBean().getTag() != null) {
				tv_new_man.setText(ConfigBean.getInstance().getSearchBean().getTag().get(0).value)
			}
			if (ConfigBean.getInstance().getSearchBean().getOnlineType() != null) {
				tv_current_online.setText(
					ConfigBean.getInstance().getSearchBean().getOnlineType().get(0).value
				)
			}
		}
	}

	/**
	 * The text and the icon of each filter lead to the same handler, so either one opens that
	 * filter.
	 */
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.view_title_bg_1 -> {
				goToListViewClick(v!!)
			}
			R.id.view_title_bg_2 -> {
				goToMapViewClick(v!!)
			}

			R.id.tv_nearby -> {
				searchCityCode(v!!)
			}
			R.id.iv_nearby -> {
				searchCityCode(v!!)
			}

			R.id.tv_new_man -> {
				searchTag(v!!)
			}
			R.id.iv_new_man -> {
				searchTag(v!!)
			}

			R.id.tv_user_age -> {
				searchAge(v!!)
			}
			R.id.iv_user_age -> {
				searchAge(v!!)
			}

			R.id.tv_current_online -> {
				searchLineType(v!!)
			}
			R.id.iv_current_online -> {
				searchLineType(v!!)
			}
			R.id.ll_search -> {
				openSearch()
			}

			R.id.rl_map_bt -> {
				saveChooseAddress()
			}
		}
	}

	/**
	 * Here regeocodeResult is cleared and the button label is set to the save text, so
	 * saveChooseAddress takes its "leave edit mode" branch. It switches the label to the edit
	 * text, hides the pin and, finding no result, reloads the map users. The map therefore opens
	 * out of edit mode.
	 */
	fun goToMapViewClick(v: View) {
		if (!currentItem) {
			return
		}
		currentItem = !currentItem
		view_title_bg_1.setBackgroundResource(R.drawable.corners_same_city_title_left_n)
		tv_title_c_1.setTextColor(resources.getColor(R.color.gray_49))
		view_title_bg_2.setBackgroundResource(R.drawable.corners_same_city_title_right_s)
		tv_title_c_2.setTextColor(resources.getColor(R.color.white))
		group_list.setVisibility(View.GONE)
		rl_bmapView.setVisibility(View.VISIBLE)
		tv_map_bt.setText(getString(R.string.map_save_address))
		regeocodeResult = null
		saveChooseAddress()
		requestUserMapList(true)
	}

	fun goToListViewClick(v: View) {
		if (currentItem) {
			return
		}
		currentItem = !currentItem
		view_title_bg_1.setBackgroundResource(R.drawable.corners_same_city_title_left_s)
		tv_title_c_1.setTextColor(resources.getColor(R.color.white))
		view_title_bg_2.setBackgroundResource(R.drawable.corners_same_city_title_right_n)
		tv_title_c_2.setTextColor(resources.getColor(R.color.gray_49))
		group_list.setVisibility(View.VISIBLE)
		rl_bmapView.setVisibility(View.GONE)
	}

	/**
	 * Fetches the config only when no config data is cached. On a response with status 0 it caches
	 * the data and then sets the menu defaults and loads the list. Any other status or a failure
	 * stops there. With cached data, both steps run at once.
	 */
	fun requestConfig() {
		if (CheckUtil.isEmpty(ConfigBean.getInstance().getData())) {
			Netloading.getInstance().getConfigMsg(
				myActivity,
				UserInfoBean.getInstance().sex, object : StringCallback() {
					override fun onSuccess(response: Response<String>?) {
						var data = BaseBean.getGsonObj(
							myActivity, ConfigBean::class.java,
							response!!.body()
						)
						if (!CheckUtil.isEmpty(data)) {
							if (data!!.status == 0) {
								ConfigBean.getInstance().setData(data!!.getData())
								initTopMenuDefault()
								requestUserList(true)
							}
						}
					}
				})
		} else {
			initTopMenuDefault()
			requestUserList(true)
		}
	}

	/**
	 * Current page number: reset to 1 on refresh and increased on load more.
	 */
	protected var iPageNum: Int = 1
	fun requestUserList(cls: Boolean) {


	}

	/**
	 * On a non-empty response it stores the users in mapBean and draws their markers. It then
	 * reverse-geocodes the user's own location, which shows up in tv_map_local through
	 * onRegeocodeSearched. The refresh indicator is finished on every successful response, even an
	 * empty one.
	 */
	fun requestUserMapList(cls: Boolean) {
		Netloading.getInstance().getUserMapList(
			myActivity, cls, 2,
			object : StringCallback() {
				override fun onSuccess(response: Response<String>?) {
					var data = UserListBean.getGsonObj(
						myActivity, UserListBean::class.java,
						response!!.body()
					)
					if (!CheckUtil.isEmpty(data)) {
						if (!CheckUtil.isEmpty(data.getData())) {
							mapBean = data.getData()
							wmAmap.addMarkerFromImg(myActivity, amap, mapBean)
							wmAmap.getAddressByLatlng(UserInfoBean.getInstance().getLatLng(), geocodeSearch)
						}
					}
					springrecycler.onFinishFreshAndLoad()
				}
			})
	}

	/**
	 * When the fragment is shown again on the list tab with an empty adapter, only the list is
	 * reloaded and the method returns early. Otherwise the marquee is fetched again if it is
	 * empty.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (!hidden) {
			if (currentItem) {
				if (adapter.isEmpty()) {
					requestUserList(true)
					return
				}
			}
			if (marqueeTv.isEmpty()) {
				getDynamicTip()
			}
		}
	}

	fun getDynamicTip() {
		// Fills the marquee only when the response parses, has status 0 and carries data.
		// Otherwise the marquee keeps what it had.
		Netloading.getInstance().getDanMakuList(myActivity, null, 1, object : StringCallback() {
			override fun onSuccess(response: Response<String>?) {
				val data = BaseBean.getGsonObj(myActivity, DynamicListBean::class.java, response!!.body())
				if (!CheckUtil.isEmpty(data)) {
					if (data!!.status == 0) {
						if (!CheckUtil.isEmpty(data!!.getData())) {
							dynamicBean = data!!
							marqueeTv.setList(dynamicBean.getData())
						}
					}
				}
			}

		})
	}

	/**
	 * Hands the page of users to the adapter and passes cls through unchanged.
	 */
	fun showListView(cls: Boolean, alist: ArrayList<UserListBean.UListBean>) {


		adapter.addList(cls, alist)
	}

	//打开搜索
	fun openSearch() {
		WMApplication.goToNewActivity(myActivity, SearchTextActivity::class.java)
	}

	var searchStr = ""
	/**
	 * The last selected province and sub-city indexes. They are passed back to CityChooseWindow so
	 * it reopens on the previous choice.
	 */
	var cityOption0 = 0
	var cityOption1 = 0
	/**
	 * Stays -1 until a city is picked.
	 */
	var cityCode = -1
	fun searchCityCode(v: View) {

		CityChooseWindow.open(
			myActivity, ll_top_menu, false, cityOption0, cityOption1,
			CityListBean.getInstance(), object : CallBackInterface.IntegerMCallBack {


				override fun onCallBack(item0: Int, item1: Int) {
					cityOption0 = item0
					cityOption1 = item1
					// When both indexes are non-negative, the sub-city's code is used. Otherwise
					// the province's code is used. For example, item0 = 2 and item1 = -1 gives
					// list[2].code.
					if (item0 >= 0 && item1 >= 0) {
						cityCode = CityListBean.getInstance()
							.getData().list.get(item0).subCitys.get(item1).code
					} else {
						cityCode = CityListBean.getInstance()
							.getData().list.get(item0).code
					}
					springrecycler.callFresh()
					requestUserList(true)
					if (cityOption0 >= 0 && cityOption1 >= 0) {
						tv_nearby.setText(
							CityListBean.getInstance()
								.getData().list.get(cityOption0).subCitys.get(cityOption1).name
						)
					} else {
						tv_nearby.setText(
							CityListBean.getInstance()
								.getData().list.get(cityOption0).name
						)
					}
					// Colour follows the province index, so the first province (index 0) stays
					// black and any later one turns blue.
					chooseTextItem(cityOption0, tv_nearby)
				}
			}
		)
	}

	/**
	 * The popup always opens with index 0 preselected, because the age choice is not stored in a
	 * field. Negative results are ignored.
	 */
	fun searchAge(v: View) {
		if (CheckUtil.isEmpty(ConfigBean.getInstance().getData())) {
			return
		}
		PopupSingleBottom.showDefault(
			myActivity, 0, "选择年龄",
			object : CallBackInterface.IntegerCallBack {
				override fun onCallBack(item: Int) {
					if (item >= 0) {
						springrecycler.callFresh()
						tv_user_age.setText(ConfigBean.getInstance().searchBean.age.get(item).value)
						chooseTextItem(item, tv_user_age)
						requestUserList(true)
					}
				}
			},
			ConfigBean.getInstance().getSearchBean().getAge()
		)
	}

	/**
	 * The selected tag index, where -1 means nothing picked. It is stored before the sign check,
	 * so a negative result is kept and used to preselect the popup next time.
	 */
	var itagtype = -1
	fun searchTag(v: View) {
		if (CheckUtil.isEmpty(ConfigBean.getInstance().getData())) {
			return
		}
		PopupSingleBottom.showDefault(
			myActivity, itagtype, "选择标签",
			object : CallBackInterface.IntegerCallBack {
				override fun onCallBack(item: Int) {
					itagtype = item
					if (item >= 0) {
						tv_new_man.setText(ConfigBean.getInstance().searchBean.tag.get(item).value)
						springrecycler.callFresh()
						chooseTextItem(item, tv_new_man)
						requestUserList(true)
					}
				}
			},
			ConfigBean.getInstance().getSearchBean().getTag()
		)
	}

	/**
	 * An index of 0 or less (the first, default entry, or none) gets black_33, and a positive
	 * index gets blue_7d. For example, item 2 turns the text blue.
	 */
	protected fun chooseTextItem(item: Int, tview: TextView) {
		if (item <= 0) {
			tview.setTextColor(resources.getColor(R.color.black_33))
		} else {
			tview.setTextColor(resources.getColor(R.color.blue_7d))
		}
	}

	var iagetype = ""
	/**
	 * The selected online-time index. Like itagtype, it is stored even when negative and
	 * preselects the popup.
	 */
	var iLinetype = -1

	/**
	 * 搜索在线时间
	 */
	fun searchLineType(v: View) {
		if (CheckUtil.isEmpty(ConfigBean.getInstance().getData())) {
			return
		}
		PopupSingleBottom.showDefault(
			myActivity, iLinetype, "选择在线时间",
			object : CallBackInterface.IntegerCallBack {
				override fun onCallBack(item: Int) {
					iLinetype = item
					if (item >= 0) {
						tv_current_online.setText(
							ConfigBean.getInstance()
								.getSearchBean().getOnlineType().get(item).value
						)
						springrecycler.callFresh()
						chooseTextItem(item, tv_current_online)
						requestUserList(true)
					}
				}
			},
			ConfigBean.getInstance().getSearchBean().getOnlineType()
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Lets the marquee release what it holds once the fragment's view is gone.
		marqueeTv.releaseResources()
	}

	lateinit var tv_map_local: TextView
	lateinit var tv_map_bt: TextView
	lateinit var rl_map_bt: RelativeLayout
	lateinit var img_center_point: ImageView

	var amap: AMap? = null
	var geocodeSearch: GeocodeSearch? = null
	/**
	 * Only finished camera moves are handled.
	 */
	override fun onCameraChange(position: CameraPosition?) {

	}

	/**
	 * Moves the marker to the new camera target, passed as latitude and longitude strings. Only in
	 * edit mode is the target also reverse-geocoded, and the result arrives later in
	 * onRegeocodeSearched.
	 */
	override fun onCameraChangeFinish(position: CameraPosition?) {

		wmAmap.updataMaker(
			activity,
			position!!.target.latitude.toString(),
			position!!.target.longitude.toString(), amap
		)
		if (getIsEditMap()) {
			wmAmap.getAddressByLatlng(position!!.target, geocodeSearch)
		}
	}

	/**
	 * Sends longitude before latitude, plus the province and city cached in Netloading. Any
	 * non-empty parsed response, whatever its status, refreshes the user's own info and then
	 * reloads the map users.
	 */
	private fun setMapPoint(result: RegeocodeResult?) {
		Netloading.getInstance().getMapPointList(
			result!!.regeocodeQuery.point.longitude.toString(),
			result!!.regeocodeQuery.point.latitude.toString(),
			Netloading.getInstance().LbsProvince,
			Netloading.getInstance().LbsCity,
			object : StringCallback() {
				override fun onSuccess(response: Response<String>?) {
					val data = DefaultBean.getGsonObj(myActivity, DefaultBean::class.java, response!!.body())
					if (!CheckUtil.isEmpty(data)) {
						Netloading.getInstance().getMyInfo(myActivity, null)
						requestUserMapList(true)
					}
				}
			})
	}

	//是否编辑
	private fun getIsEditMap(): Boolean {
		// Edit mode has no separate flag. It is true only while the button shows the save-address
		// string, so the save and edit strings must stay distinct.
		if (tv_map_bt.text.toString().equals(getString(R.string.map_save_address))) {
			return true
		}
		return false
	}

	/**
	 * Toggles edit mode. Entering it shows the centre pin and lets wmAmap set up marker editing.
	 * Leaving it reloads the map users if no address was chosen. Otherwise it draws the marker at
	 * the chosen point, uploads that point and clears it, so the next edit starts empty.
	 */
	protected fun saveChooseAddress() {
		if (!getIsEditMap()) {
			tv_map_bt.setText(getString(R.string.map_save_address))
			img_center_point.visibility = View.VISIBLE
			wmAmap.editMarker(myActivity, amap, geocodeSearch)

		} else {
			tv_map_bt.setText(getString(R.string.map_edit_address))
			img_center_point.visibility = View.GONE

			if (regeocodeResult == null) {
				requestUserMapList(true)
			} else {
				wmAmap.addMarkerFromImg(myActivity, regeocodeResult, amap, mapBean)
				//更新到服务器
				setMapPoint(regeocodeResult)
				regeocodeResult = null
			}


		}
	}

	override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {


	}

	/**
	 * The last successful reverse-geocode made during edit mode. It is cleared after upload and
	 * when the map tab is opened.
	 */
	private var regeocodeResult: RegeocodeResult? = null
	/**
	 * The latest map users, kept so markers can be redrawn when the chosen address is saved.
	 */
	var mapBean: ArrayList<UserListBean.UListBean> = ArrayList()
	/**
	 * Failed searches and results without an address are ignored. A valid address always updates
	 * tv_map_local, but the result is kept for saving only in edit mode, so a lookup of the user's
	 * own location outside edit mode is never uploaded.
	 */
	override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
		if (rCode != AMapException.CODE_AMAP_SUCCESS || result?.regeocodeAddress == null) {
			return
		}
		tv_map_local.setText(result!!.regeocodeAddress.formatAddress)
		if (getIsEditMap()) {
			regeocodeResult = result
		}
	}
}
