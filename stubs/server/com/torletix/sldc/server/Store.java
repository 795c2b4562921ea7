package com.torletix.sldc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The stand-in's in-memory data: named lists of JSON objects (users, auctions, lots, goods …) and settings. */
public class Store {
    public final JsonObject root;

    public Store(JsonObject root) {
        this.root = root;
    }

    /** Loads the file, then merges in each area's file of the data/ folder beside it (lists are joined). */
    public static Store load(String file) throws IOException {
        JsonObject root = read(Paths.get(file));
        java.nio.file.Path dir = Paths.get(file).toAbsolutePath().getParent().resolve("data");
        if (Files.isDirectory(dir)) {
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(dir)) {
                for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                    for (java.util.Map.Entry<String, JsonElement> e : read(p).entrySet()) {
                        if (root.has(e.getKey()) && e.getValue().isJsonArray()) root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        else root.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return new Store(root);
    }

    private static JsonObject read(java.nio.file.Path p) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public synchronized JsonObject obj(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(key) && o.get(key).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    public synchronized JsonObject add(String list, JsonObject o) {
        list(list).add(o);
        return o;
    }

    /** An id for a new record of the first list: its size + 1, or the next number no record of the lists holds in an "…_id" field. */
    public synchronized String nextId(String... lists) {
        for (int n = list(lists[0]).size() + 1; ; n++) if (!holds(lists, new JsonPrimitive(String.valueOf(n)))) return String.valueOf(n);
    }

    private boolean holds(String[] lists, JsonPrimitive id) {
        for (String l : lists) for (JsonElement e : list(l)) for (java.util.Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (f.getKey().endsWith("_id") && id.equals(f.getValue())) return true;
        return false;
    }
}
