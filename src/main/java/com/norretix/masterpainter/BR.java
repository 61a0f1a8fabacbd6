/*
 * Holds the single constant _all, set to zero.
 */
package com.norretix.masterpainter;

public class BR {
  public static final int _all = 0;
}
