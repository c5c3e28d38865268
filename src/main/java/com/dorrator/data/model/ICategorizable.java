/*
 * Marker interface; CategorizableDeserializer picks the implementing class from the JSON "type"
 * field.
 */
package com.dorrator.data.model;

public interface ICategorizable {
}
