/*
 * Plain holder pairing an int image value with its text.
 */
package com.norretix.masterpainter.common.utils;

public class IntroData {

    public int image;
    public String text;
}
