/*
 * Callback that reports a clicked item by its position index.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils;

public interface OnItemClickListener {
    void onItemClicked(int position);
}
