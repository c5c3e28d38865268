/*
 * Class with no declared members.
 */
package com.dorrator.video.utils;

public class Validator {
}
