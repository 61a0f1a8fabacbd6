/*
 * Defines six named constants used as a closed set of promotion categories.
 */
package com.norretix.masterpainter.common;

public enum PromotionEnum {

    City,
    Tire,
    Gender,
    UserSlab,
    RoadName,
    Language
}
