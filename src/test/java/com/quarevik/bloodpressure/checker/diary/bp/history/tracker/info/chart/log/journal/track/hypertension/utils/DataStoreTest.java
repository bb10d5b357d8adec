/*
 * Checks DataStore on files in a JUnit temporary folder, so no test touches the app's own
 * monitor.txt. One test gives a path with no file behind it and expects an empty list, a null name
 * and a false name flag. The other starts from an empty file, stores one reading with all eight
 * fields set, and reads each field back along with the name taken from that reading.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model.Data;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void absentFileGivesEmptyListAndNoName() {
        // The file is only named here and is not created.
        DataStore store = new DataStore(new File(folder.getRoot(), "monitor.txt"));
        assertTrue(store.getList().isEmpty());
        assertNull(store.getUserName());
        assertFalse(store.isUserNameExist());
    }

    @Test
    public void blankFileStartsAfreshAndEveryKeyReadsBack() throws Exception {
        // newFile creates the file empty, so the store starts from blank content rather than from
        // no file.
        DataStore store = new DataStore(folder.newFile("monitor.txt"));
        Data data = new Data();
        data.setUserName("Ann");
        data.setDescription("after walk");
        data.setTag("morning");
        data.setTime("1700000000000");
        data.setSystolic("130");
        data.setDiastolic("85");
        data.setPulse("70");
        data.setWeight("81");
        store.putData(data);

        // Exactly one, so the blank start added no entry of its own.
        assertEquals(1, store.getList().size());
        Data back = store.getList().get(0);
        assertEquals("Ann", back.getUserName());
        assertEquals("after walk", back.getDescription());
        assertEquals("morning", back.getTag());
        assertEquals("1700000000000", back.getTime());
        assertEquals("130", back.getSystolic());
        assertEquals("85", back.getDiastolic());
        assertEquals("70", back.getPulse());
        assertEquals("81", back.getWeight());
        assertTrue(store.isUserNameExist());
        assertEquals("Ann", store.getUserName());
    }
}
