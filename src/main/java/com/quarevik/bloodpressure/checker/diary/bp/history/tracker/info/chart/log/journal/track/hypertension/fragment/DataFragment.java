/*
 * Builds the form for entering one blood-pressure reading, classifies it live as the pickers move,
 * and saves it with a chosen date and time. onCreateView opens the store in the app's files
 * directory, then bindViews finds the widgets, and setupViews sets picker ranges, default labels
 * and listeners. The field calendar is shared by the date and time dialogs and read by saveData.
 * On save, the record goes to the DataStore and the host activity is told through onItemAdded.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.fragment;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.R;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model.Data;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.DataStore;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.OnItemAddedListener;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.DateFormats;

import java.io.File;
import java.util.Calendar;

public class DataFragment extends Fragment implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * Each of these is set only when its own picker fires a change, and both start at 0. Until
     * both pickers have moved, classify sees 0 for the untouched one and returns LOW.
     */
    int systolic, diastolic;
    private DataStore storage;
    private OnItemAddedListener listener;
    private TextView userNameView, dateView, tagsView, timeView, statusView;
    private EditText weightInput, descriptionInput;
    private NumberPicker systolicPicker, diastolicPicker, pulsePicker;
    private Button saveButton;
    private String userName;
    /**
     * This holds the timestamp being edited. bindViews sets it to the current moment, the dialogs
     * change only date or hour/minute fields, and saveData reads it, so seconds and milliseconds
     * stay as they were at creation.
     */
    private Calendar calendar;
    /**
     * classify writes this as a side effect, and onValueChange reads it right after.
     */
    private int statusColor;


    /**
     * Only year, month and day are written here, so an hour picked earlier survives. monthOfYear
     * is zero-based like Calendar.MONTH, so it is stored unchanged.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    private void updateLabel() {

        dateView.setText(DateFormats.dateFormat.format(calendar.getTime()));

    }

    // Returns the status label for a reading and sets statusColor to match.
    private String classify(int systolic, int diastolic) {
        // LOW is kept whenever either value is under its floor: 85/70 and 110/55 both skip the
        // outer branch and get red.
        String statusValue = "LOW";

        // Above NORMAL, bands are tested highest first, so a reading takes the highest band that
        // either value reaches: 125/95 reports stage 1.
        if (systolic >= 90 && diastolic >= 60) {
            // Both values must be under their limits: 119/79 is NORMAL, but 120/79 falls through
            // to the later tests.
            if (systolic < 120 && diastolic < 80) {
                statusValue = "NORMAL";
                statusColor = Color.parseColor("#00be1f");


            } else if (systolic >= 160 || diastolic >= 100) {
                statusValue = "HIGH: STAGE 2 HYPERTENSION";
                statusColor = Color.parseColor("#f79700");

            } else if ((140 <= systolic && systolic <= 159) || (90 <= diastolic && diastolic <= 99)) {
                statusValue = "HIGH: STAGE 1 HYPERTENSION";
                statusColor = Color.parseColor("#f79700");

            } else {
                // A reading reaches this branch only with systolic 90–139 and diastolic 60–89,
                // with at least one of them at 120/80 or more, e.g. 130/85 or 110/85.
                statusValue = "PRE HYPERTENSION";
                statusColor = Color.parseColor("#0048ff");

            }

        } else {
            statusColor = Color.parseColor("#ff0024");

        }

        return statusValue;

    }

    /**
     * This needs bindViews to have run, since it uses every view field. The local Calendar only
     * fills the labels with the current date and time, the same moment the calendar field was
     * given in bindViews.
     */
    private void setupViews() {
        userNameView.setText(userName);
        Log.e("TAG", "userName " + userName);
        tagsView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // These ranges bound every value saveData can store.
        systolicPicker.setMinValue(40);
        systolicPicker.setMaxValue(300);
        diastolicPicker.setMinValue(40);
        diastolicPicker.setMaxValue(300);
        pulsePicker.setMinValue(30);
        pulsePicker.setMaxValue(200);
        Calendar calendar = Calendar.getInstance();
        dateView.setText(DateFormats.dateFormat.format(calendar.getTime()));
        timeView.setText(DateFormats.timeFormat.format(calendar.getTime()));
        // Only the two pressure pickers drive the status, and pulse plays no part in it.
        systolicPicker.setOnValueChangedListener(this);
        diastolicPicker.setOnValueChangedListener(this);
    }

    private void bindViews(View view) {
        // The host activity must implement OnItemAddedListener, or this cast throws
        // ClassCastException while the view is created.
        listener = (OnItemAddedListener) getActivity();
        descriptionInput = (EditText) view.findViewById(R.id.etDescription);
        userNameView = (TextView) view.findViewById(R.id.tvName);
        tagsView = (TextView) view.findViewById(R.id.tvTags);
        dateView = (TextView) view.findViewById(R.id.tvDate);
        timeView = (TextView) view.findViewById(R.id.tvTime);
        weightInput = (EditText) view.findViewById(R.id.etWeight);
        systolicPicker = (NumberPicker) view.findViewById(R.id.npSystolic);
        diastolicPicker = (NumberPicker) view.findViewById(R.id.npDiastolic);
        pulsePicker = (NumberPicker) view.findViewById(R.id.npPulse);
        saveButton = (Button) view.findViewById(R.id.btnSave);
        statusView = (TextView) view.findViewById(R.id.btnStatus);
        calendar = Calendar.getInstance();

    }

    /**
     * Values are read straight from the pickers, not from the systolic/diastolic fields. Weight is
     * saved as raw text and may be empty, and the time is saved as epoch milliseconds in string
     * form.
     */
    private void saveData() {

        String weight = weightInput.getText().toString();
        String description = descriptionInput.getText().toString();
        String s = String.valueOf(systolicPicker.getValue());
        String d = String.valueOf(diastolicPicker.getValue());
        String p = String.valueOf(pulsePicker.getValue());

        Data data = new Data();
        data.setUserName(userName);
        data.setDescription(description);
        data.setTime(String.valueOf(calendar.getTimeInMillis()));
        data.setSystolic(s);
        data.setDiastolic(d);
        data.setPulse(p);
        data.setWeight(weight);
        // The record is written before the listener is called, so the listener sees the new entry.
        storage.putData(data);
        listener.onItemAdded();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                // The dialog always opens on today, not on a date already chosen.
                Calendar today = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.AppTheme, dateSetListener, today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;

            case R.id.btnSave:
                saveData();
                // If saveData throws, the toast is never shown.
                Toast.makeText(getActivity(), "Data has been Saved", Toast.LENGTH_SHORT).show();

                break;

            case R.id.tvTags:
                break;

            case R.id.tvTime:
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The false argument makes this a 12-hour dialog. Only hour and minute of the
                // shared calendar change, so the chosen date is kept.
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        calendar.set(Calendar.MINUTE, selectedMinute);
                        timeView.setText(DateFormats.timeFormat.format(calendar.getTime()));
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_data, container, false);
        // HistoryFragment uses the same file name, so both fragments share one store.
        File file = new File(getActivity().getFilesDir(), "monitor.txt");
        storage = new DataStore(file);

        // bindViews must come before setupViews, which uses the views it finds.
        bindViews(view);
        setupViews();

        return view;
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (picker.getId()) {
            case R.id.npDiastolic:
                diastolic = newVal;
                break;
            case R.id.npSystolic:
                systolic = newVal;
                break;
        }
        statusView.setText(classify(systolic, diastolic));
        statusView.setBackgroundColor(statusColor);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
