/*
 * Turns JSON text or single JSON fields into Java values and returns Object, so callers cast the
 * result.
 */
package com.torletix.sldc.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJsonData {

    /**
     * Null or empty json returns null; otherwise a new Gson maps it onto type, and Gson's
     * exceptions reach the caller.
     */
    public static Object getParseCLass(String json, Type type) {
        if (TextUtils.isEmpty(json))
            return null;
        else {
            return new Gson().fromJson(json, type);

        }
    }

    //解读单独的字段，没有用泛型，就定义了个Object类型，自己做了强转了
    public static Object getParseValue(String item_id, JSONObject data,
            Object object) throws JSONException {
        // The sample's runtime type picks the getter, e.g. 0 selects getInt. A missing key, a null
        // sample or an unlisted type returns null.
        Object result = null;
        if (data.has(item_id)) {
            if (object instanceof Integer) {
                result = data.getInt(item_id);
            } else if (object instanceof Long) {
                result = data.getLong(item_id);
            } else if (object instanceof Double) {
                result = data.getDouble(item_id);
            } else if (object instanceof String) {
                result = data.getString(item_id);
            } else if (object instanceof Boolean) {
                result = data.getBoolean(item_id);
            }
        }
        return result;
    }
}
