/*
 * Holds one static method, regenerateToken, whose body is empty.
 */
package com.norretix.common.helper;

public class TokenHelper {

    public static void regenerateToken() {
    }
}
