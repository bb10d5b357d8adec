/*
 * Shows the stored readings as a vertical RecyclerView list under the stored user name.
 * onCreateView opens the same monitor.txt store the entry form writes, loads its list once in
 * bindViews, and then builds the adapter over it. updateList reloads the file and hands the new
 * list to that adapter.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.R;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.adapter.RecordAdapter;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model.Data;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.DataStore;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;

public class HistoryFragment extends Fragment {
    private RecordAdapter adapter;

    private DataStore storage;
    private String userName;
    /**
     * This is a snapshot taken when the view is created. Readings saved later appear only after
     * updateList.
     */
    private ArrayList<Data> items;
    private RecyclerView recyclerView;
    private TextView nameView;

    private void setupRecyclerView() {
        adapter = new RecordAdapter(items, getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The name shown comes from the store, not from setUserName.
        nameView.setText(storage.getUserName());

    }

    /**
     * storage must already exist here, because items are loaded from it. onCreateView creates it
     * just before calling this.
     */
    private void bindViews(View view) {
        nameView = (TextView) view.findViewById(R.id.tvName);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvData);
        items = storage.getList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history, container, false);
        File file = new File(getActivity().getFilesDir(), "monitor.txt");
        storage = new DataStore(file);

        bindViews(view);
        setupRecyclerView();

        return view;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The file is read again on each call. adapter is assigned only in onCreateView, so calling
     * this before the view exists dereferences null.
     */
    public void updateList() {
        adapter.updateList(storage.getList());
    }
}
