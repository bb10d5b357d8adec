/*
 * Application subclass whose onCreate runs once per process, before any activity starts, and
 * starts the Google Mobile Ads SDK with the app id from a string resource.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.R;

public class Myapplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), getString(R.string.App_id));
    }
}
