/*
 * Adds image picking on top of the title-bar activity. onAddPicClickListener opens
 * PictureSelector's multi-select and passes the number of media items dynamicBean already holds.
 * Subclasses receive the picked media through the abstract getMedia. getPhotoUrl returns the URL
 * of the first media entry. dynamicBean starts as null, so something must set it before the add
 * button is clicked.
 */
package com.ralvato.you.base;

import android.content.Intent;
import android.os.Bundle;

import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.common.view.GridMediaAdapter;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/*
 * 相册
 */
public abstract class BaseMediaActivity extends BaseHeadActivity {

    private static final String TAG = BaseMediaActivity.class.getName();
    protected DynamicBean dynamicBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    //选择图片
    protected GridMediaAdapter.onAddPicClickListener onAddPicClickListener = new GridMediaAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick(int type) {
            // The current media count is read from dynamicBean.getMedia().size(), so both
            // dynamicBean and its media list must be non-null here, or the click throws. The type
            // argument is not used.
            PictureSelector.openChooseMutipleImg(PictureSelector.getSelect(BaseMediaActivity.this), dynamicBean.getMedia().size());

        }
    };


    /**
     * Subclasses implement this to take the selected LocalMedia list; this class itself never
     * calls it.
     */
    public abstract void getMedia(List<LocalMedia> selectImgs);

    protected String getPhotoUrl() {
        String photo = "";
        // Returns "" when dynamicBean or its media list is null or empty. Otherwise the first
        // element is cast to PhotoListBean, so it must be of that type.
        if (!CheckUtil.isEmpty(dynamicBean) && !CheckUtil.isEmpty(dynamicBean.getMedia())) {
            photo = ((PhotoListBean) dynamicBean.getMedia().get(0)).getUrl();
        }
        return photo;
    }


}
