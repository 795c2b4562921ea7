/*
 * Gson calls this adapter for String values when it is registered as a type adapter. Strings then
 * round-trip without nulls in either direction, so code reading parsed objects needs no null
 * checks on those fields.
 */
package com.torletix.sldc.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Gson adapter for String fields: null is written as "" and read back as "". */
public class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src == null ? "" : src);
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An object or array where a string is expected makes getAsJsonPrimitive throw, which
        // fails the parse.
        return json == null || json.isJsonNull() ? "" : json.getAsJsonPrimitive().getAsString();
    }
}
