/*
 * Room type converters that store a ZFileBean column as JSON text and read it back, both using the
 * shared Gson from GsonHelper.
 */
package com.ixrotra.tool27.file;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.kathline.library.content.ZFileBean;

import java.lang.reflect.Type;

public class ZFileBeanConverter {
    @TypeConverter
    public String toJson2(ZFileBean bean) {
        return GsonHelper.getInstance().getGson().toJson(bean);
    }

    @TypeConverter
    public ZFileBean fromJson2(String json) {
        Type type = new TypeToken<ZFileBean>() {}.getType();
        return GsonHelper.getInstance().getGson().fromJson(json, type);
    }
}
