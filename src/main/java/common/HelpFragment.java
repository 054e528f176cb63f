/*
 * Shows the fixed help layout, with no state and no listeners.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvevik.intuitiveguitar.modes.R;

/**
 * The Help screen of the bottom navigation.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the inflated view to the container to the fragment manager.
        return inflater.inflate(R.layout.help, container, false);
    }
}
