/*
 * Lists backing tracks from a JSON song list in the app assets, lets the user pick one, and drives
 * a static AudioPlayer with that track's tempo, pitch offsets and equalizer gains. onCreateView
 * builds the note-name tables and one row per song. A row click goes through selectSong, which
 * loads the file, resets tempo and key, and refreshes the labels. The BPM and effects buttons open
 * an EffectsDialogFragment seeded from the fields, and its results come back through onBpmChanged,
 * setOffsets and setEqualizer. setPlayer must have run before the view is created, since nearly
 * every path dereferences player, and the host activity must implement OnSnackBarMessageListener.
 */
package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.fragments.EffectsDialogFragment;
import common.AudioPlayer;
import common.SongItem;
import common.StoreUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackingTrackFragment extends Fragment {
    /**
     * Base rates that playMusic hands to the player, chosen by the song file's extension; being
     * static, they are shared by every instance.
     */
    private static double mp3Rate = 0.0;
    private static double m4aRate = 0.0;
    /**
     * Static, so it outlives a single fragment instance and playback can go on while the view is
     * recreated; assigned only through setPlayer.
     */
    private static AudioPlayer player;
    private String songFile = "bt1.mp3";
    /**
     * Row currently highlighted in the song list; null before any row is clicked and after the
     * default selection in onCreateView.
     */
    private View selectedView = null;
    private Button bpmButton;
    /**
     * Tempo the song is written at, taken from its list entry; bpm is the user's chosen tempo, and
     * bpm divided by baseBpm is the playback speed.
     */
    private int baseBpm = 100;
    private int bpm = 100;
    private int centsOffset = 0;
    private int semitoneOffset = 0;
    private int defaultOffset = -100;
    private float gainLow = 1.0f;
    private float gainMid = 1.0f;
    private float gainHigh = 1.0f;
    private String keyName = "C";
    /**
     * Note names indexed by semitones above C, filled in onCreateView; transposeKey spells its
     * result from one table or the other.
     */
    private String[] sharpNames;
    private String[] flatNames;
    BackingTrackFragment.OnSnackBarMessageListener listener;
    ModeController purchaseStatus;
    TextView tonalityTextView;
    LinearLayout songListLayout;

    /**
     * Fills a song row's texts and lock indicator and wires its click. Because && binds tighter
     * than ||, a song is locked when it is paid, the build is limited and nothing is purchased, or
     * whenever its file is absent from assets; a free song with no file is therefore locked too.
     */
    private void bindSongItem(View v, String storage, final SongItem item) {
        TextView nameTextView = v.findViewById(R.id.songNameTextView);
        TextView autorTextView = v.findViewById(R.id.songAutorTextView);
        TextView shortTextTextView = v.findViewById(R.id.songShortTextTextView);
        final ProgressBar progressBar = v.findViewById(R.id.songWaitBar);
        ImageView statusImageView = v.findViewById(R.id.statusImageView);

        // locked songs are shown as off
        if (StoreUtils.isLimited() && item.getPrice() > 0.0 && !purchaseStatus.purchased || !item.isOnCard())
            statusImageView.setImageResource(R.drawable.circle_off);
        else
            statusImageView.setImageResource(R.drawable.circle_on);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        // The content description carries the song file name, so each row is identified by its
        // file.
        v.setContentDescription(item.getSongFile());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lock test as the indicator, so a row shown as off never reaches selectSong
                // and only raises the purchase snackbar for 6000 ms.
                if (StoreUtils.isLimited() && item.getPrice() > 0.0 && !purchaseStatus.purchased || !item.isOnCard()) {
                    // The snackbar's action prompts feature 1 (the add-feature screen) in the
                    // in-app build, and feature 0 (the store page) otherwise.
                    listener.onSnackBarMessage(getActivity(), songListLayout, StoreUtils.isInAppVersion() ? R.string.unlock_features : R.string.snackbar_buy, R.string.snackbar_buytext, 6000, StoreUtils.isInAppVersion() ? 1 : 0);
                    return;
                }

                selectSong(v, item.getSongFile(), item.getBpm(), item.getKey(), true);
            }
        });
        nameTextView.setText(item.getSongName());
        autorTextView.setText(item.getAuthor());
        shortTextTextView.setText(item.getShortText());
    }

    /**
     * Returns the "songlist" array of a song list file, read from the songs directory in assets
     * when storage is "assets", or from storage + "/" + songListPath otherwise. Any failure
     * (missing file, bad JSON, a missing key) is logged and yields null, which callers must check.
     */
    private JSONArray loadSongList(String storage, String songListPath) {
        JSONArray songlist = null;
        InputStream is = null;

        try {
            String json;
            if (storage.compareTo("assets") == 0)
            {
                AssetManager man = requireContext().getAssets();
                is = man.open(requireContext().getString(R.string.songsdir)+"/" +songListPath);
            }
            else
                is = new FileInputStream(storage+"/"+songListPath);

            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            json = sb.toString();

            JSONObject obj = new JSONObject(json);
            // The value is not kept, but getString throws when "listname" is absent, so such a
            // file is rejected and null is returned.
            obj.getString("listname");
            songlist = obj.getJSONArray("songlist");
            Log.d("ipracticemymusic","JSON bt songlist loaded");
        } catch (Exception e) {
            Log.d("ipracticemymusic","Error reading bt songlist "+songListPath);
            e.printStackTrace();
        }
        return songlist;
    }

    /**
     * Moves a key name such as "Eb" or "F#" by dSemis semitones. The letter is looked up by first
     * character in sharpNames; since "C" comes before "C#", the loop always stops on the natural
     * note. A key whose first letter is not A to G returns "". A flat key is spelled from
     * flatNames, anything else from sharpNames.
     */
    private String transposeKey(String key, int dSemis) {
        boolean isSharp = true;
        int i;
        // find the base note in the table
        for (i = 0; i < 12 && key.toCharArray()[0] != sharpNames[i].toCharArray()[0]; i++) {}
        // not a known note
        if (i == 12)
            return "";
        // add modifier if needed
        if ((key.length() > 1) && (key.toCharArray()[1] == 'b')) {
            isSharp = false;
            // A flat moves one semitone down, wrapping C to index 11: "Eb" finds E at 4 and ends
            // at 3, while "Cb" ends at 11, spelled "B".
            i = --i < 0 ? 11 : i;
        }
        if ((key.length() > 1) && (key.toCharArray()[1] == '#')) {
            isSharp = true;
            // A sharp moves one semitone up, wrapping B to 0, so "B#" becomes index 0, "C".
            i = ++i <= 11 ? i : 0;
        }
        // alter name
        int chkpos = i + dSemis;
        // Brings the sum back into 0..11 whatever its size. For example, index 10 plus 5 gives 15,
        // then 3 ("D#"), and C moved by -14 gives -14, then -2, then 10 ("A#" or "Bb").
        while ((chkpos < 0) || (chkpos > 11)) {
            if (chkpos < 0) chkpos += 12;
            if (chkpos > 11) chkpos -= 12;
        }
        if (isSharp)
            return "" + sharpNames[chkpos];
        else
            return "" + flatNames[chkpos];
    }

    /**
     * Installs the shared player and gives it the mp3 base rate; every instance then uses this
     * same player.
     */
    public static void setPlayer(AudioPlayer p)
    {
        player = p;
        player.setBaseRate(mp3Rate, 0.0);
    }

    // method to select a song with related parameters
    private void selectSong(View v, String songFile, int bpm, String key, boolean play) {
        // Read before loading so a running track can be stopped first. The new file is then loaded
        // idle and started only when play is true.
        boolean isplaying = player.isPlaying();
        // un-highlight currently selected view
        if (selectedView != null)
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        // v is null for the default selection made in onCreateView, leaving no row highlighted.
        selectedView = v;
        // highlight selected view
        if (v != null)
            v.setBackgroundColor(requireContext().getColor(R.color.colorPrimary));

        // remember the selected song file
        this.songFile = songFile;

        // When the file is missing, playback stops and a toast appears, but the tempo and key
        // below are still taken from the new song.
        if (StoreUtils.fileExists(getContext(), "assets", "BT/" + this.songFile)) {
            // load audio
            if (isplaying)
                stopMusic(null);
            player.load("assets", "BT/" + this.songFile, true, null);
            if (play)
                playMusic(null);
        } else {
            if (isplaying)
                stopMusic(null);
            Toast.makeText(getContext(), requireContext().getString(R.string.filenotfound), Toast.LENGTH_SHORT).show();
        }
        // set bpm for song
        this.baseBpm = this.bpm = bpm;
        // With bpm equal to baseBpm, the dialog and the next onBpmChanged start from a speed ratio
        // of 1.0. The offsets are reset only in the fields; the player picks up the zeros at the
        // next playMusic.
        bpmButton.setText(this.bpm + " BPM");

        // set key of song
        this.keyName = key;
        // reset tonality offset
        this.semitoneOffset = this.centsOffset = 0;
        updateTonalityLabel();
    }

    /**
     * transposeKey returns "" for an unknown key letter, so the label then shows only the tonality
     * prefix.
     */
    private void updateTonalityLabel() {
        // calculate and set the key and position label text
        tonalityTextView.setText(getString(R.string.tonality) + transposeKey(keyName, semitoneOffset));
    }

    public void onLatencyChanged(int latencyMs) {
    }

    /**
     * The gains are kept so that playMusic and both dialogs can reapply them, and they are also
     * sent to the player at once.
     */
    public void setEqualizer(float low, float mid, float high) {
        gainLow = low;
        gainMid = mid;
        gainHigh = high;
        player.setEqualizer(gainLow, gainMid, gainHigh);
    }

    /**
     * Speed is the ratio to the song's own tempo: a 95 BPM song set to 114 BPM plays at 114 / 95 =
     * 1.2.
     */
    public void onBpmChanged(int newbpm) {
        Log.d(requireContext().getString(R.string.app_name), "newbpm in activiy : " + newbpm);

        bpm = newbpm;
        player.setSpeed(1.0 * newbpm/baseBpm);
        bpmButton.setText(newbpm + " BPM");
    }

    public void onSpeedTrainerChanged(boolean enable, int start, int end, int repeat, int step) {
    }

    /**
     * Both offsets go to the player, but only the semitone offset changes the key name on the
     * label; cents never alter it.
     */
    public void setOffsets(int toffset, int coffset) {
        semitoneOffset = toffset;
        centsOffset = coffset;
        player.setPitch(semitoneOffset, centsOffset);
        updateTonalityLabel();
    }

    public void setPurchaseStatus(ModeController purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }


    /**
     * A host that does not implement the listener makes the cast throw, and the exception is
     * rethrown with a message naming the activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        if (context instanceof Activity) {
            activity =(Activity) context;
        }
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            listener = (BackingTrackFragment.OnSnackBarMessageListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSnackBarMessageListener");
        }
    }

    /**
     * Reapplies the base rate, gains and pitch before starting, because selectSong loads a new
     * file and resets the offsets without sending them to the player. It also keeps the screen on
     * while playing; stopMusic clears that flag.
     */
    public void playMusic(View v) {
        Log.d("superaudio", "superaudio test "+player.selfTest(4,5));
        Activity a = getActivity();
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        double baseRate = 0;
        // A file name containing neither extension leaves the base rate at 0.
        if (songFile.contains(".mp3")) {
            baseRate = mp3Rate;
        }
        else if (songFile.contains(".m4a")) {
            baseRate = m4aRate;
        }
        player.setBaseRate(baseRate, 0.0);
        player.setEqualizer(gainLow, gainMid, gainHigh);
        player.setPitch(semitoneOffset, centsOffset);
        player.setPlaying(true);
    }

    /**
     * Inflates the layout, wires the BPM, play, stop and effects buttons, and builds the note
     * tables and the song rows. It then either makes the default selection or shows the state held
     * in the fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_backing_track, container, false);
        tonalityTextView = view.findViewById(R.id.tonalityOffsetTextView);
        LinearLayout lay = view.findViewById(R.id.btplaybacklayout);
        songListLayout = view.findViewById(R.id.btlayout);

        bpmButton = lay.findViewById(R.id.BPMButton);
        bpmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBPM(view);
            }
        });

        ImageButton pbtn = lay.findViewById(R.id.playbutton);
        pbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMusic(view);
            }
        });

        ImageButton sbtn = lay.findViewById(R.id.stopbutton);
        sbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusic(view);
            }
        });

        ImageButton ebtn = lay.findViewById(R.id.effectsbutton);
        ebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEffects(view);
            }
        });

        // create tables for calculating tonalities
        sharpNames = new String[12];
        // The index is semitones above C, and both tables agree on the natural notes, so
        // transposeKey can find the letter in sharpNames alone.
        sharpNames[0] = "C";
        sharpNames[1] = "C#";
        sharpNames[2] = "D";
        sharpNames[3] = "D#";
        sharpNames[4] = "E";
        sharpNames[5] = "F";
        sharpNames[6] = "F#";
        sharpNames[7] = "G";
        sharpNames[8] = "G#";
        sharpNames[9] = "A";
        sharpNames[10] = "A#";
        sharpNames[11] = "B";
        flatNames = new String[12];
        flatNames[0] = "C";
        flatNames[1] = "Db";
        flatNames[2] = "D";
        flatNames[3] = "Eb";
        flatNames[4] = "E";
        flatNames[5] = "F";
        flatNames[6] = "Gb";
        flatNames[7] = "G";
        flatNames[8] = "Ab";
        flatNames[9] = "A";
        flatNames[10] = "Bb";
        flatNames[11] = "B";

        // Every entry needs all eight keys. A missing key throws, the empty catch ends the block,
        // and no rows are added at all, because rows are inflated only after the whole list is
        // parsed.
        ArrayList<SongItem> songItemList = new ArrayList<SongItem>();
        try {
            JSONArray songList = loadSongList("assets", "BT/" + requireContext().getString(R.string.btsonglist_file));
            if (songList != null) {
                for (int i = 0; i < songList.length(); i++) {
                    JSONObject obj = songList.getJSONObject(i);
                    String songfile = obj.getString("songfile");
                    String songname = obj.getString("songname");
                    String shorttext = obj.getString("shorttext");
                    String category = obj.getString("category");
                    String author = obj.getString("author");
                    int bpm = obj.getInt("bpm");
                    String key = obj.getString("key");
                    double price = obj.getDouble("price");
                    // Availability is checked per song against the assets; it feeds the lock test
                    // in bindSongItem.
                    boolean isOnCard = StoreUtils.fileExists(getContext(), "assets", "BT/" + songfile);
                    songItemList.add(new SongItem(songfile, songname, author, category, shorttext, key, bpm, price, isOnCard));
                }
            }
            for (final SongItem item : songItemList) {
                // Rows are inflated without a parent; bindSongItem then gives each one full-width
                // layout params.
                View v = inflater.inflate(R.layout.songitem, null);
                bindSongItem(v, "assets", item);
                songListLayout.addView(v);
            }
        } catch (Exception e) {}

        try {
            Log.d("superaudio", "currentbt "+songFile);
            // When nothing is playing, bt1.mp3 at 95 BPM in C is selected and loaded but not
            // started. When something is playing, the track is left alone and this instance's bpm
            // and key are shown. Any exception here is swallowed.
            if (!player.isPlaying()) {
                selectSong(null, "bt1.mp3", 95, "C", false);
            }
            else
            {
                bpmButton.setText(bpm + " BPM");
                updateTonalityLabel();
            }
        }
        catch (Exception e)
        {}
        return view;
    }

    // shows dialog to change bpm setting
    public void setBPM(View v) {
        // Any existing "dialog" fragment is removed in the same transaction, so only one dialog is
        // shown; the back stack entry lets Back dismiss it.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        EffectsDialogFragment d;
        // The equalizer tab is shown, so the speed tab is the second one.
        EffectsDialogFragment.setUseSystemEqualizer(false);
        d = new EffectsDialogFragment();
        // The dialog is seeded with the current tempo pair, offsets and gains so it opens on the
        // live values.
        d.setSpeedRange(bpm, baseBpm);
        d.setTuningValues(semitoneOffset, centsOffset);
        d.setEqualizerValues(gainLow, gainMid, gainHigh);
        // setBPM and showEffects differ only here: each picks the opposite initial tab for the
        // same equalizer setting.
        if (d.isUseSystemEqualizer()) {
            d.setInitialTab(0);
        } else {
            d.setInitialTab(1);
        }
        d.show(ft, "dialog");
    }

    // shows dialog to change effect settings
    public void showEffects(View v) {
        // Builds the same dialog as setBPM but opens it on the other tab.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        EffectsDialogFragment d;
        EffectsDialogFragment.setUseSystemEqualizer(false);
        d = new EffectsDialogFragment();
        d.setSpeedRange(bpm, baseBpm);
        d.setTuningValues(semitoneOffset, centsOffset);
        d.setEqualizerValues(gainLow, gainMid, gainHigh);
        if (d.isUseSystemEqualizer()) {
            d.setInitialTab(1);
        } else {
            d.setInitialTab(0);
        }
        d.show(ft, "dialog");
    }

    /**
     * Clears the keep-screen-on flag set by playMusic and stops the player without unloading the
     * current file.
     */
    public void stopMusic(View v) {
        Activity a = getActivity();
        a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player.setPlaying(false);
    }

    /**
     * Implemented by the host activity and checked in onAttach. The anchor is the view the message
     * attaches to, and duration is passed through as given (6000 for locked songs).
     */
    public interface OnSnackBarMessageListener {
        void onSnackBarMessage(Context context, View anchor, int actionTextId, int messageTextId, int duration, int feature);
    }
}
