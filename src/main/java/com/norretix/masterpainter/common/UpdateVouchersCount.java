/*
 * Callback that receives a new total count as one int.
 */
package com.norretix.masterpainter.common;

public interface UpdateVouchersCount {

    void onUpdateVoucherCount(int totalCount);
}
