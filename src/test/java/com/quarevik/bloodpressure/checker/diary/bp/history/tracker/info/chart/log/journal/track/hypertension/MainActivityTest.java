/*
 * Runs MainActivity under Robolectric and checks both the screen and the file behind it. A test
 * may first seed monitor.txt with one reading through DataStore, which must happen before start()
 * because onCreate reads the store only then. start() builds the activity and idles the main
 * looper so the fragment transaction runs. click() and confirm() press a view or a dialog's OK and
 * idle again, so each assertion sees the work those presses posted.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.fragment.DataFragment;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model.Data;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.DataStore;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.Myapplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/**
 * Starts the app as Android does; the tall screen leaves room for history rows below the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {
    /**
     * Same path that MainActivity builds, so readings put here are the ones the activity and its
     * fragments see.
     */
    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "monitor.txt");
    private Activity activity;
    private View form;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // form is the container, and its children come from DataFragment, so lookups through it
        // work only after the idle above.
        form = activity.findViewById(R.id.dataContainer);
    }

    // A stored reading, so the start takes its name from the store.
    private void startWithReading(String userName) {
        Data data = new Data();
        data.setUserName(userName);
        // Time "0" is a valid millis string for the history row to parse, and this reading stays
        // at index 0 of the store.
        data.setTime("0");
        data.setSystolic("120");
        data.setDiastolic("80");
        new DataStore(file).putData(data);
        start();
    }

    private void idle() {
        // Runs everything queued on the main thread, such as the fragment commit and the work
        // posted by clicks.
        shadowOf(getMainLooper()).idle();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        idle();
    }

    /**
     * DatePickerDialog and TimePickerDialog are AlertDialogs too, so this one helper confirms
     * every dialog the tests open.
     */
    private void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void startsUnderMyapplication() {
        start();
        // Robolectric builds the application named in the manifest, so this checks that the class
        // is Myapplication.
        assertTrue(activity.getApplication() instanceof Myapplication);
    }

    @Test
    public void asksTheNameOnAnEmptyStore() {
        start();
        // No reading is stored, so onCreate showed the name dialog instead of adding the
        // fragments.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Ann");
        confirm(dialog);
        assertEquals("Ann", text(activity.findViewById(R.id.dataContainer), R.id.tvName));
    }

    @Test
    public void takesTheNameFromTheStoreAndListsItsReadings() {
        startWithReading("Bob");
        // A stored reading gives a name, so no dialog was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Bob", text(form, R.id.tvName));
        View history = activity.findViewById(R.id.historyContainer);
        assertEquals("Bob", text(history, R.id.tvName));
        assertEquals("120/80", text(history, R.id.tvPressure));
    }

    @Test
    public void savesAReadingAndListsItAtOnce() {
        startWithReading("Bob");
        ((NumberPicker) form.findViewById(R.id.npSystolic)).setValue(150);
        ((NumberPicker) form.findViewById(R.id.npDiastolic)).setValue(95);
        ((NumberPicker) form.findViewById(R.id.npPulse)).setValue(70);
        ((EditText) form.findViewById(R.id.etWeight)).setText("81");
        ((EditText) form.findViewById(R.id.etDescription)).setText("after walk");
        // Saving both writes the file and refreshes the history; the asserts below check each.
        click(R.id.btnSave);

        assertEquals("Data has been Saved", ShadowToast.getTextOfLatestToast());
        // Index 1, since the seeded reading is at 0.
        Data saved = new DataStore(file).getList().get(1);
        assertEquals("Bob", saved.getUserName());
        assertEquals("150", saved.getSystolic());
        assertEquals("95", saved.getDiastolic());
        assertEquals("70", saved.getPulse());
        assertEquals("81", saved.getWeight());
        assertEquals("after walk", saved.getDescription());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvData);
        // getChildCount counts only rows laid out on screen, which is what the tall screen
        // qualifier is for.
        assertEquals(2, list.getChildCount());
        assertEquals("150/95", text(list.getChildAt(1), R.id.tvPressure));
        assertEquals("after walk", text(list.getChildAt(1), R.id.tvDescription));
    }

    @Test
    public void pickersSetTheStatus() {
        startWithReading("Bob");
        // The label is read after both values are passed, so each status belongs to the pair; the
        // color is checked for three of the five cases.
        assertEquals("LOW", status(80, 70));
        assertEquals(Color.parseColor("#ff0024"), statusColor());
        assertEquals("NORMAL", status(110, 70));
        assertEquals(Color.parseColor("#00be1f"), statusColor());
        assertEquals("PRE HYPERTENSION", status(130, 85));
        assertEquals("HIGH: STAGE 1 HYPERTENSION", status(125, 95));
        assertEquals("HIGH: STAGE 2 HYPERTENSION", status(170, 85));
        assertEquals(Color.parseColor("#f79700"), statusColor());
    }

    private int statusColor() {
        // The cast holds only while the button's background is a ColorDrawable.
        return ((ColorDrawable) form.findViewById(R.id.btnStatus).getBackground()).getColor();
    }

    // Moves both pickers as a user does; the picker calls the fragment's onValueChange.
    private String status(int systolic, int diastolic) {
        DataFragment fragment = (DataFragment) activity.getFragmentManager().findFragmentById(R.id.dataContainer);
        NumberPicker systolicPicker = (NumberPicker) form.findViewById(R.id.npSystolic);
        NumberPicker diastolicPicker = (NumberPicker) form.findViewById(R.id.npDiastolic);
        // Passes the picker's current value as the old one and the wanted value as the new one;
        // NumberPicker.setValue would not call the listener.
        fragment.onValueChange(systolicPicker, systolicPicker.getValue(), systolic);
        fragment.onValueChange(diastolicPicker, diastolicPicker.getValue(), diastolic);
        return text(form, R.id.btnStatus);
    }

    @Test
    public void dateAndTimeDialogsSetLabelsAndSavedTime() {
        startWithReading("Bob");
        click(R.id.tvDate);
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is the zero-based Calendar constant, as DatePickerDialog expects.
        dateDialog.updateDate(2026, Calendar.FEBRUARY, 3);
        confirm(dateDialog);
        click(R.id.tvTime);
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(9, 5);
        confirm(timeDialog);
        // The date label puts the day before the month.
        assertEquals("03/02/2026", text(form, R.id.tvDate));
        assertEquals("09:05", text(form, R.id.tvTime));

        click(R.id.btnSave);
        Calendar saved = Calendar.getInstance();
        // Read back in the default time zone, the stored millis hold every picked field, so both
        // dialogs feed the one saved time.
        saved.setTimeInMillis(Long.parseLong(new DataStore(file).getList().get(1).getTime()));
        assertEquals(2026, saved.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, saved.get(Calendar.MONTH));
        assertEquals(3, saved.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, saved.get(Calendar.MINUTE));
    }
}
