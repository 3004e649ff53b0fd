package com.ralvato.you.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ralvato.you.R
import com.ralvato.you.bean.UserInfoBean
import com.ralvato.you.common.utils.WMStatusBarUtil
import com.ralvato.you.picture.GlideEngine
import com.ralvato.you.utils.CheckUtil
import com.ralvato.you.view.login.NewLoginActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.observable.PhotoListener
import com.muddzdev.styleabletoast.StyleableToast
import com.umeng.analytics.MobclickAgent

import kotlin.jvm.JvmOverloads

abstract class WMBaseActivity : AppCompatActivity() {

    protected abstract fun layoutId(): Int
    protected abstract fun todo()

    /**
     * Returns the data property of the instance from UserInfoBean.getInstance(), and is open so a
     * subclass can supply another source.
     */
    protected open fun getMyData(): UserInfoBean {
        val sinstance = UserInfoBean.getInstance()
        return sinstance.data
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    open fun onCreateInstance() {}

    /**
     * Calls AppCompatActivity.onBackPressed directly. Calling the overridden onBackPressed here
     * would recurse without end, because that override delegates back to this method.
     */
    open fun onTitleBackClick() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        onTitleBackClick()
    }

    open fun onTitleMoreClick(v: View) {
    }

    /**
     * This overload takes a View so it can serve as a click handler, and it leads into the same
     * back action.
     */
    open fun onTitleBackClick(v: View) {
        onTitleBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This hook runs before super.onCreate, so it cannot rely on the window or the content
        // view yet.
        onCreateInstance()
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setStausBar()
        setContentView(layoutId())
        todo()
        setPictureListener()
    }
        fun setStausBar() {
            WMStatusBarUtil.setStatusBarColor(this, R.color.white)
            WMStatusBarUtil.statusBarLightMode(this)
        }
        fun setStatusBarDark() {
            WMStatusBarUtil.setStatusBarColor(this, R.color.black)
            WMStatusBarUtil.statusBarDarkMode(this)
        }

        fun goToNewActivity(clas: Class<*>) {
            val intent = Intent()
            intent.setClass(this, clas)
            this.startActivity(intent)
        }

        fun goToNewActivity(cls: Class<*>, bundle: Bundle) {
            val intent = Intent(this, cls)
            intent.putExtras(bundle)
            this.startActivity(intent)
        }

        fun goToLoginActivity() {
            goToNewActivity(NewLoginActivity::class.java)
            // finish() removes this activity from the back stack, so pressing back on the login
            // screen does not return here.
            finish()
        }


        /**
         * JvmOverloads also generates a two-argument Java overload. With a null bundle the
         * activity starts with no extras.
         */
        @JvmOverloads
        fun goToNewActivityForResult(cls: Class<*>, code: Int, bundle: Bundle? = null) {
            val intent = Intent(this, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivityForResult(intent, code)
        }

        fun showToast(msg: String) {
            // Any message that CheckUtil reports as empty is dropped without showing a toast.
            if (CheckUtil.isEmpty(msg)) {
                return
            }
            StyleableToast.makeText(context, msg, Toast.LENGTH_SHORT, R.style.mytoast).show()
        }

        val context: Context
            get() = this

        /**
         * Unlike the other overloads, this one launches from the passed context instead of this
         * activity.
         */
        fun <T> goToNewActivity(con: Context, clas: Class<T>) {
            val intent = Intent(con, clas)
            con.startActivity(intent)
        }


        /*------------------
        照片选择器
         */
        private var photoListener: PhotoListener? = null

        fun setPictureListener() {
        }

        protected fun openChooseSinglePhoto() {
            openSinglePhoto()
        }


        protected fun openSinglePhoto() {
            // The selector's class-level flags are reset before each launch so that values set by
            // an earlier caller do not carry over.
            PictureSelector.isPreview = false
            PictureSelector.isFromEdit = false
            PictureSelector.iFriends = 0
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .minimumCompressSize(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)
                .forResult(188)
        }

        /**
         * Works like openSinglePhoto(), except that cropping follows isCut and compression is
         * turned off. Both versions deliver their result to request code 188.
         */
        protected fun openSinglePhoto(isCut: Boolean) {
            PictureSelector.isPreview = false
            PictureSelector.isFromEdit = false
            PictureSelector.iFriends = 0
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .minimumCompressSize(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(isCut)
                .compress(false)
                .forResult(188)
        }

    }
