/*
 * Defines eight constants used as a closed set of link kinds, including NONE.
 */
package com.norretix.masterpainter.common;

public enum UpdatedLinkEnum {
    TRAINING,
    ALLTRAINING,
    WEBLINK,
    ALLPRODUCTS,
    PRODUCT,
    DETAILS,
    DETAIL,
    NONE

}
