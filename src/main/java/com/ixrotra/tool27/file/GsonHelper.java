/*
 * Lazily creates one shared GsonHelper and one shared Gson, each with double-checked locking on
 * the class object. Because gson is static, every caller of getGson receives the same Gson.
 */
package com.ixrotra.tool27.file;

import com.google.gson.Gson;

public class GsonHelper {
    private static GsonHelper instance;
    private static Gson gson;

    public static GsonHelper getInstance() {
        if (instance == null) {
            synchronized (GsonHelper.class) {
                if (instance == null) {
                    instance = new GsonHelper();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        if (gson == null) {
            synchronized (GsonHelper.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
