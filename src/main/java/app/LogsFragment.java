/*
 * Shows one saved log as a scrolling list of cards, choosing the APFT or the ACFT records from a
 * boolean argument. The records are read from the database once, when the view is created, so the
 * list only changes through the adapter or when the screen is built again.
 */
package app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.DbTransaction;

/**
 * The saved records as cards: the APFT log (table test, through ApftAdapter) or the ACFT log
 * (table acft, through AcftAdapter).
 */
public class LogsFragment extends Fragment {

    private static final String ARG_ACFT = "acft";

    /**
     * The flag travels in the arguments Bundle, so it survives the fragment being recreated by the
     * fragment manager.
     */
    public static LogsFragment newInstance(boolean acft) {
        LogsFragment fragment = new LogsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ACFT, acft);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView built in code is the fragment's whole view, with no layout file; a
        // vertical LinearLayoutManager stacks the cards.
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        DbTransaction db = new DbTransaction(getContext());
        // getArguments is non-null only for instances made through newInstance; a fragment built
        // any other way would throw here.
        if (getArguments().getBoolean(ARG_ACFT)) {
            list.setAdapter(new AcftAdapter(db.getAcfts()));
        } else {
            list.setAdapter(new ApftAdapter(db.getApfts()));
        }
        return list;
    }
}
