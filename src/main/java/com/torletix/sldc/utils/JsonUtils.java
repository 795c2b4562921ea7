/*
 * Converts JSON text into model objects with Gson, returning null instead of throwing on empty or
 * bad input.
 */
package com.torletix.sldc.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: Json 解析
 */
public class JsonUtils {

    /**
     * 解析某个Model
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T parse(String json, Class<T> clazz) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // A new Gson, with StringConverter registered for String values, is built on each
            // call.
            GsonBuilder gsonb = new GsonBuilder();

            gsonb.registerTypeAdapter(String.class, new StringConverter());
            Gson gson = gsonb.create();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析一个列表Model
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // Returns null for empty text or when any element is not a JSON object. An element that
        // parse rejects is added as null, so the list keeps its length. For example, "[1]" gives
        // null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        List<T> list = new ArrayList<>();
        try {
            JSONArray array;

            array = new JSONArray(json);
            int length = array.length();

            for (int i = 0; i < length; i++) {
                JSONObject jo = array.getJSONObject(i);
                T t = parse(jo.toString(), clazz);
                list.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }
}
