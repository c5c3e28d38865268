/*
 * Reads a Favorite with a new default Gson, because handing Favorite.class back to the context
 * would re-enter this deserializer; adapters registered elsewhere are not applied inside it.
 */
package com.dorrator.data.model.deserializer;

import com.dorrator.data.model.Favorite;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class FavoriteDeserializer implements JsonDeserializer<Favorite> {

    @Override
    public Favorite deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new Gson().fromJson(json, Favorite.class);
    }
}
