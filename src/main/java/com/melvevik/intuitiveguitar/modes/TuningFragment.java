/*
 * Pitch panel: a semitone bar and a cents bar whose values are kept in fields, so that either
 * bar's listener reports both current offsets together to the host activity through
 * TuningListener. The bars are seeded from setOffsets when the view is built, and nothing is
 * stored in preferences.
 */
package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TuningFragment extends Fragment {

    TuningListener listener;
    /**
     * The semitone offset (-12..12) and the fine tuning in cents (-50..50); setOffsets must run
     * before onCreateView for the bars to start at them.
     */
    int semitones = 0, cents = 0;

    /**
     * Only stores the offsets: bars already on screen are not moved and the host is not told.
     */
    public void setOffsets(int semitones, int cents) {
        this.semitones = semitones;
        this.cents = cents;
    }

    public interface TuningListener {
        void onPitchChanged(int semitones, int cents);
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
            // A host that does not implement TuningListener fails here, at attach time, with a
            // message naming the activity.
            listener = (TuningListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TuningListener");
        }
    }

    //  Fill fragment by inflating layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View tuningView = inflater.inflate(R.layout.tuning, container, false);

        final SeekBar semitoneSeekBar = tuningView.findViewById(R.id.semitoneSeekBar);
        final SeekBar centsSeekBar = tuningView.findViewById(R.id.centsSeekBar);
        final TextView semitoneText = tuningView.findViewById(R.id.semitoneTextView);
        final TextView centsText = tuningView.findViewById(R.id.centsTextView);

        // The bars start at 0, so progress is the offset plus 12 semitones or 50 cents.
        semitoneSeekBar.setProgress(semitones + 12);
        // For example, a fine tuning of -20 cents puts the bar at progress 30. Both bars are set
        // before their listeners are attached, so building the view reports nothing.
        centsSeekBar.setProgress(cents + 50);
        // %+d always shows the sign: +3, -7, or +0 for no offset.
        semitoneText.setText(String.format("%+d", semitones));
        centsText.setText(String.format("%+d", cents));

        semitoneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 19 gives +7 semitones, and progress 0 gives -12.
                semitones = progress - 12;
                semitoneText.setText(String.format("%+d", semitones));
                // The cents come from the field, so the last fine tuning stays in effect when only
                // the semitones change.
                listener.onPitchChanged(semitones, cents);
            }

            public void onStartTrackingTouch(SeekBar seekBar) 	{ }
            public void onStopTrackingTouch(SeekBar seekBar) 	{ }
        });
        centsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 80 gives +30 cents, and progress 50 gives no fine tuning.
                cents = progress - 50;
                centsText.setText(String.format("%+d", cents));
                listener.onPitchChanged(semitones, cents);
            }

            public void onStartTrackingTouch(SeekBar seekBar) 	{ }
            public void onStopTrackingTouch(SeekBar seekBar) 	{ }
        });

        return tuningView;
    }
}
