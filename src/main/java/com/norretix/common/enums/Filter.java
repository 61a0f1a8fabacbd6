/*
 * Four constants, LATEST, LOWTOHIGH, HIGHTOLOW and REDEEMABLE, with no fields.
 */
package com.norretix.common.enums;

public enum Filter {
    LATEST,
    LOWTOHIGH,
    HIGHTOLOW,
    REDEEMABLE
}
