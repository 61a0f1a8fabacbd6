/*
 * Two constants, ISSSUED and REDEEMED, carrying no fields or methods.
 */
package com.norretix.common.enums;

public enum PointStatus {
    ISSSUED,REDEEMED
}
