/*
 * Gson deserializer that finds an ICategorizable's concrete class from its "type" string and then
 * deserializes the same JSON as that class.
 */
package com.dorrator.data.model.deserializer;

import com.dorrator.data.model.ICategorizable;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads an ICategorizable as the model class that its "type" names. */
public class CategorizableDeserializer implements JsonDeserializer<ICategorizable> {

    @Override
    public ICategorizable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // The name is looked up in ICategorizable's own package, so "type": "X" reads
            // com.dorrator.data.model.X; an unknown name, or a class that does not implement
            // ICategorizable, ends up as a JsonParseException.
            return context.deserialize(json, Class.forName(ICategorizable.class.getPackage().getName() + "."
                    + json.getAsJsonObject().get("type").getAsString()).asSubclass(ICategorizable.class));
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new JsonParseException(e);
        }
    }
}
