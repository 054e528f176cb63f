/*
 * Shows the add-features layout and keeps a ModeController handed in through setFeatureListener.
 * The empty public constructor lets the framework recreate the fragment.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvevik.intuitiveguitar.modes.ModeController;
import com.melvevik.intuitiveguitar.modes.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddFeatureFragment extends Fragment {

    ModeController featureListener;

    /**
     * Stores the reference as given; a null simply clears it.
     */
    public void setFeatureListener(ModeController modeController) {
        this.featureListener = modeController;
    }

    public AddFeatureFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.addfeatures, container, false);
    }

}
