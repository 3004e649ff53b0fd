package com.ralvato.you.utils;

import com.google.gson.Gson;

/**
 * 解析model工具类: JSON to bean through Gson.
 */
public class ModelParser {

    private static final Gson GSON = new Gson();

    /**
     * Returns null when json is empty or is not valid for tClass.
     */
    public static <T> T parseModel(String json, Class<T> tClass) {
        if (CheckUtil.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, tClass);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
