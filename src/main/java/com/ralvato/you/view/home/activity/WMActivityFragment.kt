package com.ralvato.you.view.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvato.you.R
import com.ralvato.you.base.WMBaseFragment
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.view.home.activity.give.WMGiveACActivity

class WMActivityFragment : WMBaseFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_activity
    }

    lateinit var recycler: RecyclerView
    lateinit var adapter: WMActivityAdapter
    lateinit var iv_give_ac:ImageView

    /**
     * initView must come first, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    override fun todo(savedInstanceState: Bundle?) {
        initView()
        initListener()
        initData()
    }

    fun initView() {
        recycler = getV().findViewById(R.id.recycler)
        iv_give_ac = getV().findViewById(R.id.iv_give_ac)
    }

    fun initListener() {
        iv_give_ac.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                // The !! throws a NullPointerException if the fragment is detached from its
                // activity when the click arrives.
                getActivity()!!.startActivity(Intent(getActivity(),WMGiveACActivity::class.java))
            }
        })
    }

    fun initData() {
        adapter = WMActivityAdapter(getActivity() as Context?)
        recycler.layoutManager = LinearLayoutManager(getActivity())
        recycler.adapter = adapter
        // All twelve beans go to the adapter in a single addList call.
        val list = ArrayList<UserInfoBean>()
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        list.add(UserInfoBean())
        adapter.addList(list)
    }
}
