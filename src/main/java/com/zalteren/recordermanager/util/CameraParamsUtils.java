/*
 * Lazily created singleton that picks a camera size from a list of Camera.Size, either the one
 * closest to a target width/height ratio or the first at least as large as a requested size. Both
 * lookups sort the caller's list in place by width, widest first, so later scans favour wider
 * sizes. release clears the singleton so the next getInstance builds a new one.
 */
package com.zalteren.recordermanager.util;

import android.hardware.Camera;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraParamsUtils {

    private SizeComparator mSizeComparator;

    /**
     * Double-checked locking on the volatile field, so at most one instance is built when several
     * threads race here.
     */
    public static CameraParamsUtils getInstance() {
        if (sUtils == null) {
            synchronized (CameraParamsUtils.class) {
                if (sUtils == null) {
                    sUtils = new CameraParamsUtils();
                }
            }
        }
        return sUtils;
    }

    private static volatile CameraParamsUtils sUtils;

    private CameraParamsUtils() {
        mSizeComparator = new SizeComparator();
    }

    /**
     * 选择最匹配的摄像头参数尺寸，防止预览尺寸太大导致卡顿
     * <p>
     * 主要根据传递过来的宽高比去确定最适合的尺寸值
     *
     * @param sizeList       摄像头所有支持的参数尺寸集合
     * @param radio          尺寸比例(width/height)，当小于等于0时，不按比例选取
     * @return 摄像头支持的参数中适合的宽高尺寸，或者null
     */
    @Nullable
    public Pair<Integer, Integer> getSupportSize(List<Camera.Size> sizeList, float radio) {
        if (sizeList == null || sizeList.size() == 0) {
            return null;
        }
        //将尺寸按宽度从大到小排序
        Collections.sort(sizeList, mSizeComparator);
        int index = 0;
        float gapRadio = 0f;//和目标宽高比例的差距值
        for (int i = 0; i < sizeList.size(); i++) {
            Camera.Size item = sizeList.get(i);
            float currentRadio = Math.abs(item.width * 1.0f / item.height - radio);//计算当前尺寸比例
            // Strict less-than keeps the earlier, wider entry on ties, e.g. for ratio 1.778 both
            // 1920x1080 and 1280x720 differ by the same amount, so 1920x1080 wins over them and
            // over 640x480.
            if (i == 0 || currentRadio < gapRadio) {//如果是第一个元素或者以下两种比当前更小的更适合：
                // 1、尺寸比例的差值小；2、尺寸比例的差值相同但尺寸长宽大
                index = i;
                gapRadio = currentRadio;
            }
        }
        // A ratio of zero or less ignores the scan and returns the widest size.
        if (radio <= 0) {//当不进行尺寸比例优化时，设为0
            index = 0;
        }
        return new Pair<>(sizeList.get(index).width, sizeList.get(index).height);
    }

    /**
     * 选择比需求尺寸大的适合的摄像头参数尺寸
     * <p>
     *
     * @param sizeList      摄像头所有支持的参数尺寸集合
     * @param expectedWidth 期望的尺寸的宽
     * @param expectHeight  期望的尺寸的长
     * @return 摄像头支持的参数中适合的宽高尺寸，或者null
     */
    @Nullable
    public Pair<Integer, Integer> getSupportSize(List<Camera.Size> sizeList, int expectedWidth, int expectHeight) {
        if (sizeList == null || sizeList.size() == 0) {
            return null;
        }
        //将尺寸按宽度从大到小排列
        Collections.sort(sizeList, mSizeComparator);
        // Returns the first match in widest-first order, so the result is the widest qualifying
        // size, e.g. 1280x720 requested from 1920x1080 and 1280x720 gives 1920x1080; null when
        // none is large enough.
        for (Camera.Size item : sizeList) {
            if (item.width >= expectedWidth && item.height >= expectHeight) {//如果宽高均大于指定宽高，就可以
                return new Pair<>(item.width, item.height);
            }
        }
        return null;
    }

    public void release() {
        mSizeComparator = null;
        sUtils = null;
    }

    /**
     * 自定义比较器
     */
    private class SizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            // Orders by width only, widest first; equal widths compare as 0 and, since
            // Collections.sort is stable, keep their input order.
            if (size2.width < size1.width) {//从大到小排列
                return -1;
            } else {
                return size2.width == size1.width ? 0 : 1;
            }
        }
    }
}
