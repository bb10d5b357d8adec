/*
 * Callback with no arguments that tells its owner an item was added.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils;

public interface OnItemAddedListener {
    void onItemAdded();
}
