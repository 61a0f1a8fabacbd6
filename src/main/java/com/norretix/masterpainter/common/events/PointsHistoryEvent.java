/*
 * Carries a PointHistoryResponse so points history can be passed on without another request.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.responseModel.PointHistoryResponse;

public class PointsHistoryEvent {
    public PointHistoryResponse pointsResponse;

    public PointsHistoryEvent(PointHistoryResponse pointsResponse) {
        this.pointsResponse = pointsResponse;
    }
}
