/*
 * Empty model class that FavoriteDeserializer fills from JSON with a default Gson.
 */
package com.dorrator.data.model;

public class Favorite {
}
