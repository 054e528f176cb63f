package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TempoFragment extends Fragment {
	
	View speedView;
	TempoListener speedListener;
	
	/**
	 * baseTempo is the song's own tempo and the percentage buttons scale from it; bpm is the
	 * current value.
	 */
	int bpm, baseTempo;
	
	public void setTempo (int bpm, int baseTempo) {
		this.bpm=bpm;
		this.baseTempo=baseTempo;
	}
	
	//	Listener for bpm changed events
	public interface TempoListener {
		void onSpeedChanged (int speedBPM);
	}
	
	//	Refresh text views if BPM has changed
	private void refreshBpmViews() {
		((TextView) speedView.findViewById(R.id.speedsTextView))
			.setText("BPM. Base Tempo " + baseTempo);
			((EditText) speedView.findViewById(R.id.bpmEditText))
				.setText(String.valueOf(bpm));
			// Every refresh also notifies the listener, so each button press reports a new tempo
			// even when bpm is unchanged.
			speedListener.onSpeedChanged(bpm);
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
        	speedListener = (TempoListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSpeedChangedListener");
        }
    }

  //	Fill layout by inflating xml
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, 
        Bundle savedInstanceState) {
        speedView = inflater.inflate(
            R.layout.speedlayout, container, false);
        
        //	Initialize BPM text views
        ((TextView) speedView.findViewById(R.id.speedsTextView))
        	.setText("BPM. Base Tempo " + baseTempo);
        final EditText et = speedView.
        	findViewById(R.id.bpmEditText);
        et.setText(String.valueOf(bpm));
        et.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keycode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN &&
						keycode == KeyEvent.KEYCODE_ENTER) {
					//	Read bpm entered from editText, ignore if invalid
					int bpmEdit;
					try {
						// Non-numeric or empty input throws and is ignored; the value is passed on
						// without range checks and stored in bpm, where the buttons step from it.
						bpmEdit=Integer.valueOf(((EditText) v).getText().toString());
						bpm=bpmEdit;
						Log.d(requireContext().getString(R.string.app_name),"onkey "+bpmEdit);
						speedListener.onSpeedChanged(bpmEdit);
					} catch (Exception e) {
					}
					// Returning true consumes Enter so the field does not also handle it.
					return true;
				}
				return false;
			}
		});
        speedView.findViewById(R.id.button50p).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Set bpm to 50% of base tempo
				bpm=baseTempo/2;
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.button75p).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Set bpm to 75% of base tempo
				bpm=(int) (.75*baseTempo);
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.button100p).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Set bpm to base tempo
				bpm=baseTempo;
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.button125p).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Set bpm to 125% of base tempo
				bpm=(int) (1.25*baseTempo);
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.buttonminus10).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Bound tempo at minimum
				if (bpm>=40) {
					bpm-=10;
				}
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.buttonminus5).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Bound tempo at minimum
				if (bpm>=35) {
					bpm-=5;
				}
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.buttonplus5).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Bound tempo at maximum
				if (bpm<=295) {
					bpm+=5;
				}
				refreshBpmViews();
			}
		});
        speedView.findViewById(R.id.buttonplus10).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//	Bound tempo at maximum
				if (bpm<=290) {
					bpm+=10;
				}
				refreshBpmViews();
			}
		});


        return speedView;
    }

}
