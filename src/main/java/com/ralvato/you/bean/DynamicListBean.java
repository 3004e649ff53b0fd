/*
 * Wraps a list of DynamicBean items and looks up the first photo URL of one item by its position.
 */
package com.ralvato.you.bean;

import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;

import java.util.ArrayList;

public class DynamicListBean extends BaseBean {

    public ArrayList<DynamicBean> getData() {
        return Data;
    }
    public void setData(ArrayList<DynamicBean> data) {
        Data = data;
    }
    public ArrayList<DynamicBean> Data = new ArrayList<>();

    /**
     * 返回指定位置动态的第一张图片地址，没有时返回空字符串
     */
    public String getItemImgUrl(int position){
        if(CheckUtil.isEmpty(getData())){
            return "";
        }

        // An index at or past the end, such as 3 in a list of size 3, returns the empty result;
        // position is taken to be non-negative.
        if(getData().size() <= position){
          return "";
        }

        if(CheckUtil.isEmpty(getData().get(position).getPhotoList())){
            return "";
        }
        return getData().get(position).getPhotoList().get(0).getMediaShowUrl();
    }
}
