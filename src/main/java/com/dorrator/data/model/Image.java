/*
 * Empty model class with no fields or methods of its own.
 */
package com.dorrator.data.model;

public class Image {
}
