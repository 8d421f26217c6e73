/*
 * Converts a list of strings to a JSON array string and back with Gson, so Room can keep the list
 * in one text column.
 */
package com.renbetor.app.db.util;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ListConverter {

    @TypeConverter
    public List<String> stringToObject(String data){

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise drop when parsing.
        Type listType = new TypeToken<List<String>>(){}.getType();

        return gson.fromJson(data,listType);
    }

    @TypeConverter
    public String objectToString(List<String> list){
        Gson gson = new Gson();
        return gson.toJson(list);
    }


}
