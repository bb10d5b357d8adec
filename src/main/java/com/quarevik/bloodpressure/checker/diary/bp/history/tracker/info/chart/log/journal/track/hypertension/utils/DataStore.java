/*
 * Keeps diary entries in one JSON text file whose root object holds a "details" array of entry
 * objects. Each read method checks that the file exists, then loads and parses the whole file
 * through FileStorage and walks the array, turning entries into Data with toData. putData appends
 * by loading the same root, adding the toJson form of the entry and writing the whole document
 * back. toData and toJson use the same eight keys. Nothing is cached between calls, so the file on
 * disk is the only shared state.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils;

import android.util.Log;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model.Data;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataStore {

    /**
     * Target file: its path goes to FileStorage on every read and write, and whether it exists
     * decides if reads return empty results.
     */
    File file;
    FileStorage storage;

    public DataStore(File file) {

        this.file = file;
        this.storage = new FileStorage();

    }

    /**
     * Maps one array entry to Data; optString yields an empty string for any missing key, so an
     * entry lacking a key still loads with that field empty.
     */
    private Data toData(JSONObject json) {
        if (json == null) {
            return null;
        }

        Data data = new Data();
        data.setUserName(json.optString("user_name"));
        data.setDescription(json.optString("description"));
        data.setTag(json.optString("tag"));
        data.setTime(json.optString("time"));
        data.setSystolic(json.optString("systolic"));
        data.setDiastolic(json.optString("diastolic"));
        data.setPulse(json.optString("pulse"));
        data.setWeight(json.optString("weight"));


        return data;

    }

    /**
     * Inverse of toData with the same key names; org.json drops a key whose value is put as null,
     * so such a field is absent in the file and reads back empty.
     */
    private JSONObject toJson(Data data) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", data.getUserName());
            json.put("description", data.getDescription());
            json.put("tag", data.getTag());
            json.put("time", data.getTime());
            json.put("systolic", data.getSystolic());
            json.put("diastolic", data.getDiastolic());
            json.put("pulse", data.getPulse());
            json.put("weight", data.getWeight());

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return json;

    }

    /**
     * Returns all stored details
     */
    public ArrayList<Data> getList() {
        // Stays empty when the file is absent; if a JSONException is thrown partway, entries
        // parsed before it are kept.
        ArrayList<Data> results = new ArrayList<>();

        if (!this.file.exists()) {
            return results;
        }

        try {

            String raw = this.storage.getData(this.file.getAbsolutePath());
            JSONObject json = new JSONObject(raw);

            JSONArray array = json.optJSONArray("details");

            // Entries come back in file order, which is the order putData appended them.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                Data data = toData(obj);
                if (data != null) {
                    results.add(data);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return results;

    }

    /**
     * Only the first entry is read: toData returns null only for a null object, so the loop breaks
     * on its first pass. An absent file, an empty array or a parse failure leaves the result null.
     */
    public String getUserName() {
        String username = null;

        if (this.file.exists()) {

            try {

                String raw = this.storage.getData(this.file.getAbsolutePath());
                JSONObject json = new JSONObject(raw);

                JSONArray array = json.optJSONArray("details");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    Data data = toData(obj);
                    if (data != null) {
                        username = data.getUserName();
                        break;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.e("TAG", "userName2 " + username);
        return username;

    }


    /**
     * Gives true when the first entry yields a non-null user name from Data, and false for an
     * absent file, an empty array or a parse failure.
     */
    public boolean isUserNameExist() {
        boolean isExist = false;
        if (!this.file.exists()) {
            return false;
        }

        try {

            String raw = this.storage.getData(this.file.getAbsolutePath());
            JSONObject json = new JSONObject(raw);

            JSONArray array = json.optJSONArray("details");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                Data data = toData(obj);
                if (data != null && data.getUserName() != null) {
                    isExist = true;
                    break;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isExist;

    }


    /**
     * Adds a details
     *
     * @param data - the details to add
     */
    public void putData(Data data) {
        // A null entry is ignored and nothing is written.
        if (data == null) {
            return;
        }
        try {

            JSONObject json;
            JSONArray jsonArray;
            if (this.file.exists()) {

                String raw = this.storage.getData(this.file.getAbsolutePath());

                // A file that exists but holds only blank text is handled like a missing one,
                // because new JSONObject on blank text would throw.
                if (raw.trim().isEmpty()) {
                    //NO record so create a new one
                    json = new JSONObject();
                    jsonArray = new JSONArray();
                    json.put("details", jsonArray);
                } else {
                    json = new JSONObject(raw);
                }


            } else {
                json = new JSONObject();
                jsonArray = new JSONArray();
                json.put("details", jsonArray);
            }


            JSONArray details = json.optJSONArray("details");

            // Appends at the end with no duplicate check, so putting the same entry twice stores
            // two copies.
            details.put(toJson(data));


            // Rewrites the whole document, not just the new entry; a JSONException anywhere above
            // skips this line, leaving the file unchanged.
            this.storage.saveData(json.toString(), this.file.getAbsolutePath());


        } catch (JSONException e) {
            // noop
        }


    }


}
