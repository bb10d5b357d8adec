/*
 * A plain holder of eight String fields with a getter and a setter each and no checks, so any
 * unset field reads as null and numbers keep whatever text was set. DataStore keeps and returns
 * all eight, and RecordAdapter parses time with Long.parseLong, so time must be a decimal millis
 * string such as "1700000000000".
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model;

/**
 * One reading as DataStore keeps it. Every value is a string; time holds the millis.
 */
public class Data {
    private String userName, description, tag, time, systolic, diastolic, pulse, weight;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Millis as text; the "0" used in the tests is the epoch start.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
