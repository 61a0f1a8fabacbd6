/*
 * Process-wide holder for the earn-points flow's chosen store and its QR code and invoice images,
 * each map keyed by Bitmap with a String value.
 */
package com.norretix.masterpainter.common.utils;

import android.graphics.Bitmap;

import com.norretix.common.crmModel.commonModel.StoreWIthDistance;

import java.util.Map;

public class EarnPointsSelectedData {

    private static EarnPointsSelectedData earnPointsSelectedData = null;

    public StoreWIthDistance storeWIthDistance;

    public Map<Bitmap, String> qrCodes;
    public Map<Bitmap, String> invoices;

    private EarnPointsSelectedData() {

    }

    /**
     * Lazily created, with a second null check inside the class lock so two threads cannot both
     * construct it.
     */
    public static EarnPointsSelectedData getInstance() {
        if (earnPointsSelectedData == null) {
            synchronized (EarnPointsSelectedData.class) {
                if (earnPointsSelectedData == null) {
                    earnPointsSelectedData = new EarnPointsSelectedData();
                }
            }
        }
        return earnPointsSelectedData;
    }

    /**
     * Drops the shared instance, so the next getInstance returns a fresh holder with all fields
     * null.
     */
    public static void removeInstance(){
        earnPointsSelectedData = null;
    }
}
