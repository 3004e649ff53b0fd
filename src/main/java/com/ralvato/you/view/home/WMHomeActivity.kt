package com.ralvato.you.view.home

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.ralvato.you.R
import com.ralvato.you.base.WMBaseActivity
import com.ralvato.you.base.http.Netloading
import com.ralvato.you.view.home.challenge.ChallengeFragment
import com.ralvato.you.view.home.circle.CircleActivityFragment
import com.ralvato.you.view.home.sameCity.WMSameCityFragments
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

/**
 * The home screen: five tabs (same city, circle, challenge, messages, me). The message tab is the
 * page of the layout that holds the system-message list and the conversation list; the others are
 * fragments, made once and kept. The message tab shows the unread count from getMessageNum.
 */
class WMHomeActivity : WMBaseActivity(), View.OnClickListener {
    private lateinit var tabs: List<TextView>
    private lateinit var ll_home_message: LinearLayout
    private lateinit var tv_home_unread: TextView
    private val fragments = arrayOfNulls<Fragment>(5)
    var currentTab = -1
        private set

    override fun layoutId(): Int {
        return R.layout.activity_home
    }

    override fun todo() {
        tabs = listOf(
            findViewById(R.id.tv_home_tab_samecity),
            findViewById(R.id.tv_home_tab_circle),
            findViewById(R.id.tv_home_tab_challenge),
            findViewById(R.id.tv_home_tab_message),
            findViewById(R.id.tv_home_tab_mine)
        )
        ll_home_message = findViewById(R.id.ll_home_message)
        tv_home_unread = findViewById(R.id.tv_home_unread)
        tabs.forEach { it.setOnClickListener(this) }
        showTab(0)
    }

    override fun onResume() {
        super.onResume()
        getMessageNum()
    }

    override fun onClick(v: View) {
        showTab(tabs.indexOf(v))
    }

    fun showTab(index: Int) {
        if (index < 0 || index == currentTab) {
            return
        }
        currentTab = index
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { if (it != null) transaction.hide(it) }
        if (index == 3) {
            ll_home_message.visibility = View.VISIBLE
        } else {
            ll_home_message.visibility = View.GONE
            var fragment = fragments[index]
            if (fragment == null) {
                fragment = when (index) {
                    0 -> WMSameCityFragments()
                    1 -> CircleActivityFragment()
                    2 -> ChallengeFragment()
                    else -> WMInformationFragment()
                }
                fragments[index] = fragment
                transaction.add(R.id.fl_home_content, fragment)
            }
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Tabs open some screens through this activity (the same-city filter, 108): their results go
     * on to the tabs, which pick theirs by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments.forEach { it?.onActivityResult(requestCode, resultCode, data) }
    }

    /** Unread system messages: Data.UnreadNum of api/message/unread; hidden at 0. */
    private fun getMessageNum() {
        Netloading.getInstance().getMessageNum(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val json = JSONObject(response!!.body())
                val num = if (json.optInt("Status", -1) == 0) json.optJSONObject("Data")?.optInt("UnreadNum") ?: 0 else 0
                tv_home_unread.text = if (num > 99) "99+" else num.toString()
                tv_home_unread.visibility = if (num > 0) View.VISIBLE else View.GONE
            }
        })
    }
}
