/*
 * Settings panel for a tempo trainer: an on/off switch and four seek bars, whose current values
 * are reported together to the host activity through SpeedTrainerListener on every change. Values
 * given to setTrainerSettings seed the switch and bars when the view is built, so that call has to
 * come before onCreateView to show them. Each bar move stores its value in the default shared
 * preferences under the matching key and then reports. The switch is only reported, not stored.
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

public class SpeedTrainerFragment extends Fragment {

    SpeedTrainerListener listener;
    /**
     * Sent with every report, so a bar move while the trainer is off still reports enabled as
     * false.
     */
    boolean enabled = false;
    /**
     * The start and end tempo in percent of the song's BPM, the repeats of the loop before each
     * step and the BPM step, in the order of their bars, preference keys and lowest values.
     */
    final int[] settings = {50, 100, 2, 1};
    static final String[] KEYS = {"st_starttempo", "st_endtempo", "st_repeat", "st_steps"};
    static final int[] MINIMUMS = {30, 30, 1, 1};
    /**
     * View ids looked up in the inflated layout with the same index as settings, KEYS and
     * MINIMUMS, so a new setting needs an entry in each of these arrays.
     */
    static final int[] SEEKBARS = {R.id.startTempoSeekBar, R.id.endTempoSeekBar, R.id.repeatSeekBar, R.id.stepSeekBar};
    static final int[] LABELS = {R.id.startTempoTextView, R.id.endTempoTextView, R.id.repeatTextView, R.id.stepTextView};

    /**
     * Only stores the values: it neither reports them nor moves bars already on screen, and it
     * writes nothing to the preferences.
     */
    public void setTrainerSettings(boolean enabled, int start, int end, int repeat, int step) {
        this.enabled = enabled;
        settings[0] = start;
        settings[1] = end;
        settings[2] = repeat;
        settings[3] = step;
    }

    /**
     * Every call carries all five values, so the host never has to merge a single changed setting
     * into its own copy.
     */
    public interface SpeedTrainerListener {
        void onSpeedTrainerChanged(boolean enable, int start, int end, int repeat, int step);
    }

    //  Container Activity must implement this interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        if (context instanceof Activity) {
            activity=(Activity) context;
        }
        // A host that does not implement SpeedTrainerListener fails here at attach time, with a
        // message naming the activity, rather than later on the first change.
        try {
            listener = (SpeedTrainerListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SpeedTrainerListener");
        }
    }

    /**
     * Reads the array as it stands, so a change to one setting is sent along with the unchanged
     * others.
     */
    private void reportSettings() {
        listener.onSpeedTrainerChanged(enabled, settings[0], settings[1], settings[2], settings[3]);
    }

    //  Fill fragment by inflating layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View trainerView = inflater.inflate(R.layout.speedtrainer, container, false);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        CompoundButton trainerSwitch = trainerView.findViewById(R.id.trainerSwitch);
        trainerSwitch.setChecked(enabled);
        trainerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enabled = isChecked;
                reportSettings();
            }
        });

        for (int i = 0; i < settings.length; i++) {
            // A final copy of i for the listener below, which runs long after the loop ends.
            final int index = i;
            final TextView label = trainerView.findViewById(LABELS[i]);
            SeekBar seekBar = trainerView.findViewById(SEEKBARS[i]);
            // The bars start at 0, so progress is the value less its lowest value.
            seekBar.setProgress(settings[i] - MINIMUMS[i]);
            label.setText(String.valueOf(settings[i]));
            // The listener is attached only after the initial setProgress, so building the view
            // neither writes preferences nor reports.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Undoes the offset of the bar: on the start tempo bar, whose lowest value is
                    // 30, progress 20 gives 50, and on the repeat bar progress 0 gives 1.
                    settings[index] = progress + MINIMUMS[index];
                    label.setText(String.valueOf(settings[index]));
                    // Runs on every progress step of a drag; apply() hands the write to the
                    // background rather than waiting for it.
                    preferences.edit().putInt(KEYS[index], settings[index]).apply();
                    reportSettings();
                }

                public void onStartTrackingTouch(SeekBar seekBar) 	{ }
                public void onStopTrackingTouch(SeekBar seekBar) 	{ }
            });
        }

        return trainerView;
    }
}
