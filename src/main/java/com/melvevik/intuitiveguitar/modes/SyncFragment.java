/*
 * Panel for syncing sound and cursor: a latency bar in milliseconds and a smooth-cursor switch.
 * Both start from the default shared preferences when the view is built, and each change is
 * written back at once. Only latency changes go to the host activity, through SyncListener; the
 * switch is only stored.
 */
package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SyncFragment extends Fragment {

    /**
     * Set in onAttach from the host activity and called on every latency change.
     */
    SyncListener listener;

    /**
     * The audio latency fix in ms moves the cursor against the sound. It and the smooth-cursor
     * switch are kept in the default preferences, where the tab screen reads them.
     */
    public interface SyncListener {
        void onLatencyChanged(int latencyMs);
    }

    //  Container Activity must implement this interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        if (context instanceof Activity) {
            activity=(Activity) context;
        }
        try {
            // A host that does not implement SyncListener fails here, at attach time, with a
            // message naming the activity.
            listener = (SyncListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SyncListener");
        }
    }

    //  Fill fragment by inflating layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View syncView = inflater.inflate(R.layout.sync, container, false);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        final SeekBar latencySeekBar = syncView.findViewById(R.id.latencySeekBar);
        final TextView latencyText = syncView.findViewById(R.id.latencyTextView);
        CompoundButton smoothCursorSwitch = syncView.findViewById(R.id.smoothCursorSwitch);

        // A missing stored value gives 0 ms. This runs before the listener is attached, so
        // restoring neither rewrites the value nor notifies the host.
        latencySeekBar.setProgress(preferences.getInt("syncms", 0));
        // The label is read back from the bar rather than from the preferences, so it shows the
        // progress the bar actually holds.
        latencyText.setText(latencySeekBar.getProgress() + " ms");
        smoothCursorSwitch.setChecked(preferences.getBoolean("smoothcursor", false));

        latencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for each step of a drag, so the host hears every intermediate latency, not
            // only the last one.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                latencyText.setText(progress + " ms");
                preferences.edit().putInt("syncms", progress).apply();
                listener.onLatencyChanged(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) 	{ }
            public void onStopTrackingTouch(SeekBar seekBar) 	{ }
        });
        smoothCursorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No listener call here: the switch reaches the rest of the app only through this
                // stored value.
                preferences.edit().putBoolean("smoothcursor", isChecked).apply();
            }
        });

        return syncView;
    }
}
