/*
 * Shows three sliders for low, mid and high gain, each with a two-decimal readout, and reports
 * every change to the hosting activity. Gains live in fields that setGains can preset;
 * onCreateView turns them into slider positions as hundredths. Each slider move or reset sends all
 * three gains together to the listener that onAttach takes from the activity.
 */
package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EqualizerFragment extends Fragment {

    EqualizerListener listener;
    /**
     * A gain of 1 maps to slider position 100 and the text "1.00".
     */
    float lowGain = 1, midGain = 1, highGain = 1;

    /**
     * Only the fields change here; the sliders read them once in onCreateView, so this must run
     * before the view is built for the sliders to match.
     */
    public void setGains(float low, float mid, float high) {
        lowGain = low;
        midGain = mid;
        highGain = high;
    }

    public interface EqualizerListener {
        void onGainChanged(float low, float mid, float high);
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
            // An activity that does not implement EqualizerListener makes this cast throw, and the
            // exception is rethrown with a clearer message.
            listener = (EqualizerListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnEQChangedListener");
        }
    }

    //  Fill fragment by inflating layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        View equalizerView = inflater.inflate(R.layout.equalizer, container, false);

        final SeekBar lowSeekBar = equalizerView.findViewById(R.id.lowEQSeekBar);
        final SeekBar midSeekBar = equalizerView.findViewById(R.id.midEQSeekBar);
        final SeekBar highSeekBar = equalizerView.findViewById(R.id.highEQSeekBar);

        final TextView lowText = equalizerView.findViewById(R.id.lowEQTextView);
        final TextView midText = equalizerView.findViewById(R.id.midEQTextView);
        final TextView highText = equalizerView.findViewById(R.id.highEQTextView);

        ImageButton clearButton = equalizerView.findViewById(R.id.clearButton);

        // Gain to progress is times 100, truncated: a gain of 0.755 becomes position 75.
        lowSeekBar.setProgress((int)(lowGain*100));
        midSeekBar.setProgress((int)(midGain*100));
        highSeekBar.setProgress((int)(highGain*100));

        lowText.setText(String.format("%.2f", lowGain));
        midText.setText(String.format("%.2f", midGain));
        highText.setText(String.format("%.2f", highGain));

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //	Reset equalization settings
                lowGain=1.f;
                midGain=1.f;
                highGain=1.f;
                listener.onGainChanged(lowGain, midGain, highGain);

                // The text views are not set directly: setProgress fires onProgressChanged when
                // the position changes, and that handler updates the text and notifies the
                // listener again.
                lowSeekBar.setProgress((int)(lowGain*100));
                midSeekBar.setProgress((int)(midGain*100));
                highSeekBar.setProgress((int)(highGain*100));
            }
        });

        lowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress to gain is hundredths: position 150 gives a gain of 1.50.
                lowGain = .01f*progress;
                // fromUser is not checked, so programmatic setProgress calls also reach the
                // listener, always with the current triple.
                listener.onGainChanged(lowGain, midGain, highGain);
                lowText.setText(String.format("%.2f", lowGain));
            }

            // Empty, but required by SeekBar.OnSeekBarChangeListener.
            public void onStartTrackingTouch(SeekBar seekBar) 	{ }
            public void onStopTrackingTouch(SeekBar seekBar) 	{ }
        });
        midSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                midGain = .01f*progress;
                listener.onGainChanged(lowGain, midGain, highGain);
                midText.setText(String.format("%.2f", midGain));
            }

            public void onStartTrackingTouch(SeekBar seekBar) 	{ }
            public void onStopTrackingTouch(SeekBar seekBar) 	{ }
        });

        highSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                highGain = .01f*progress;
                listener.onGainChanged(lowGain, midGain, highGain);
                highText.setText(String.format("%.2f", highGain));
            }

            public void onStartTrackingTouch(SeekBar seekBar) 	{ }
            public void onStopTrackingTouch(SeekBar seekBar) 	{ }
        });

        return equalizerView;
    }
}
