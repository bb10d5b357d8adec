/*
 * Reads the store once in onCreate and picks one of two starts: with a stored name the fragments
 * are added at once, and without one a dialog asks for the name and its OK button adds them.
 * addFragments gives the name to both fragments, then one transaction puts the form in
 * dataContainer and the history in historyContainer. onItemAdded is the hook that makes the
 * history reload its list after a reading is added.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.fragment.DataFragment;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.fragment.HistoryFragment;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.DataStore;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.OnItemAddedListener;

import java.io.File;

/**
 * Launcher: takes the user's name from the store, or asks it once, then hosts the form above the
 * history.
 */
public class MainActivity extends Activity implements OnItemAddedListener {
    /**
     * Kept for onItemAdded, and null until addFragments runs.
     */
    private HistoryFragment historyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same file both fragments read and write.
        DataStore storage = new DataStore(new File(getFilesDir(), "monitor.txt"));
        // This DataStore serves only this check and is not kept.
        if (storage.isUserNameExist()) {
            addFragments(storage.getUserName());
        } else {
            askUserName();
        }
    }

    private void askUserName() {
        final EditText nameInput = new EditText(this);
        // Back and outside taps can't close the dialog, so OK is what adds the fragments; an empty
        // entry is passed on as an empty string.
        new AlertDialog.Builder(this)
                .setTitle("Enter your name")
                .setView(nameInput)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addFragments(nameInput.getText().toString());
                    }
                })
                .show();
    }

    // Both fragments need the name before their views are made.
    private void addFragments(String userName) {
        DataFragment dataFragment = new DataFragment();
        dataFragment.setUserName(userName);
        historyFragment = new HistoryFragment();
        historyFragment.setUserName(userName);
        // commit schedules the transaction on the main thread, and the fragment views appear only
        // once it runs.
        getFragmentManager().beginTransaction()
                .add(R.id.dataContainer, dataFragment)
                .add(R.id.historyContainer, historyFragment)
                .commit();
    }

    @Override
    public void onItemAdded() {
        historyFragment.updateList();
    }
}
