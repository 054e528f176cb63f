/*
 * Shows a tabbed dialog of playback effect settings. Values handed in through the setters wait in
 * fields and, in onCreateView, are copied into newly made child fragments that a pager adapter
 * shows as tabs. Which tabs exist depends on three static flags shared by every instance, so the
 * tab positions can differ between showings. The setters must be called before the view is
 * created, because later calls do not reach tabs already built.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvevik.intuitiveguitar.modes.EqualizerFragment;
import com.melvevik.intuitiveguitar.modes.R;
import com.melvevik.intuitiveguitar.modes.SpeedTrainerFragment;
import com.melvevik.intuitiveguitar.modes.SyncFragment;
import com.melvevik.intuitiveguitar.modes.TempoFragment;
import com.melvevik.intuitiveguitar.modes.TuningFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EffectsDialogFragment extends AppCompatDialogFragment {

    /**
     * Static, so a change applies to every dialog built afterwards; while true, no equalizer tab
     * is added.
     */
    public static boolean useSystemEqualizer = true;
    public static boolean hideSpeedTrainer = false;
    public static boolean hideSync = false;
    public static void setUseSystemEqualizer(boolean useSystemEqualizer) {
        EffectsDialogFragment.useSystemEqualizer = useSystemEqualizer;
    }
    public static void setHideSpeedTrainer(boolean enabled) { EffectsDialogFragment.hideSpeedTrainer = enabled; }
    public static void setHideSync(boolean enabled) { EffectsDialogFragment.hideSync = enabled; }
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Defaults used when no setter is called; these fields are read only in onCreateView.
     */
    int speedPercent = 100;
    int speedTempo = 100;
    int initialTab = 0;
    int tuningOffset = 0;
    int tuningReference = 0;
    float equalizerLow = 1.0f;
    float equalizerMid = 1.0f;
    float equalizerHigh = 1.0f;
    int trainerMinBpm = 50;
    int trainerMaxBpm = 100;
    int trainerStepBpm = 5;
    int trainerStepBars = 5;
    boolean trainerEnabled = false;

    public EffectsDialogFragment() {
     }

    /**
     * An instance accessor for the static flag, so every instance returns the same value.
     */
    public boolean isUseSystemEqualizer() {
        return useSystemEqualizer;
    }

    public void setSpeedRange(int percent, int bpm) {
        speedTempo = bpm;
        speedPercent = percent;
    }

    /**
     * The index counts only the tabs actually added. With the equalizer flag and both hide flags
     * at their defaults, index 0 is Speed, 1 Tuning, 2 Sync and 3 the trainer; without the system
     * equalizer every index moves up by one.
     */
    public void setInitialTab(int idx) { initialTab = idx;}

    public void setEqualizerValues(float low, float mid, float hi) {
        equalizerLow = low;
        equalizerMid = mid;
        equalizerHigh = hi;
    }

    public void setTuningValues(int offset, int reference) {
        tuningOffset = offset;
        tuningReference = reference;
    }

    public void setSpeedTrainerValues(boolean enabled, int minBpm, int maxBpm, int bpmStepSize, int barStepSize) {
        trainerEnabled = enabled;
        trainerMinBpm = minBpm;
        trainerMaxBpm = maxBpm;
        trainerStepBpm = bpmStepSize;
        trainerStepBars = barStepSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.effectsdialog, container, false);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.masterViewPager);
        Button btnClose = view.findViewById(R.id.closeDialogButton);

        // The child fragment manager ties the tab fragments to this dialog rather than to the host
        // activity.
        EffectsPagerAdapter eqAdapter = new EffectsPagerAdapter(getChildFragmentManager());

        if (!useSystemEqualizer) {
            EqualizerFragment equalizerFragment = new EqualizerFragment();
            equalizerFragment.setGains(equalizerLow, equalizerMid, equalizerHigh);
            eqAdapter.addTab(getResources().getString(R.string.Equalizer), equalizerFragment);
        }

        // Speed and Tuning are always present, so at least two tabs exist.
        TempoFragment tempoFragment = new TempoFragment();
        tempoFragment.setTempo(speedPercent, speedTempo);
        eqAdapter.addTab(getResources().getString(R.string.Speed), tempoFragment);

        TuningFragment tuningFragment = new TuningFragment();
        tuningFragment.setOffsets(tuningOffset, tuningReference);
        eqAdapter.addTab(getResources().getString(R.string.Tuning), tuningFragment);

        if (!hideSync)
            eqAdapter.addTab(getResources().getString(R.string.Sync), new SyncFragment());

        if (!hideSpeedTrainer) {
            SpeedTrainerFragment speedTrainerFragment = new SpeedTrainerFragment();
            speedTrainerFragment.setTrainerSettings(trainerEnabled, trainerMinBpm, trainerMaxBpm, trainerStepBpm, trainerStepBars);
            eqAdapter.addTab(getResources().getString(R.string.speedtrainer), speedTrainerFragment);
        }

        // setupWithViewPager reads the titles from the adapter, so the adapter must be set first.
        viewPager.setAdapter(eqAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // An index at or past the tab count is ignored and the pager stays on the first tab; e.g.
        // 4 with four tabs.
        if (initialTab < viewPager.getAdapter().getCount())
            viewPager.setCurrentItem(initialTab);

        // Closing only dismisses; the tab fragments are expected to deliver their own changes.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Holds prebuilt fragments and titles in two parallel lists, so one position yields a matching
     * title and fragment.
     */
    private class EffectsPagerAdapter extends FragmentPagerAdapter {

        public EffectsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returns the stored instance instead of making a new one, so the pager shows the settings
         * applied before addTab.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Every tab is added before setAdapter in onCreateView; notifyDataSetChanged is never
         * called, so a tab added later would not be announced to the pager.
         */
        public void addTab(String s, Fragment frag) {
            titles.add(s);
            fragments.add(frag);
        }

    }
}
