/*
 * Displays a song's score pages and plays a chosen track for it, keeping an on-page cursor in step
 * with playback. Song data, trace points (x, time, page) and page image names come from the
 * folder's song.json, read from APK assets or from a file path that the static setSongSource sets
 * before the activity starts. Playback runs through a MediaPlayer (audio, video or a rewritten
 * MIDI file), the shared AudioPlayer service, or an AudioTrack metronome, and tracingTask polls
 * the active one every 16 ms on the main handler to turn pages, move the cursor and loop between A
 * and B. Effects-dialog callbacks change tempo, pitch, equalizer and the speed trainer, which
 * TempoTrainerTask or tickSpeedTrainer step after each loop repeat.
 */
package com.melvevik.intuitiveguitar.modes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;

import app.fragments.EffectsDialogFragment;
import app.fragments.ZoomController;
import common.AudioPlayer;
import common.StoreUtils;
import common.TabTouchListener;
import common.TapListener;
import common.TracePoint;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabActivity extends AppCompatActivity
        implements TempoFragment.TempoListener, TuningFragment.TuningListener,
        SyncFragment.SyncListener, EqualizerFragment.EqualizerListener,
        AudioManager.OnAudioFocusChangeListener, SpeedTrainerFragment.SpeedTrainerListener  {


    /**
     * Length of the current track in trace milliseconds, or -1 before anything sets it. It is set
     * from the trace points and from player durations, and it scales the seek bar, whose progress
     * runs in thousandths of this length.
     */
    private static long audioDuration = -1;

    /**
     * "assets" makes every loader read from the APK assets under the songsdir resource; any other
     * root is joined directly to relative paths, so it has to end with a path separator.
     * songFolder is the song's folder relative to that root.
     */
    static String sourceRoot = "assets";
    static String songFolder;

    /**
     * Static, so it must be called before the activity is created: onCreate reads the root and
     * folder at once, and every playback path dereferences playbackService.
     */
    static public void setSongSource(String root,String folder,AudioPlayer audioplayer){
        sourceRoot=root;
        songFolder=folder;
        playbackService = audioplayer;
    }

    /**
     * Unlock state read by onSpeedTrainerChanged; it has to be set before the speed trainer
     * checkbox or dialog is used.
     */
    static ModeController purchaseState;
    static public void setUnlockState(ModeController upgrade) {
        purchaseState=upgrade;
    }

    private ZoomController zoomController;
    private TabZoomView tabView;

    /**
     * Bitmap of the page on screen; each page load recycles it first, and it stays null when
     * decoding fails, which tracingTask checks before moving the cursor.
     */
    private Bitmap pageBitmap;

    private ProgressBar waitBar;
    private TabTouchListener touchGestureDetector;
    private MediaPlayer mediaPlayer=null;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private TextView BPMTextView;
    private TextView pageNumberTextView;
    private CheckBox speedtrainerCheckBox;
    private SeekBar navigationSeekBar;

    /**
     * Created on the thread that constructs the activity, so tracingTask and the other posted
     * runnables run on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Current position in trace time, the milliseconds used by the trace points and the A/B
     * points. Static, and written by tracingTask, seekToTime and the trainer marker listener.
     */
    static private long playbackTime=0;
    private static long mediaPosition;
    /**
     * Reset by startTracing each time tracing starts.
     */
    private static long lastTraceStart;
    private static long lastTraceEnd;
    /**
     * Returned by seekToTime, so its unit follows the active player: real milliseconds for the
     * metronome, track milliseconds for the service or media player.
     */
    private long startTime=0; //scheduled time in audio track
    /**
     * A and B loop points in trace milliseconds, offset included; 0 means not set, which
     * tracingTask reads as no loop end.
     */
    private long loopStart=0;
    private long loopEnd=0;
    private long elapsedOffset = 0;
    /**
     * Reference time from SystemClock.elapsedRealtime; tracingTask measures the metronome's
     * playbackTime from it, so moving it earlier moves playback forwards.
     */
    private long startElapsedTime=0;
    private boolean tracing=false;
    private boolean speedTrainerInProgress=false;
    private boolean metronomeOn=false; //special case of tracing on audio track
    /**
     * Allocated once with traceCapacity+1 slots so a lookup can read entry j+1 for every j below
     * traceCapacity; slots past the loaded points may be null, and the searches catch the
     * exception such a slot raises.
     */
    private TracePoint tracePoints[]=null;
    /**
     * Ratio of the chosen tempo to songBpm: with songBpm 120, a 90 BPM setting gives 0.75. Every
     * player conversion and the trace clock scale by it.
     */
    private double speedMultiplier;
    /**
     * songBpm is the score tempo from the json "bpm"; originalBpm is the recorded tempo of the
     * selected track. Players run at speedMultiplier*songBpm/originalBpm, so a 100 BPM recording
     * of a 120 BPM score at multiplier 1 plays at 1.2.
     */
    private double songBpm=120;
    private double originalBpm=120;
    private double lastspeed=0;
    /**
     * Text of the selected spinner item; the code compares it with the typetrack_metronome string
     * and looks for "midi" and "video" inside it.
     */
    private String trackType="midi";
    private String shortText="";
    private String longText="";
    private String category="";
    private String genre="";
    private String key="C";
    private String youtubeUrl="";
    private int difficulty=5;
    /**
     * Track offset added to every trace-point time, already scaled by originalBpm/songBpm in
     * loadSongJson.
     */
    private int offsetMs=0;
    /**
     * Latency from the "syncms" preference; subtracted when seeking and added when reading player
     * positions.
     */
    private int audioLatencyMs=0;
    /**
     * 1-based page on screen; -1 until loadPageNumber succeeds, and findTracePosition searches any
     * negative value as page 1.
     */
    private int pageNumber=-1;
    private int maxPagesInSong=1;
    /**
     * Page image names relative to songFolder, in json order; page n sits at index n-1, and at
     * most 50 names fit.
     */
    private String [] pageFileNames = new String[50];
    private final float defaultZoom=0.75f;
    private float zoomLevel=defaultZoom;
    private String fileName = "empty.mp3";
    private Button AButton;
    private Button BButton;
    private Spinner spinner;
    private static AudioPlayer playbackService;
    private ImageButton playbackButton;
    private ImageButton youtubeButton;
    SurfaceHolder surfaceHolder;
    ScalableSurfaceView videoView;
    /**
     * 8-bit mono click samples at 11025 frames per second, one byte per frame. 30000 bytes hold a
     * whole beat at 23 BPM or faster; the slowest tempo onSpeedChanged accepts, 30 BPM, needs
     * 22050.
     */
    private byte [] clickBuffer = new byte[30000];
    private byte [] accentClickBuffer = new byte[30000];
    /**
     * Static metronome track, replaced by each PlayMetronome and shared with the trainer task and
     * releasePlayer.
     */
    private static AudioTrack audioTrack;
    private TempoTrainerTask trainerTask;
    /**
     * Largest trace index searched; searches stop here even if more points were loaded.
     */
    private final int traceCapacity=3000;
    private boolean midiFileLoaded=false;  //file has been parsed and written to cache folder
    /**
     * 0 when stopped or playing normally; 1, 2 or 3 while the media player, metronome track or
     * service is paused; 33 right after a seek-bar drag, which tracingTask brings down to 0 over
     * two ticks while it holds off seek-bar updates and loop jumps.
     */
    private int audioState=0; //state flag
    private int pitchCents=0;
    private int pitchSemitones=0;
    private int lastPitchSemitones=-100; //to detect if a change was made since the last write
    private AudioManager mAudioManager;
    private float eqLowGain=1.0f;
    private float eqMediumGain=1.0f;
    private float eqHighGain=1.0f;
    /**
     * Trainer start and end tempos as percent of songBpm, loops played per tempo, and the BPM
     * change per step.
     */
    private int startTempo=50;
    private int endTempo=100;
    private int repeatNbr=2;
    private int stepTempo=1;
    /**
     * currentTrial counts loop repeats at the current tempo for tickSpeedTrainer; totalTrials is 1
     * while a trainer run is under way and 0 after it, which the media player completion listener
     * checks.
     */
    private int currentTrial=0;
    private int totalTrials=0;
    private boolean speedTrainerOn=false;
    private boolean smoothCursor=false;
    /**
     * Set by the UI thread or by the trainer task to end the trainer task's write loops.
     */
    private boolean cancelTrial=false;
    /**
     * Absolute AudioTrack frame position at which the next loop ends; the marker listener moves it
     * one loop further each time.
     */
    private int markerPosition=0;
    private int beatsInLoop=1;

    /**
     * Streams metronome clicks into a MODE_STREAM AudioTrack for the speed trainer: each loop
     * writes beatsInLoop beats, the first beat at a new tempo uses the accent click, and after
     * repeatNbr loops the tempo moves by stepTempo until it passes endTempo. An AudioTrack marker
     * at each loop end re-seeks the trace clock and advances tickSpeedTrainer.
     */
    public class TempoTrainerTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Runs on the UI thread before the background work, so the seek bar update inside
         * seekToTime happens there.
         */
        @Override
        protected void onPreExecute(){
                startTime=seekToTime(loopStart,false);
                startElapsedTime=getTraceClock();
        }


        /**
         * Runs until the metronome stops, the trainer is switched off or cancelTrial is set, and
         * returns 0 in every case.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            int beat;
            int tempoBpm;

            Log.d(getResources().getString(R.string.app_name),"Running ASync thread");

            // Each write is capped at this many bytes, so a cancel request is seen between chunks
            // rather than only after a whole beat.
            int minBufferSize=AudioTrack.getMinBufferSize(11025, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT);
            cancelTrial=false;

            // Start tempo rounded down: songBpm 120 at multiplier 0.75 gives 90.
            tempoBpm = (int) Math.floor(songBpm * speedMultiplier);

            int bytesPerBeat = prepareMetronomeClick(tempoBpm);
            prepareAccentClick(tempoBpm);

            //calculate start and stop frame of the loop.  Only used for calculating beats per loop
            double endTimeSeconds = audioDuration / 1000.0d;
            double startTimeSeconds;
            if (loopStart>0) {
                startTimeSeconds=loopStart/1000.0d;
            } else startTimeSeconds = 0;
            if (loopEnd > 0) {
                endTimeSeconds = loopEnd/1000.0d;
            }
            // Beats per loop: loop seconds in score time, divided by the multiplier for real
            // seconds, times 11025 frames, over frames per beat. A 0 to 8000 ms loop at 120 BPM
            // and multiplier 1 gives 88200/5512, rounded to 16. Without a B point the loop runs to
            // audioDuration.
            beatsInLoop=(int)Math.round(((endTimeSeconds-startTimeSeconds)/speedMultiplier*11025)/bytesPerBeat);

            // Last frame of the first loop, 16*5512-1 = 88191 in that example; with one byte per
            // frame, byte counts equal frame positions.
            markerPosition =beatsInLoop*bytesPerBeat-1;
            Log.d(getResources().getString(R.string.app_name),"new notification marker: "+markerPosition);
            audioTrack.setNotificationMarkerPosition(markerPosition);
            audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {

                @Override
                public void onPeriodicNotification(AudioTrack track){

                }

                // Called when the play head reaches the marker: carries the overshoot past the
                // loop end back into the loop, advances the trainer, and moves the marker one loop
                // further, sized at the tempo tickSpeedTrainer returns.
                @Override
                public void onMarkerReached(AudioTrack track){
                    Log.d(getResources().getString(R.string.app_name),"Marker reached!");
                    // A metronome loop with no B point ends at audioDuration.
                    long endTime=loopEnd;
                    if (metronomeOn && loopEnd==0) {
                        endTime=audioDuration;
                    }
                    // The overshoot is kept: playbackTime 8050 with loop end 8000 and loopStart 0
                    // seeks to 50.
                    startTime = seekToTime(loopStart + (playbackTime - endTime), true);
                    audioState = 0;
                    int newTempoBpm=tickSpeedTrainer();
                    // Frames per minute at 11025 Hz, 661500; at 125 BPM a beat is 5292 frames.
                    double mpb=Math.floor(60*11025.0);
                    int bytesPerBeat=(int)(mpb/newTempoBpm);
                    // The marker is an absolute head position, so each loop is added to the
                    // previous marker rather than counted from zero.
                    markerPosition+=(bytesPerBeat*beatsInLoop-1);
                    audioTrack.setNotificationMarkerPosition(markerPosition);
                    Log.d(getResources().getString(R.string.app_name),"new notification marker: "+markerPosition);
                }

            });

            Log.d(getResources().getString(R.string.app_name),"nbeats in loop: "+beatsInLoop+", audioduration "+audioDuration);

            // Repeated here because time has passed since onPreExecute set the clock.
            startTime=seekToTime(loopStart,false);
            startElapsedTime=getTraceClock();
            int loopCounter=0;

            while (metronomeOn && speedTrainerOn && !cancelTrial) { // play the audio loop
                int nbytesWritten=0;

                for (beat = 0;beat < beatsInLoop;beat++) { //loop for each beat in the song loop
                    nbytesWritten = 0;
                    int result = 0;

                    //write an accent on the first beat of each new tempo
                    while (nbytesWritten <bytesPerBeat && metronomeOn && !cancelTrial && result >= 0) { //loop for each audiobuffer

                        // Writes the rest of the beat in chunks of at most minBufferSize bytes; in
                        // stream mode write blocks until the track takes the data, which paces
                        // this loop in real time.
                        int tt = bytesPerBeat - nbytesWritten;
                        if (tt > minBufferSize) tt = minBufferSize;

                        try {
                            // Accent only on the first beat of the first loop at a tempo, since
                            // loopCounter goes back to 0 each time a tempo's repeats are done.
                            if (beat==0 && loopCounter==0) result = audioTrack.write(accentClickBuffer, nbytesWritten, tt);
                            else result = audioTrack.write(clickBuffer, nbytesWritten, tt);

                        } catch (Exception e) {
                            // A thrown write is turned into a negative result so the checks below
                            // end the task.
                            result = -3;
                            cancelTrial=true;
                        }

                        nbytesWritten += result;
                        if (result < 0 || !metronomeOn) {
                            cancelTrial=true;
                        }
                    }
                    if (result < 0 || !metronomeOn) {
                        cancelTrial=true;
                    }
                    if (cancelTrial) {
                        break;
                    }
                }
                Log.d(getResources().getString(R.string.app_name),"trackwrite: "+nbytesWritten+" of "+bytesPerBeat);

                // Same stepping rule as tickSpeedTrainer, on the task's own counter and tempo:
                // with songBpm 120, start 50, end 100, step 5 and repeat 2, tempos go 60, 65 and
                // on to 120, two loops each, and the run ends when the next, 125, passes 120.
                if (!cancelTrial) {
                    int tempStep=-1;
                    if (endTempo > startTempo) tempStep = 1;
                    int newTempoBpm = tempoBpm + tempStep * stepTempo;
                    int newendBpm = (int) Math.round(endTempo / 100.0 * songBpm);

                    //increment counter and decide if we can stop or not
                    loopCounter++;
                    if (loopCounter >= repeatNbr) {
                        boolean finished;
                        if (tempStep == 1) {
                            // A rising run finishes once the next tempo exceeds the end; a falling
                            // run once it drops below it.
                            finished = newTempoBpm > newendBpm;
                        } else {
                            finished = newendBpm > newTempoBpm;
                        }
                        if (finished) {
                            totalTrials=0;
                            cancelTrial=true;
                        } else {
                            //changing tempo and playing again
                            tempoBpm=newTempoBpm;
                        }
                        loopCounter=0;
                    }
                    // Click buffers are rebuilt only when a tempo's repeats end, so bytesPerBeat
                    // stays fixed within one tempo.
                    if (loopCounter==0){
                        bytesPerBeat = prepareMetronomeClick(tempoBpm);
                        prepareAccentClick(tempoBpm);
                    }
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            Log.d(getResources().getString(R.string.app_name),"Finished speed trainer tempos");
            totalTrials=0;
        }

        @Override
        protected void onCancelled(Integer result) {
            Log.d(getResources().getString(R.string.app_name),"task was cancelled");
            // A task is cancelled when a new metronome playback replaces it: the shared track is
            // then the new one, and it is only released if the metronome was switched off since.
            if (!metronomeOn) releasePlayer();
        }

    }

    public TabActivity() {
        super();
    }

    /**
     * For the metronome the value is counted back from startTime, so using it as startElapsedTime
     * makes the trace clock start near startTime*speedMultiplier, less the 60 ms tracingTask
     * subtracts: 8000 at multiplier 0.5 starts at 3970. Other tracks get the plain clock. A
     * negative startTime is clamped to 0 first.
     */
    private long getTraceClock(){
        //start time can be negative and message requested mid playback of audio track loops
        if (startTime<0) {
            startTime=0;
        }
        if (trackType.compareTo(getResources().getString(R.string.typetrack_metronome))==0) {
            return SystemClock.elapsedRealtime() - startTime;
        }
        else return SystemClock.elapsedRealtime();
    }

    //initialise the trace and return a start time
    //pass in cursor position (the start point). Player will convert this to a start time in audio clip
    private long seekToTime(double starttime, boolean seek){
         // Moves playback to a trace time, sets the seek bar, and returns the start time in the
         // active player's units. Metronome: backdates startElapsedTime so the clock already reads
         // starttime and returns real milliseconds, 8000 for 4000 at multiplier 0.5, or 0 while
         // audioDuration is unknown. Other tracks: converts to track time and, when seek is true,
         // seeks the playing player.
         if (trackType.compareTo(getResources().getString(R.string.typetrack_metronome))==0) {
             if (audioDuration>0) {
                 startElapsedTime = SystemClock.elapsedRealtime()-(long)(starttime/speedMultiplier);
                 playbackTime = (long)((SystemClock.elapsedRealtime()-startElapsedTime)*speedMultiplier);

                 // Progress in thousandths of the track: 4000 of 16000 ms gives 250.
                 double progress=(starttime*1000)/((double)audioDuration);
                 navigationSeekBar.setProgress((int)progress);

                 return (long)(starttime/speedMultiplier);
             }
             else return 0;
         }
         else {
            //starttime is in position
             //returns new position in original bpm format time
             long startPosition=0;
             // Playback service: trace time minus scaled latency, converted by
             // songBpm/originalBpm, so 10000 with 100 ms latency, multiplier 1, score 120 and
             // recording 100 gives 9900*120/100 = 11880. It seeks only when asked and only while
             // the service is the one playing.
             if (playbackService.isAvailable() && !trackType.contains("midi")) {
                  audioDuration = (long) playbackService.getDuration();

                 double newposition = (starttime-audioLatencyMs*speedMultiplier)*songBpm / originalBpm;
                 double progress = (newposition * 1000) / playbackService.getDuration();

                 navigationSeekBar.setProgress((int) progress);
                 startPosition = (long) newposition;
                 if (seek && getPlayState() == 3) {
                     playbackService.seekTo(newposition);
                     Log.d(getResources().getString(R.string.app_name), "newposition  = " + newposition+", actual = "+playbackService.getPosition());
                 }
             }
             else {
                 //position can only be updated roughly in this case
                 try {
                     double newposition;
                     double progress;
                     // A non-MIDI file on API 23+ keeps its own timing and only PlaybackParams
                     // change its speed, so the bpm conversion applies; a MIDI file is rewritten
                     // at the target tempo and older devices play at the recording's tempo, so
                     // trace time is divided by the multiplier instead, 6000 at 1.5 giving 4000.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !trackType.contains("midi")) {
                         newposition = Math.ceil((starttime-audioLatencyMs*speedMultiplier)*songBpm / originalBpm);
                         progress = Math.ceil(starttime/speedMultiplier*1000.0 / audioDuration);
                     } else {
                         newposition = Math.ceil(starttime/speedMultiplier-audioLatencyMs);
                         progress = Math.ceil((1000.0*starttime) / audioDuration);
                     }
                     navigationSeekBar.setProgress((int) progress);
                     // A playing media player is repositioned only while it is the active player;
                     // a paused or stopped one takes the new position in any case.
                     if (mediaPlayer != null) {
                         if (mediaPlayer.isPlaying()) {
                             Log.d(getResources().getString(R.string.app_name), "mpplaying");
                             if (getPlayState() == 1) {
                                 Log.d(getResources().getString(R.string.app_name), "playing is mediaplayer");
                                 startPosition = (int) newposition;
                                 if (seek)
                                     mediaPlayer.seekTo((int) newposition);
                             }
                         } else {
                             Log.d(getResources().getString(R.string.app_name), "mp not playing");
                             startPosition = (int) newposition;
                             if (seek)
                                 mediaPlayer.seekTo((int) startPosition);
                         }
                     } else {
                         // Without a media player the start is only scaled to real time.
                         startPosition = (int) (starttime/speedMultiplier);
                     }
                 } catch (Exception e) {
                     // A released MediaPlayer throws from isPlaying and seekTo; the start then
                     // falls back to scaled real time.
                     Log.d(getResources().getString(R.string.app_name), "Exception: " + e);
                     startPosition = (int) (starttime/speedMultiplier);
                 }
             }

             return startPosition;
         }
    }

    /**
     * pagePath is a path relative to the song directory. Failing to open or decode it leaves
     * pageBitmap null, and the view is still updated.
     */
    private void loadPageImage(String iPath, String pagePath){
        try {
            // On the first load pageBitmap is null; the exception this raises is ignored.
            pageBitmap.recycle();
            pageBitmap = null;
        }
        catch (Exception e){
        }

        // Opens from APK assets under songsdir, or from the root path joined directly with
        // pagePath.
        try {
            InputStream ims=null;
            if (iPath.compareTo("assets") == 0) {
                ims = getResources().getAssets().open(getResources().getString(R.string.songsdir)+"/"+pagePath);
            } else {
                ims = new FileInputStream(iPath+pagePath);
            }
            pageBitmap=BitmapFactory.decodeStream(ims);
            ims.close();
        }
        catch (Exception e) {
            pageBitmap=null;
            e.printStackTrace();
        }
        // The view gets the new bitmap, null included, with its trace cursor reset and the current
        // viewport.
        try {
            tabView.setTracePos(0);
            tabView.setZoomState(zoomController.getViewport());
            tabView.setBitmap(pageBitmap,pageNumber);
        }
        catch (Exception e){

        }
        try {
            //fix for paging problem when pressing play
            if (pageBitmap != null) {
                tabView.setTracePos(0);
                resetZoom(true);
                zoomController.scrollBy(0,0);
                tabView.setShowPosition(0, true);
            }
        }
        catch (Exception e){
        }
        // Runs in every case, so the viewport follows the page's aspect even after a failed load.
        zoomController.setZoomState(tabView.getAspectQuotient());
        tabView.setZoomState(zoomController.getViewport());
    }

    /**
     * Loads 1-based page pageNumberToLoad from pageFileNames[pageNumberToLoad-1] and hands it to
     * the view. pageNumber changes only on success, so a page that failed is tried again by the
     * next lookup that asks for it; the view is told the new number either way. Zoom is left to
     * the callers.
     */
    private void loadPageNumber(String iPath, int pageNumberToLoad){
        try {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        catch (Exception e){

        }
        try {

            String fname=songFolder+"/"+pageFileNames[pageNumberToLoad-1];
            InputStream ims=null;
            if (iPath.compareTo("assets") == 0) {
                ims = getResources().getAssets().open(getResources().getString(R.string.songsdir)+"/"+fname);
            } else {
                ims = new FileInputStream(iPath+fname);
            }
            pageBitmap=BitmapFactory.decodeStream(ims);
            ims.close();
            pageNumber=pageNumberToLoad;
        }
        catch (Exception e) {
            pageBitmap=null;
            e.printStackTrace();
        }

        try {
            //load its image
            tabView.setTracePos(0);
            tabView.setBitmap(pageBitmap,pageNumberToLoad);
        }
        catch (Exception e){

        }
    }

    //writes a copy of the midi file with the current tempo and transposition to the cache folder
    private void writeMidiFile(String iPath, String fileName) {

        // Tempo events of the first track get the target BPM, so the written file itself plays at
        // speedMultiplier*songBpm; every NoteOn outside channel index 9, the General MIDI
        // percussion channel, is shifted by pitchSemitones. On success the result goes to
        // output.mid in the cache folder, where startPlayback reads it.
        try {
            MidiFile midifile = null;

            if (iPath.compareTo("assets") == 0) {
                midifile = new MidiFile(getAssets().open(getResources().getString(R.string.songsdir)+"/"+fileName));
            } else {
                File path = new File(iPath + fileName);
                midifile = new MidiFile(path);
            }

            for (int itrack = 0; itrack < midifile.getTrackCount(); itrack++) {
                MidiTrack track = midifile.getTracks().get(itrack);

                //loop through each midi event in the track
                for (MidiEvent event : track.getEvents()) {

                    //first track - adjust the tempo
                    if (itrack==0 && event instanceof Tempo){
                        ((Tempo) event).setBpm((float)(speedMultiplier*songBpm));
                    }

                    if (event instanceof ChannelEvent){
                        if (event instanceof NoteOn){
                            //adjust pitch for non percussion
                            NoteOn noteEvent = (NoteOn) event;
                            if (noteEvent.getChannel()!=9) {
                                noteEvent.setNoteValue(noteEvent.getNoteValue()+pitchSemitones);
                            }
                        }
                    }

                }

            }

            midifile.writeToFile(new File(getCacheDir().toString() + "/output.mid"));
            // Cleared on failure so MidiWriterThread writes the file again before the next play.
            midiFileLoaded = true;
        } catch (Exception e){
            Log.d(getResources().getString(R.string.app_name),"Failed to create "+getCacheDir().toString() + "/output.mid");
            midiFileLoaded = false;
        }
    }

    //return playback time in midi format and position of cursor on screen
    private double[] findTracePosition(float i, int pagenumber) {
        // Index 0 is the trace time with offsetMs, index 1 the snapped x position. Both are 0 when
        // no segment matches, and callers read a time of 0 as no cursor.
        double[] position=new double[2];

        int j=0;
        // A negative page, as before any page has loaded by number, is searched as page 1.
        if (pagenumber<0) pagenumber=1;
        try {
            do {
                // The segment must be on the given page with x from x[j] up to but not including
                // x[j+1]; the nearer end wins. With points at x 100 (2000 ms) and x 200 (3000 ms),
                // a tap at 160 is 40 from the right and 60 from the left, so it snaps to 200 and
                // 3000 ms.
                if (tracePoints[j].getPage()==pagenumber && i >= tracePoints[j].getX() && i < (tracePoints[j+1].getX())) {
                    //found place, take the nearest of both points
                    float forwarddelta=tracePoints[j+1].getX()-i;
                    float backdelta=i-tracePoints[j].getX();
                    if (forwarddelta<backdelta) {
                        j++;
                    }
                    break;
                }
            j++;
            } while (j < traceCapacity);

        } catch (Exception e) {
            // Running into an empty slot throws, which ends the search as not found.
            Log.d(getResources().getString(R.string.app_name),"findtimeintrace at "+j+", page "+pagenumber);
            j = traceCapacity;
        }

        if (j<traceCapacity) {
            position[0] = tracePoints[j].getTime()+ offsetMs;
            position[1] = tracePoints[j].getX();
        } else {
            position[0] = 0;
            position[1] = 0;
        }
        return position;
    }

    /**
     * Turns a key name into its root note transposed by offset semitones plus one quality suffix.
     * The root is matched on the first letter alone, then moved by a following 'b' or '#', and a
     * flat keeps flat spelling. "Bb" with offset 2 gives 10+2 = 12, wrapped to 0, so "C"; "F#m"
     * with offset -3 gives 6-3 = 3, so "D#m". An empty or unmatched name gives an empty string.
     */
    private String formatChordName(String chordname, int offset){
        String[] sharpNames = {"C","C#","D","D#","E","F","F#","G","G#","A","A#","B"};
        String[] flatNames = {"C","Db","D","Eb","E","F","Gb","G","Ab","A","Bb","B"};

        boolean useSharps=true;
        int chordint=12;

        if (chordname.length() == 0) return "";
        for (int i=0;i<12;i++) {
            if (chordname.toCharArray()[0] == sharpNames[i].toCharArray()[0]) {
                chordint=i;
                break;
            }
        }
        //no matching note name
        if (chordint == 12) return "";

        String symbol="";

        if (chordname.length()>1) {
            // Later checks overwrite earlier ones, so the longest match wins: "Cmaj7" first sets
            // "m", then "7", then "maj7".
            if (chordname.contains("m") && !chordname.contains("mixolydian")) symbol = "m";
            if (chordname.contains("7")) symbol = "7";
            if (chordname.contains("maj7")) symbol = "maj7";
            if (chordname.contains("min7")) symbol = "min7";
            if (chordname.contains("m7sus4")) symbol = "m7sus4";

            if (chordname.toCharArray()[1] == 'b') {
               //use b because flat
                useSharps=false;

                //flatten
              chordint--;
              if (chordint<0) chordint=11;

            }

            if (chordname.toCharArray()[1] == '#') {
                //sharpen
                chordint++;
                if (chordint>11) chordint=0;
            }
        }

        //transpose
        chordint+=offset;

        //correct for out of bounds
        while (chordint<0 || chordint>11) {
            // Wraps any offset into 0..11, e.g. 14 becomes 2.
            if (chordint<0) chordint+=12;
            if (chordint>11) chordint-=12;
        }

        String chordoutput="";
        if (useSharps) chordoutput+=sharpNames[chordint]+symbol;
        else chordoutput+=flatNames[chordint]+symbol;

        //output
        return chordoutput;
    }

    //returns 0 (idle), 1 (mediaplayer), 2 (audiotrack), 3 (playback service), else the stored audio state
    private int getPlayState(){
        // Checks the media player, then the metronome track, then the service; a paused metronome
        // track also counts as 2. Exceptions from null or released players are ignored.
        try {
            if (mediaPlayer.isPlaying()) return 1;
        } catch (Exception e) {
        }
        try {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) return 2;
        } catch (Exception e) {
        }
        try {
            if (playbackService.isAvailable())
                if (playbackService.isPlaying()) return 3;
        } catch (Exception e) {
        }
        return audioState;
    }

    /**
     * Places the cursor at a trace time without reading any player: finds the segment holding
     * playTime, loads its page if it differs, and puts the cursor on one end of the segment. A
     * positive slope means the segment runs rightwards and its left point is used; otherwise, as
     * at a line break, the right point is. An exception during the search falls back to the first
     * segment.
     */
    private void moveCursorTo(int playTime) {
        int j = 0;
        try {
            do {
                if (playTime >= tracePoints[j].getTime() + offsetMs && playTime < tracePoints[j + 1].getTime() + offsetMs) {
                    break;
                }
                j++;
            } while (j < traceCapacity);
        } catch (Exception e) {
            //invalid timestamps or playtime value
            j = 0;
        }

        int newPage = tracePoints[j + 1].getPage();
        // Pages outside 1..100 are not loaded.
        if (pageNumber != newPage && newPage > 0 && newPage <= 100) {
            loadPageNumber(sourceRoot, newPage);
            tabView.setTracePos(0);
            resetZoom(true);
            zoomController.stopFling();

            tabView.resetScroll();
            tabView.setShowPosition(0, true);
            pageNumberTextView.setText(newPage + "/" + maxPagesInSong);
        }

        tabView.setShowPosition(2,false);
        double rise;
        long lesstime;
        long moretime;
        try {
            rise = (tracePoints[j + 1].getX() - tracePoints[j].getX());
            lesstime = tracePoints[j].getTime();
            moretime = tracePoints[j + 1].getTime();
        } catch (Exception e) {
            return;
        }
        double run = (moretime - lesstime);
        try {
            double slope = rise / run;

            int k = j + 1; //find most likely point - left or right of cursor
            if (slope > 0) k = j;

            tabView.setTracePos(tracePoints[k].getX());
        } catch (Exception e) {
        }
    }

    /**
     * Pauses whichever player is active and records it in audioState, so playMusic resumes the
     * same one. Each check reads the play state again, so only a player still playing is paused.
     */
    private void pausePlayback() {
        //switch to pause for accompaniment
        if (getPlayState() == 3) {
            audioState = 3; //keep in accompaniment even if stopped
            playbackService.setPlaying(false);
            playbackButton.setImageResource(R.drawable.playpausebutton);

        }

        if (getPlayState() == 1) {
            //switch to pause if mediaplayer mode
            playbackButton.setImageResource(R.drawable.playpausebutton);
            audioState = 1; //keep in audio even if stopped
            if (mediaPlayer != null)
                mediaPlayer.pause();
        }

        if (getPlayState() == 2){
            //switch to pause if audiotrack mode
            audioState=2;
            try {
                audioTrack.pause();
                playbackButton.setImageResource(R.drawable.playpausebutton);
            } catch (Exception e) {
            }
        }

    }

    //called to reset zoom, move zoomstate window to top left of screen
    private void resetZoom(boolean keepZoom) {
        // Centres the viewport. Without keepZoom the zoom becomes zoomLevel times the page's
        // aspect scale; with it, the current zoom is carried over relative to the previous aspect,
        // so zoom 1.5 over a last aspect value of 0.75 is a modifier of 2, applied to the new
        // page's scale.
        zoomController.getViewport().setX(0.5f);
        zoomController.getViewport().setY(0.5f);

        if (!keepZoom) {
            zoomController.getViewport().setZoom(1.0f);
            applyZoomScale(zoomLevel);
        }
        else {
            float currentZoom=zoomController.getViewport().getZoom();
            zoomController.getViewport().setZoom(1.0f);

            try {
                float zoomModifier=currentZoom/tabView.getLastAspectQuotient();
                float zoomScale=tabView.getAspectQuotient().getScale();

                    // A NaN scale skips the zoom, leaving it at 1.
                    if (!Float.isNaN(zoomScale)) {
                        zoomController.zoomAt(zoomScale * zoomModifier, 0, 0);
                    }

            } catch (Exception e){
                // If the aspect values can't be read, the previous zoom is applied again as it
                // was.
                zoomController.zoomAt(currentZoom,0,0);
            }

            zoomController.getViewport().setY(0.5f);
            zoomController.getViewport().notifyObservers();

        }
    }

    /**
     * 0 gives a fixed "same position"; 1 uses the singular resource string; any other count the
     * plural.
     */
    private String formatSemitoneOffset(int semitones, String direction){
        if (semitones==0) {
            return "same position";
        }
        else if (semitones == 1) {
            return 1+" "+getString(R.string.semitone)+" "+direction;
        }
        else return semitones+" "+getString(R.string.semitones)+" "+direction;
    }

    //### event listeners ###

    public void IncBPM(View v) {
        // Raises the shown tempo by one, rounded: 119.6 becomes 121. Nothing happens at 300 or
        // above, the upper bound onSpeedChanged accepts.
        double newbpm=songBpm*speedMultiplier;
        if (newbpm >= 300) return;
        onSpeedChanged((int)Math.round(newbpm+1));
    }

    /**
     * Lowers it by one, stopping at the lower bound of 30.
     */
    public void DecBPM(View v) {
        double newbpm = songBpm * speedMultiplier;
        if (newbpm<=30) return;
        onSpeedChanged((int)Math.round(newbpm-1));
    }

    //start mediaplayer to run 'file' after clicking playbutton
    private void startPlayback(String iPath, String file){
        // Stops the metronome, releases the previous media player and stops tracing before
        // starting. With the playback service and a non-MIDI track, the service gets speed, pitch
        // and startTime and tracing begins after 400 ms. Otherwise a new MediaPlayer is prepared
        // asynchronously from the cached MIDI file, an asset descriptor or a path, and onPrepared
        // starts it.
        releasePlayer();
        metronomeOn=false;

        boolean startplayback=true;

        try{
            mediaPlayer.release();
        }
        catch(Exception e)
        {}

        try {
            handler.removeCallbacks(tracingTask);
        } catch (Exception e) {

        }

        if (playbackService.isAvailable() && !trackType.contains("midi")) {
            // Player speed is the target tempo over the recording's tempo: 0.75*120/100 = 0.9.
            double newspeed = speedMultiplier * songBpm / originalBpm;
            playbackService.setSpeed(newspeed);
            playbackService.setPitch(pitchSemitones,pitchCents);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            audioDuration= (long) playbackService.getDuration();
            playbackService.seekTo(startTime);
            playbackService.setPlaying(true);
            audioState = 0;
            startElapsedTime = getTraceClock();

            tabView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTracing(true,false);
                }
            }, 400);

            waitBar.setVisibility(View.GONE);
            return;
        }

        try {
            audioState = 0;
            mediaPlayer = new MediaPlayer();
            // use midi file if selected
            if (trackType.contains("midi")){
                String midiPath=getCacheDir()+"/output.mid";
                Log.d(getResources().getString(R.string.app_name),"midi: "+getCacheDir()+"/output.mid");
                FileInputStream input = new FileInputStream(midiPath);
                mediaPlayer.setDataSource(input.getFD());
                input.close();
                mediaPlayer.setVolume(1.0f,1.0f);
                // The MIDI file already holds tempo and transposition, so PlaybackParams are not
                // set for it.
                startplayback=false;
            } else {

                if (iPath.compareTo("assets") == 0) {
                    AssetFileDescriptor input = getAssets().openFd(getResources().getString(R.string.songsdir)+"/"+file);
                    mediaPlayer.setDataSource(input.getFileDescriptor(), input.getStartOffset(),input.getLength());
                    input.close();
                } else {
                    mediaPlayer.setDataSource(iPath+file);
                }
                if (trackType.contains("video")) {
                    videoView.setVisibility(View.VISIBLE);
                    mediaPlayer.setDisplay(surfaceHolder);
                }
            }

            //set playback speed parameter for audio tracks if SDK 23 or above
            if (startplayback) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float newspeed = (float)(speedMultiplier * songBpm / originalBpm);
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(newspeed);
                    // adjust pitch for tonality change
                    double pitch=Math.pow(2,((double)pitchSemitones)/12);
                    // Pitch factor from semitones and cents: +3 semitones is 2^(3/12), about
                    // 1.189.
                    pitch*=Math.pow(2,((double)pitchCents)/1200);
                    Log.d(getResources().getString(R.string.app_name),"pitch = "+pitch);

                    params.setPitch((float) pitch);
                    mediaPlayer.setPlaybackParams(params);
                } else {
                    //no speed change before API 23, play at the original tempo
                    double newspeed = originalBpm;
                    // Before API 23 the speed stays at the recording's, so the multiplier is set
                    // to match it: originalBpm 100 for songBpm 120 gives 0.833 and shows 100 BPM.
                    speedMultiplier = originalBpm / songBpm;
                    updateBpmText(newspeed);
                }
            }

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the file the speed trainer advances, then playback restarts at
                    // the loop start. Without the trainer, playback stops.
                    if (speedTrainerOn && totalTrials > 0) {
                        tickSpeedTrainer();
                        startTime=seekToTime(loopStart,true);
                    }
                    else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        playbackButton.setImageResource(R.drawable.playbutton);
                        stopMusic(null);
                        return;
                    }

                    stopMusic(null);
                    playMusic(null);
                }
            });
            // Starts the player once prepared, seeks to startTime when it is past 0, and begins
            // tracing after 100 ms.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    //read the audio length (not duration) and multiply out for the current speed
                    audioDuration=(long)(mediaPlayer.getDuration()*speedMultiplier);

                    // A negative start from seekToTime is clamped.
                    if (startTime<0) startTime=0;
                    Log.d(getResources().getString(R.string.app_name),"new starttime = "+startTime);
                    mediaPlayer.start();


                        if (startTime>0) {
                            mediaPlayer.seekTo((int)startTime);
                        }
                        playbackButton.setImageResource(R.drawable.pausebutton);

                    startElapsedTime=getTraceClock();
                    tabView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startTracing(true,false);
                        }
                    }, 100);

                    waitBar.setVisibility(View.GONE);
                }
            });
            // Returning false makes MediaPlayer call the completion listener after an error, which
            // stops playback or restarts the trainer loop.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            mediaPlayer.prepareAsync();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch(IOException ioe) {
            // Forces a new MIDI write on the next play.
            Toast.makeText(this, getString(R.string.filenotfound), Toast.LENGTH_LONG).show();
            if (trackType.contains("midi")) {
                midiFileLoaded=false;
            }
        } catch (Exception e) {
            Toast.makeText(this, "ERROR!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Resets the trace bookkeeping and posts tracingTask at once when continuetracing is set; draw
     * also restarts the trace clock from now. The cursor sits at x 50 until the first tick places
     * it.
     */
    private void startTracing(final boolean continuetracing, boolean draw){
        Log.d("ipracticewithmymusic","Started Tracing");
        if (draw) {
            //initialise the start time of playback to "now"
            startElapsedTime=getTraceClock();
        }
        lastTraceStart = 0;
        lastTraceEnd = 0;
        tracing = false;
        try {
            tabView.setTracePos(50);

            if (continuetracing) {
                handler.post(tracingTask);
            }
        } catch (Exception e) {
        }
    }

    //stop and release the metronome audio track
    private void releasePlayer(){
        // Clears metronomeOn, which also ends any trainer task's write loop, and drops the
        // keep-screen-on flag. Exceptions from a null or released track are ignored.
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            metronomeOn = false;
            audioTrack.stop();
            audioTrack.release();
        }
        catch (Exception e){

        }
    }

    /**
     * Fills clickBuffer with Byte.MAX_VALUE, 127, next to the 128 midpoint of unsigned 8-bit PCM
     * and so close to silence, then copies metronome1.raw over its start. Returns frames per beat,
     * floor(661500/bpm), 5512 at 120 BPM.
     */
    int prepareMetronomeClick (int bpm) {
        //number of frames in one beat
        double mpb=Math.floor(11025*60.0f);
        int bytesPerBeat=(int)(mpb/bpm);

        for (int i =0;i<clickBuffer.length;i++) {
            clickBuffer[i] = (byte)Byte.MAX_VALUE;
        }

        try {
            InputStream is = getResources().getAssets().open("metronome1.raw");
            // One read call; whatever it does not fill keeps the fill value.
            is.read(clickBuffer);
            is.close();
        }catch(IOException e){
            e.printStackTrace();
        }
        return bytesPerBeat;

    }

    /**
     * Tears down the media player, tracing and the previous track, then builds a new AudioTrack at
     * the current tempo. Without the trainer it is a static track holding one beat looped forever;
     * with it, a stream track of ten beats that TempoTrainerTask feeds. The trace clock is set
     * from loopStart just before play.
     */
    public void PlayMetronome (View v){

        try {
            offsetMs=0;
            if (mediaPlayer != null)
                mediaPlayer.release();
            if (tabView.getShowPosition()>0) {
                tabView.setShowPosition(0, true);
                resetZoom(true);
            }
            zoomController.scrollBy(0,0);
            handler.removeCallbacks(tracingTask);
        } catch (Exception e) {
        }
        try {
            audioTrack.stop();
            audioTrack.release();
        } catch (Exception e){
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Tempo truncated to int: 90.7 gives 90.
        int bytesPerBeat = prepareMetronomeClick((int)(speedMultiplier*songBpm));

        if (!speedTrainerOn) {
            // Static track sized exactly one beat.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    11025, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_8BIT,
                    bytesPerBeat, AudioTrack.MODE_STATIC);
        } else {
            // Ten beats of stream buffer for the trainer task to fill.
            int size=bytesPerBeat*10;

           audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                   11025, AudioFormat.CHANNEL_OUT_MONO,
                   AudioFormat.ENCODING_PCM_8BIT,
                   size, AudioTrack.MODE_STREAM);
        }
        audioTrack.setStereoVolume(1.0f, 1.0f);

        if (!speedTrainerOn) {
            // Static mode needs the data written before play; loop points 0 to 5511 at 120 BPM
            // repeat one beat, and a count of -1 loops without end.
            audioTrack.write(clickBuffer, 0, bytesPerBeat);
            audioTrack.setLoopPoints(0, (bytesPerBeat)-1, -1);
        }

        // Only one trainer task may run at a time. If one is running, cancelTrial makes its write
        // loop stop, and the new task, queued behind it, starts once it has ended.
        boolean currentlyrunning=false;
        // getStatus on a null task throws, which is read as not running.
        try {
           if (trainerTask.getStatus()==AsyncTask.Status.RUNNING) {
               currentlyrunning=true;
           }
        } catch (Exception e) {
            //task never started
        }

        // A trainer task is started only in trainer mode; the old one is cancelled and dropped
        // first.
        if (speedTrainerOn) {
            try {
                Log.d(getResources().getString(R.string.app_name),"status "+trainerTask.getStatus());
                // cancel(false) does not interrupt the write loop, which checks cancelTrial rather
                // than the task's cancelled state.
                trainerTask.cancel(false);
                trainerTask = null;
            } catch (Exception e) {
            }

            if (currentlyrunning) cancelTrial=true;
            trainerTask = new TempoTrainerTask();
            trainerTask.execute(0);
        }

        startTime = seekToTime(loopStart,false);
        startElapsedTime=getTraceClock();

        audioTrack.play();
        startTracing(true,false);
    }

    int prepareAccentClick (int bpm) {
        //number of frames in one beat
        double mpb=Math.floor(11025*60.0f);
        int bytesPerBeat=(int)(mpb/bpm);

        for (int i =0;i< accentClickBuffer.length;i++) {
            accentClickBuffer[i] = (byte)Byte.MAX_VALUE;
        }

        try {
            InputStream is = getResources().getAssets().open("metronome2.raw");
            is.read(accentClickBuffer);
            is.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        return bytesPerBeat;

    }



    /**
     * Opens the effects dialog like showEffects, but with the initial tab chosen the other way: 0
     * when the system equalizer is in use, 1 otherwise. Any dialog tagged "dialog" is removed
     * first.
     */
    public void SetBPM(View v) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.

        EffectsDialogFragment df = new EffectsDialogFragment();
        // The dialog starts from the current tempo and the recording's tempo.
        df.setSpeedRange((int)(songBpm*speedMultiplier), (int) originalBpm);
        df.setTuningValues(pitchSemitones,pitchCents);
        df.setEqualizerValues(eqLowGain,eqMediumGain,eqHighGain);
        df.setSpeedTrainerValues(speedTrainerOn,startTempo,endTempo, repeatNbr, stepTempo);
        if (df.isUseSystemEqualizer()) df.setInitialTab(0);
        else df.setInitialTab(1);
        df.show(ft, "dialog");
    }

    /**
     * Toggles the metronome: on runs PlayMetronome, off runs stopMusic; any exception leaves it
     * off.
     */
    public void SwitchMetronome(View v){
        metronomeOn=!metronomeOn;
        try {
            if (metronomeOn) PlayMetronome(v);
            else stopMusic(v);
        }catch (Exception e) {
            metronomeOn=false;
        }
    }

    /**
     * Resets the trainer to its start tempo, so startTempo 50 with songBpm 120 gives multiplier
     * 0.5 and 60 BPM, and marks a run in progress. Skipped for a null view, so a restart from the
     * completion listener through playMusic(null) keeps the trainer's current tempo.
     */
    void applyTrainerStart(View v) {
        if (v==null) return;

        if (!speedTrainerOn) return;
        double newspeed=((double)startTempo)/100.0;
        speedMultiplier = newspeed;
        int newTempoBpm=(int)Math.round(speedMultiplier*songBpm);
        currentTrial=0;
        totalTrials=1;
        startTime=seekToTime(loopStart,false);
        updateBpmText(newTempoBpm);
    }

    public void updateBpmText(double newBpm){

        String str=(int)(newBpm)+" BPM";
        // Adds the percent of songBpm: 90 at songBpm 120 shows "90 BPM 75%".
        if (songBpm>0) str+=String.format(" %.0f",newBpm*100/songBpm)+"%";
        BPMTextView.setText(str);
    }

    //clears A and B loop points
    public void clearLoops(View v) {
        // 0 for both points means no loop: tracingTask then waits for the service's own loop end
        // or plays on.
        loopStart=0;
        loopEnd=0;
        try {
            if (playbackService.isAvailable()) playbackService.setLoopPoints(loopStart, loopEnd);
        } catch (Exception e) {

        }
        tabView.setATrace(0,0);
        tabView.setBTrace(0,0);
        tabView.invalidate();
    }

    /**
     * Play/pause button. For tracks, a paused service or media player is resumed; otherwise
     * whatever plays is paused and, if that left audioState 0, a fresh start goes through
     * MidiWriterThread. For the metronome the first press starts it and later presses switch
     * between pause and resume.
     */
    public void playMusic(View v){
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        zoomController.stopFling();

        if (trackType.compareTo(getString(R.string.typetrack_metronome))!=0) {
            if (audioState==3) { //resume playback service
                playbackService.setPlaying(true);

            } else if (audioState == 1) { // resume mediaplayer
                if (mediaPlayer != null)
                    mediaPlayer.start();

            } else {
                //end pause mode of audiotrack if switching tracks
                pausePlayback();

                // A fresh start resets the trainer and shows the wait bar until the player is
                // prepared.
                if (audioState == 0) { // stopped, start a new playback
                    applyTrainerStart(v); //reset speedtrainer
                    playbackButton.setImageResource(R.drawable.pausebutton);

                    waitBar.setVisibility(View.VISIBLE);
                    MidiWriterThread wt = new MidiWriterThread(songFolder + "/" + fileName);
                    wt.start();
                }
                // Returns before the resume lines below, so audioState stays as pausePlayback or
                // the start left it.
                return;
            }
            // Resumed players clear the paused state so tracingTask reads their positions again.
            audioState=0;
            playbackButton.setImageResource(R.drawable.pausebutton);

        } else {
            //start metronome if not running, else resume or pause it

            if (!metronomeOn) {
                metronomeOn=true;
                applyTrainerStart(v); //reset speedtrainer
                PlayMetronome(null);
                playbackButton.setImageResource(R.drawable.pausebutton);
            }
            else {
                // audioState 2 means the metronome was paused.
                if (audioState==2) {
                    playbackButton.setImageResource(R.drawable.pausebutton);

                    audioTrack.play();
                    // While paused, tracingTask pinned startElapsedTime so the clock stood still;
                    // with audioState back at 0 it runs on from there, 60 ms further.
                    startElapsedTime-=60;
                    audioState = 0;
                }
                else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Background thread started by playMusic: rewrites the MIDI file only for MIDI tracks whose
     * pitch or speed changed since the last write, or that have no file yet, then posts
     * startPlaybackTask to the UI thread through waitBar.
     */
    class MidiWriterThread extends Thread {

        String filename;

        MidiWriterThread(String fileName) {
            this.filename = fileName;
        }

        @Override
        public void run() {
            boolean dowrite=false;
            if (trackType.contains("midi") && (lastPitchSemitones!=pitchSemitones  || lastspeed!=speedMultiplier || !midiFileLoaded)){
                dowrite=true;
            }
            if (dowrite) {
                writeMidiFile(sourceRoot, filename);
                lastPitchSemitones =pitchSemitones;
                lastspeed=speedMultiplier;
            }
            waitBar.post(startPlaybackTask);
        }
    }

    /**
     * Stops all players and tracing, returns the cursor and start time to loopStart, resets the
     * button and audioState, hides the wait bar and gives up audio focus.
     */
    public void stopMusic(View v) {
       try {
           handler.removeCallbacks(tracingTask);
       } catch (Exception e) {
       }
        try {
            startTime = seekToTime(loopStart, false);

            if (playbackService.isAvailable()) {
                playbackService.stop();
            }

            if (mediaPlayer != null)
                mediaPlayer.release();
            // The cursor returns to A, or to the first segment when no A is set.
            moveCursorTo((int) loopStart);
            tabView.resetScroll();
            zoomController.scrollBy(0,0);
            tabView.setShowPosition(0, false);

            playbackButton.setImageResource(R.drawable.playbutton);
            audioState = 0; //reset traceorplay state
        }catch (Exception e){
        }

        // Outside the try, so the metronome is released even if the steps above throw.
        releasePlayer(); //release audio track
        waitBar.setVisibility(View.GONE); //cancel loading flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onPitchChanged(int semitones, int cents){
        // Stored first so the next MIDI write and startPlayback use the new values.
        pitchCents=cents;
        pitchSemitones=semitones;
        if (playbackService.isAvailable() && !trackType.contains("midi")) playbackService.setPitch(pitchSemitones,pitchCents);
        updateTonalityText();

        int playstate=getPlayState();
        // Pitch is applied live only to the media player. The playback service was already updated
        // above, the metronome has no pitch, and MIDI gets its pitch on the next file write.
        if (playstate == 1) {
            // PlaybackParams exist only from API 23, so older devices keep the old pitch until the
            // next start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                double pitch=Math.pow(2,((double)semitones)/12);
                pitch*=Math.pow(2,((double)cents)/1200);
                Log.d(getResources().getString(R.string.app_name),"pitch = "+pitch);

                params.setPitch((float)pitch);
                mediaPlayer.setPlaybackParams(params);
            }
        }
    }

    @Override
    public void onGainChanged(float low, float medium, float high){
        //equalizer only available through the playback service
        if (playbackService.isAvailable() && !trackType.contains("midi")) {
            // Gains are stored only when the service can apply them, so the saved values stay as
            // they were otherwise.
            eqLowGain = low;
            eqMediumGain = medium;
            eqHighGain = high;
            playbackService.setEqualizer(eqLowGain,eqMediumGain,eqHighGain);
        }
    }

    @Override
    public void onSpeedTrainerChanged(boolean enable, int newstart, int newend, int newrepeat, int newstep) {
        // Switching the trainer on or off stops playback first.
        if (enable!=speedTrainerOn) {
            stopMusic(null);
        }

        // Without the unlock the trainer is forced off and the unlock message is shown.
        if (!purchaseState.unlocked && !StoreUtils.isPurchased()) {
            speedTrainerOn = false;
            Toast.makeText(this, R.string.unlock_speedtrainer, Toast.LENGTH_LONG).show();
        } else
            speedTrainerOn = enable;

        // When the box's state differs, setChecked re-enters this method through the checkbox
        // listener; that nested call sees enable equal to speedTrainerOn, so it does not stop
        // playback again.
        speedtrainerCheckBox.setChecked(speedTrainerOn);

        startTempo = newstart;
        endTempo = newend;
        repeatNbr = newrepeat;
        stepTempo = newstep;


        Log.d(getResources().getString(R.string.app_name), "speedtrainer: " + speedTrainerOn + "," + startTempo + "," + endTempo + "," + repeatNbr + "," + stepTempo);
    }

    @Override
    public void onLatencyChanged(int latencyMs) {
        audioLatencyMs = latencyMs;
        Log.d(getResources().getString(R.string.app_name), "New Audio Latency Fix " + audioLatencyMs);
    }

    //advance the speed trainer: after the set number of repeats change tempo, or stop when the end tempo is passed
    private int tickSpeedTrainer() {
        // Returns the tempo in effect after this repeat. With songBpm 120, start 50, end 100, step
        // 5 and repeat 2, every second call moves 60 to 65 through onSpeedChanged, and once the
        // next step would be 125, above 120, the run ends and playback stops.
        int currentTempoBpm=(int)Math.round(speedMultiplier*songBpm);
        if (speedTrainerOn) {
            int tempStep=-1;
            if (endTempo > startTempo) tempStep = 1;
            int newTempoBpm = currentTempoBpm + tempStep * stepTempo;
            int newendBpm = (int) Math.round(endTempo / 100.0 * songBpm);

            //increment counter and decide if we can stop or not
            currentTrial++;
            if (currentTrial >= repeatNbr) {
                //changing tempo and playing again
                boolean repeat = true;
                if (tempStep == 1) {
                    if (newTempoBpm > newendBpm) repeat = false;
                } else {
                    if (newendBpm > newTempoBpm) repeat = false;
                }

                currentTrial = 0;

                if (!repeat) {
                    totalTrials = 0;
                    stopMusic(null);
                } else {
                    currentTempoBpm = newTempoBpm;
                    //start next bpm
                    onSpeedChanged(currentTempoBpm);
                }
            }
        }
        return currentTempoBpm;
    }


    @Override
    public void onSpeedChanged(int newBpm) {
        Log.d(getResources().getString(R.string.app_name), "newbpm in activiy : " + newBpm);
        // Out-of-range tempos are ignored; within it, 90 with songBpm 120 gives multiplier 0.75.
        if (newBpm<30 || newBpm>300) return;

        //recalculate speedMultiplier
        speedMultiplier= (double)newBpm/(double)songBpm;

        // Playback is restarted unless the active player can take the speed live: the metronome
        // while the trainer task runs, a non-MIDI media player on API 23+, or the service. A MIDI
        // track needs a new file and the static metronome a new beat length, so both restart when
        // playing.
        boolean restartPlayback=true;

        if (trackType.compareTo(getString(R.string.typetrack_metronome))==0) {
            if (speedTrainerOn) {
                restartPlayback=false;
            }
        }
        //if midi or mediaplayer
        else if (!playbackService.isAvailable() || trackType.contains("midi")) {
            if (!trackType.contains("midi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    float newspeed = (float) (speedMultiplier * songBpm / originalBpm);
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(newspeed);
                    double pitch=Math.pow(2,((double)pitchSemitones)/12);
                    pitch*=Math.pow(2,((double)pitchCents)/1200);
                    Log.d(getResources().getString(R.string.app_name),"pitch = "+pitch);
                    params.setPitch((float) pitch);
                    mediaPlayer.setPlaybackParams(params);
                    restartPlayback=false;
                } catch (Exception e) {
                }
            }
        } else {
            playbackService.setSpeed(speedMultiplier * songBpm / originalBpm);
            restartPlayback=false;
        }
        // The start point is worked out again for the new speed before any restart.
        startTime=seekToTime(loopStart,false);
        int playstate=getPlayState();
        // Service playback never restarts here.
        if (playstate>0 && playstate!=3 && restartPlayback) {
            stopMusic(null);
            playMusic(null);
        }

        updateBpmText(newBpm);
    }

    public void openYoutube(View v){
            StoreUtils.openUrl(this, youtubeUrl);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(getResources().getString(R.string.app_name),"new audio focus "+focusChange);
        // Only permanent focus loss stops playback; transient losses are ignored.
        if (focusChange==AudioManager.AUDIOFOCUS_LOSS) {
           stopMusic(null);
        }
    }

    public void showEffects(View v) { //shows set options
        // remove any currently showing dialog before showing a new one
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

        // Create and show the dialog.

        EffectsDialogFragment df = new EffectsDialogFragment();
        df.setSpeedRange((int)(songBpm*speedMultiplier), (int) originalBpm);
        df.setTuningValues(pitchSemitones,pitchCents);
        df.setEqualizerValues(eqLowGain,eqMediumGain,eqHighGain);
        df.setSpeedTrainerValues(speedTrainerOn,startTempo,endTempo, repeatNbr, stepTempo);
        // Tab 1 when the system equalizer is in use, 0 otherwise.
        if (df.isUseSystemEqualizer()) df.setInitialTab(1);
        else df.setInitialTab(0);

        df.show(ft, "dialog");

    }

    /**
     * Shows the song's longText as HTML in a cancellable dialog; API 24+ uses the compact HTML
     * mode, older releases the one-argument fromHtml.
     */
    public void showLongText(View v) {

        Button closeButton;
        TextView ltext;
        final AppCompatDialog dialog;

        dialog = new AppCompatDialog(this);
        dialog.setContentView(R.layout.longtextdialog);
        closeButton = dialog.findViewById(R.id.closeButton);
        ltext = dialog.findViewById(R.id.longtextTextView);

        dialog.setTitle(getResources().getString(R.string.Download));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml(longText,Html.FROM_HTML_MODE_COMPACT);
            ltext.setText(spanned);
        }
        else {
            Spanned spanned = Html.fromHtml(longText);

            ltext.setText(spanned);
        }

        dialog.setCancelable(true);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Recycles the page bitmap, drops the buffer and player references, stops tracing and abandons
     * focus. A null bitmap throws and is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //release resources
        try {
            pageBitmap.recycle();
        }
        catch(Exception e) {
        }
        try {
            clickBuffer=null;
            accentClickBuffer=null;
            mediaPlayer=null;
        } catch (Exception e) {

        }

        try {
            handler.removeCallbacks(tracingTask);
        } catch (Exception e) {
        }

        mAudioManager.abandonAudioFocus(this);
    }


    /**
     * Per-song settings live in a private preferences file named "SongConfig" plus the song
     * folder. Each key defaults to the current value, so missing keys keep what loadSongJson set,
     * which is why onCreate calls this after it. A and B come back as view positions and pages;
     * loop times are worked out from them when a track is selected.
     */
    protected void restorePreferences(String fileName) {
        // Restore preferences
        SharedPreferences settings = getSharedPreferences("SongConfig" + fileName, Context.MODE_PRIVATE);
        Log.d(getResources().getString(R.string.app_name), "Reading preferences " + fileName);

        speedMultiplier = (double)settings.getFloat("speedmultiplier", (float)speedMultiplier);
        pitchCents = settings.getInt("pitchShift_cents", pitchCents);
        pitchSemitones = settings.getInt("pitchShift_semitones", pitchSemitones);
        updateTonalityText();
        eqLowGain = settings.getFloat("EQ_low", eqLowGain);
        eqMediumGain = settings.getFloat("EQ_mid", eqMediumGain);
        eqHighGain = settings.getFloat("EQ_high", eqHighGain);
        tabView.setATrace(settings.getInt("ATracePos", tabView.getATracePos()),settings.getInt("ATracePage", tabView.getATracePage()));
        tabView.setBTrace(settings.getInt("BTracePos", tabView.getBTracePos()),settings.getInt("BTracePage", tabView.getBTracePage()));
    }

    protected void savePreferences(String fileName){
        SharedPreferences settings = getSharedPreferences("SongConfig" + fileName, Context.MODE_PRIVATE);
        Log.d(getResources().getString(R.string.app_name),"Saving preferences "+fileName);

        // Each key is committed by its own apply, which writes asynchronously.
        settings.edit().putFloat("speedmultiplier",(float) speedMultiplier).apply();
        settings.edit().putInt("pitchShift_cents",pitchCents).apply();
        settings.edit().putInt("pitchShift_semitones",pitchSemitones).apply();
        settings.edit().putFloat("EQ_low",eqLowGain).apply();
        settings.edit().putFloat("EQ_mid",eqMediumGain).apply();
        settings.edit().putFloat("EQ_high",eqHighGain).apply();
        settings.edit().putInt("ATracePos",tabView.getATracePos()).apply();
        settings.edit().putInt("ATracePage",tabView.getATracePage()).apply();
        settings.edit().putInt("BTracePos",tabView.getBTracePos()).apply();
        settings.edit().putInt("BTracePage",tabView.getBTracePage()).apply();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Settings are saved each time the activity stops, under the name restorePreferences
        // reads.
        savePreferences(songFolder);
            }

    @Override
    public void onPause() {
        super.onPause();
            // Playback never continues while the activity is paused.
            stopMusic(null);
        }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // Runs on focus gain and loss alike, resetting zoom to the default level.
        resetZoom(false);
        zoomController.scrollBy(0,0);
    }

    /**
     * Builds the views and listeners, then loads the song: track types into the spinner, the song
     * json for the default track, saved settings, the first page and the service's file.
     * setSongSource must have been called, as every load uses sourceRoot and songFolder. The
     * spinner listener later reloads the json for the chosen track and sets the loop points.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // These StrictMode policies only log violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StrictMode.VmPolicy newPolicy = new StrictMode.VmPolicy.Builder()
                    .detectNonSdkApiUsage()
                    .penaltyLog().
                    build();
            StrictMode.setVmPolicy(newPolicy);
        }

        // Get the AudioManager
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        setContentView(R.layout.activity_tab);

        zoomController = new ZoomController();

        touchGestureDetector = new TabTouchListener(getApplicationContext());
        // A tap snaps to the nearest trace point on the current page and seeks there; a miss gives
        // time 0 and x 0.
        touchGestureDetector.setTapListener(new TapListener() {
            @Override
            public void onTap(float x){
                double[] eventResult=findTracePosition(x,pageNumber);
                double newPlayTime=eventResult[0];
                Log.d(getResources().getString(R.string.app_name),"eventresult = "+x+", new time = "+newPlayTime+",page = "+pageNumber);
                tabView.setShowPosition(3,false);
                tabView.setTracePos((int) eventResult[1]);
                startTime = seekToTime(newPlayTime,true);
            }
        });
        touchGestureDetector.setZoomControl(zoomController);

        tabView = findViewById(R.id.TabView);

        tabView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        titleTextView=findViewById(R.id.titleTextView);
        subtitleTextView=findViewById(R.id.subTitleTextView);
        spinner = findViewById(R.id.spinnerTracks);
        navigationSeekBar=findViewById(R.id.navigationSeekBar);
        LinearLayout playbacklayout=findViewById(R.id.playbacklayout);
        BPMTextView=playbacklayout.findViewById(R.id.BPMTextView);
        playbackButton=playbacklayout.findViewById(R.id.playbutton);
        youtubeButton=playbacklayout.findViewById(R.id.youtubebutton);
        pageNumberTextView=findViewById(R.id.pageNumberTextView);
        AButton =findViewById(R.id.toggleAButton);
        BButton =findViewById(R.id.toggleBButton);
        waitBar=findViewById(R.id.waitbar);
        speedtrainerCheckBox=findViewById(R.id.speedtrainerCheckBox);

        //prepare for video
        videoView = findViewById(R.id.videoView);
        surfaceHolder = videoView.getHolder();
        videoView.setBaseSize(177,100);

        speedtrainerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSpeedTrainerChanged(isChecked, startTempo,endTempo, repeatNbr, stepTempo);
            }
        });

        // Must run before setSelection, which needs the adapter; item 0 is always the metronome,
        // so index 1 is the song's first track.
        loadTrackTypes(sourceRoot,songFolder+"/song.json");

        spinner.setSelection(1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String newtrackType=adapterView.getItemAtPosition(position).toString();
                stopMusic(null);
                // Reloads the json only for a different type, keeping the current speed
                // multiplier.
                if (newtrackType.compareTo(trackType) != 0){
                    trackType=newtrackType;
                    loadSongJson(sourceRoot, songFolder + "/song.json", trackType, true);
                }
                // The service loads the new track's file; video tracks also get the surface.
                if (playbackService.isAvailable() && !trackType.contains("midi")) {
                    playbackService.load(sourceRoot, songFolder + "/" + fileName, false,trackType.contains("video")? surfaceHolder:null);
                    audioState = 0;
                }

                if (trackType.contains("video")){
                    videoView.setVisibility(View.VISIBLE);
                }else videoView.setVisibility(View.GONE);
                //mediaplayer or other player - same starting point
                double[] loopPoints = findTracePosition(tabView.getATracePos(),tabView.getATracePage());
                // Loop times come from the A/B positions stored in the view, so restored points
                // apply to whichever track is chosen; unset points give 0.
                loopStart = (long) loopPoints[0];
                loopPoints = findTracePosition(tabView.getBTracePos(),tabView.getBTracePage());
                loopEnd = (long) loopPoints[0];

                startTime=loopStart;
                Log.d(getResources().getString(R.string.app_name),"New starttime = "+startTime);
                moveCursorTo((int)loopStart);
                tabView.resetScroll();

                zoomController.scrollBy(0,0);
                tabView.setShowPosition(0, false);

                // startTime first held loopStart for the cursor move; seekToTime now converts it
                // to the player's units.
                startTime = seekToTime(loopStart, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        navigationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {


            // true only between the start and end of a touch drag, so setProgress calls from
            // tracing outside a drag move nothing.
            boolean tracking=false;
            @Override

            public void onProgressChanged(SeekBar seekBar, int e, boolean fromtouch) {
                if (tracking) {
                    // While stopped or paused, dragging moves the cursor: progress 250 of a 200000
                    // ms track gives 50000 ms.
                    if (getPlayState() == 0 || audioState > 0) {
                        double normalized = ((double) e * audioDuration);
                        startTime=(int)(normalized / 1000.0);

                        moveCursorTo((int)(startTime));
                        tabView.setShowPosition(1,false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses playback and tracing; the release starts them again.
                tracking=true;
                pausePlayback();
                try {
                    handler.removeCallbacks(tracingTask);
                } catch (Exception e) {

                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking=false;
                int playtype=getPlayState();
                // On release the paused player seeks to the bar position and audioState becomes
                // 33, which keeps tracingTask from updating the bar or jumping loops for its next
                // two ticks.
                if (playtype==3){
                audioDuration = (long) playbackService.getDuration();
                //convert progress to new position
                double normalized = ((double) seekBar.getProgress() * audioDuration);
                playbackService.seekTo(normalized / 1000.0);

                playbackService.setPlaying(true);
                playbackButton.setImageResource(R.drawable.pausebutton);
                audioState=33;
                }
                if (playtype==1){

                    // Length in score time, as in onPrepared.
                    audioDuration=(long)(mediaPlayer.getDuration()*speedMultiplier);
                    double normalized;

                    // audioDuration was scaled by the multiplier above, so the MIDI and
                    // older-device branch divides it back out to get file time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !trackType.contains("midi")) {
                        normalized = ((double) seekBar.getProgress() * audioDuration);
                    } else {
                        normalized = ((double)seekBar.getProgress())*(audioDuration/speedMultiplier);
                    }

                    double progress = (normalized / 1000);

                    mediaPlayer.start();
                    playbackButton.setImageResource(R.drawable.pausebutton);
                    startTime=(int)progress;
                    mediaPlayer.seekTo((int)startTime);
                    audioState=33;
                }
                if (playtype==2 && audioDuration>0){
                    double normalized = ((double) seekBar.getProgress() * audioDuration);
                    audioState = 33;
                    // Metronome: backdates the clock to the chosen time; 50000 ms at multiplier 1
                    // sets startElapsedTime to now minus 49940 ms.
                    startElapsedTime = SystemClock.elapsedRealtime()-(long)(normalized/1000.0/speedMultiplier-60.0);
                    audioTrack.play();
                }
                if (playtype >0 || audioState >0){
                    handler.post(tracingTask);
                } else {
                    tabView.setShowPosition(3,false);
                }

            }
        });

        AButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets A at the cursor's snapped trace time on this page; a time of 0 means no
                // cursor, and A may not come after a set B.
                double[] eventResult=findTracePosition(tabView.getTracePos(),pageNumber);
                double newPlayTime=eventResult[0];
                Log.d(getResources().getString(R.string.app_name),"eventresult = "+tabView.getTracePos()+", new time = "+newPlayTime);


                if (newPlayTime==0) Toast.makeText(TabActivity.this,"Tap on the score to place cursor",Toast.LENGTH_LONG).show();
                else {

                    if (loopEnd>0) {
                        if (newPlayTime > loopEnd) {
                            Toast.makeText(TabActivity.this,R.string.ABeforeB, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    tabView.setATrace((int)eventResult[1],pageNumber);
                    tabView.invalidate();
                    loopStart = (long) newPlayTime;
                    if (playbackService.isAvailable()) playbackService.setLoopPoints(loopStart, -1);
                }
            }
        });

        BButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double[] eventResult=findTracePosition(tabView.getTracePos(),pageNumber);
                double newPlayTime=eventResult[0];
                Log.d(getResources().getString(R.string.app_name),"eventresult = "+tabView.getTracePos()+", new time = "+newPlayTime);

                if (newPlayTime==0) Toast.makeText(TabActivity.this,"Tap on the score to place cursor",Toast.LENGTH_LONG).show();
                else {
                    // B may not come before A.
                    if (newPlayTime < loopStart) {
                            Toast.makeText(TabActivity.this,R.string.BAfterA, Toast.LENGTH_LONG).show();
                            return;
                    }
                    tabView.setBTrace((int)eventResult[1],pageNumber);
                    tabView.invalidate();
                    loopEnd  = (long) newPlayTime;
                    if (playbackService.isAvailable()) {
                        playbackService.setLoopPoints(-1, loopEnd);
                    }
                }

            }
        });

        tabView.setAccentColor(ContextCompat.getColor(this.getBaseContext(), R.color.black));
        tabView.setOnTouchListener(touchGestureDetector);

        // Loaded before restorePreferences so saved speed and pitch override the song defaults.
        loadSongJson(sourceRoot, songFolder+"/song.json", trackType, false);
        restorePreferences(songFolder);
        updateBpmText((int)(Math.round(speedMultiplier*songBpm)));

        // The first page comes straight from pageFileNames[0]; pageNumber stays -1 until tracing
        // or a cursor move loads a page by number.
        loadPageImage(sourceRoot,songFolder+"/"+pageFileNames[0]);

        // The service gets the track file only for non-MIDI tracks; otherwise it is given the
        // bundled empty.mp3.
        if (playbackService.isAvailable() && !trackType.contains("midi")) {
            playbackService.load(sourceRoot, songFolder + "/" + fileName, false, trackType.contains("video")? surfaceHolder:null);
        }
        else playbackService.load("assets","empty.mp3", false, trackType.contains("video")? surfaceHolder:null);

        //load synchronization time
        audioLatencyMs = PreferenceManager.getDefaultSharedPreferences(this).getInt("syncms",0);

        smoothCursor= PreferenceManager.getDefaultSharedPreferences(this).getBoolean("smoothcursor",false);

        //load speedtrainer settings
        startTempo= PreferenceManager.getDefaultSharedPreferences(this).getInt("st_starttempo",50);
        endTempo = PreferenceManager.getDefaultSharedPreferences(this).getInt("st_endtempo",100);
        repeatNbr = PreferenceManager.getDefaultSharedPreferences(this).getInt("st_repeat",2);
        stepTempo = PreferenceManager.getDefaultSharedPreferences(this).getInt("st_steps",1);
    }

    private void updateTonalityText(){
        // Describes the transposition both ways round an octave, so +3 reads as 3 semitones up or
        // 9 down in the resource wording, then appends the transposed key from formatChordName; at
        // 0 only the key is shown.
        TextView tonalityTextView = findViewById(R.id.tonalityOffsetTextView);

        if (pitchSemitones >0) {
            tonalityTextView.setText(" * "+formatSemitoneOffset(pitchSemitones, getString(R.string.up))+", "+ getString(R.string.or)+" "+
                    formatSemitoneOffset(12-pitchSemitones,getString(R.string.down)));
        }

        if (pitchSemitones<0) {
            tonalityTextView.setText(" * "+formatSemitoneOffset(-pitchSemitones, getString(R.string.down))+", "+ getString(R.string.or)+" "+
                            formatSemitoneOffset(pitchSemitones+12, getString(R.string.up)));
        }

        if (pitchSemitones==0) tonalityTextView.setText("");

        tonalityTextView.setText(tonalityTextView.getText().toString()+". "+getString(R.string.tonality)+
                formatChordName(key, pitchSemitones));
    }

    /**
     * Reads the whole song json and sets tempo, metadata and page names, plus the selected track's
     * recording tempo, file name, offset and trace points. keepSpeedMultiplier keeps the current
     * multiplier; otherwise it starts at originalBpm/songBpm for the track. Any parse error ends
     * the load silently, leaving the later fields as they were.
     */
    private void loadSongJson(String songDir, String fileName, String trackDesc, boolean keepSpeedMultiplier) {
        // load the json file
        try {

            InputStream is;
            if (songDir.compareTo("assets") == 0) {
                is = getResources().getAssets().open(getResources().getString(R.string.songsdir)+"/"+fileName);
            } else {
                is = new FileInputStream(songDir + fileName);
            }

            StringBuilder buf=new StringBuilder();
            BufferedReader json=new BufferedReader(new InputStreamReader(is));
            String str;
            JSONObject data;

            while ((str=json.readLine()) != null) {
                buf.append(str);
            }
            json.close();

            data=new JSONObject(buf.toString());
            songBpm=data.getInt("bpm");
            originalBpm=songBpm;
            // Reset to 1 here, then set from the matching audio entry below.
            if (!keepSpeedMultiplier) speedMultiplier=1;
            String songname=data.getString("songname");
            titleTextView.setText(songname);
            String autor=data.getString("autor");
            subtitleTextView.setText(getString(R.string.inthestyleof)+" "+autor);

            shortText=data.getString("shorttext");
            longText=data.getString("longtext");
            category=data.getString("category");
            genre=data.getString("genre");
            try {
                key = data.getString("key");
            } catch (Exception e){
                key="C";
            }

            try {
                difficulty = data.getInt("difficulty");
            } catch (Exception e){
                difficulty = 5;
            }

            // Optional fields fall back to key C, difficulty 5 and a hidden video button.
            try {
                youtubeUrl = data.getString("youtube");
                youtubeButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                youtubeUrl = "";
                //invisible button if no video available
                youtubeButton.setVisibility(View.GONE);
            }

            JSONArray spinnerItemsArray=data.getJSONArray("audios");
            for(int i=0;i<spinnerItemsArray.length();i++) {
                JSONObject spinnerItem = spinnerItemsArray.getJSONObject(i);
                String type = spinnerItem.getString("type");
                Log.d(getResources().getString(R.string.app_name),"type "+type);
                // The matching audio entry supplies originalBpm, the media file and the offset:
                // offset 500 with recording 100 and score 120 BPM gives 416 ms.
                if (type.compareTo(trackDesc) == 0) {
                    originalBpm=spinnerItem.getInt("bpm");
                    if (!keepSpeedMultiplier) {
                        speedMultiplier=originalBpm/songBpm;
                    }
                    this.fileName=spinnerItem.getString("filename");
                    offsetMs = (int)(spinnerItem.getDouble("offset")*(originalBpm/songBpm));
                    // Here fileName is the json path parameter, which shadows the field just set
                    // through this.fileName; trace points come from the entry, or from that json
                    // if the entry has none.
                    loadTracePoints(songDir,fileName,spinnerItem);
                } else if (trackDesc.compareTo(getResources().getString(R.string.typetrack_metronome))==0) {
                    //the metronome uses the trace points of the song file
                    offsetMs = 0;
                    // For the metronome the first entry reaches this branch, loads the top-level
                    // tracepoints of the song json and ends the loop.
                    loadTracePoints(songDir,fileName,null);
                    break;
                }
            }

            // read the page image file names
            JSONArray pageArray=data.getJSONArray("pages");
            // pages[i].file fills pageFileNames[i]; at most 50 fit.
            for(int i=0;i<pageArray.length();i++) {
                JSONObject pagesItem = pageArray.getJSONObject(i);
                pageFileNames[i]=pagesItem.getString("file");

            }

            updateBpmText((int)(Math.round(speedMultiplier*songBpm)));

            Log.d("ipracticemymusic","JSON loaded compatible file");


        } catch (Exception e) {
            Log.d("ipraticemymusic","Error Parsing JSON file, probably not a compatible file");
        }
    }

    //load tracepoints from song json file
    //uses array passed or loads it from file
    private void loadTracePoints(String directory, String filename, JSONObject data){
        // Fills tracePoints from a json array of objects with x the screen position, y the time in
        // ms and p the page. Slots are allocated once and reused, so switching tracks overwrites
        // them in place. More than traceCapacity+1 points throw at the array bound, and the catch
        // keeps those already read.
        if (tracePoints == null){
            tracePoints = new TracePoint[traceCapacity+1];
        }
        JSONArray tracePointsArray = null;

        // An entry without its own tracepoints array falls back to reading the file.
        if (data != null) {
            try {
                tracePointsArray = data.getJSONArray("tracepoints");
            } catch (Exception e){
                data = null;
            }
        }

        try {
            if (data == null) {
                InputStream is;
                if (directory.compareTo("assets") == 0) {
                    is = getResources().getAssets().open(getResources().getString(R.string.songsdir) + "/" + filename);
                } else {
                    is = new FileInputStream(directory + filename);
                }

                StringBuilder buf=new StringBuilder();
                BufferedReader json=new BufferedReader(new InputStreamReader(is));
                String str;
                JSONObject localData;

                while ((str=json.readLine()) != null) {
                    buf.append(str);
                }
                json.close();
                localData=new JSONObject(buf.toString());
                tracePointsArray=localData.getJSONArray("tracepoints");
            }

            Log.d(getResources().getString(R.string.app_name),"json array len = "+tracePointsArray.length()+" "+trackType);
            int k=0;
            long lastTime=0;
            for(int j=0;j<tracePointsArray.length();j++) {
                JSONObject tracePoint=tracePointsArray.getJSONObject(j);
                int xpos=(int)tracePoint.getDouble("x");
                long newTime=(long)tracePoint.getDouble("y");
                // The length is extrapolated from the last gap: with the second-to-last point at
                // 95000 ms after one at 90000, audioDuration is 100000.
                if (j==tracePointsArray.length()-2){
                    audioDuration=newTime-lastTime+newTime;
                }
                int pagePoint = tracePoint.getInt("p");
                // maxPagesInSong only grows, even across tracks.
                if (pagePoint > maxPagesInSong) {
                    maxPagesInSong = pagePoint;
                }
                if (tracePoints[k]==null) {
                    tracePoints[k]=new TracePoint(xpos,newTime,pagePoint);
                } else tracePoints[k].set(xpos,newTime,pagePoint);

                k++;
                lastTime=newTime;
            }

        } catch (Exception e) {
            Log.d("ipraticemymusic","Error Parsing JSON file, probably not a compatible file "+filename);
            Log.d("ipraticemymusic",e.getMessage());
        }
    }


    //fill the track spinner with the audio types of the song json
    private void loadTrackTypes(String directory, String filename){
        // Fills the spinner: the metronome type first, then each audio type in json order. A parse
        // failure leaves only the metronome.
        List<String> spinnerArray =  new ArrayList<String>();

        spinnerArray.add(getResources().getString(R.string.typetrack_metronome));

        try {
            InputStream is;
            if (directory.compareTo("assets") == 0) {
                is = getResources().getAssets().open(getResources().getString(R.string.songsdir)+"/"+filename);
            } else {
                is = new FileInputStream(directory + filename);
            }



            StringBuilder buf=new StringBuilder();
            BufferedReader json=new BufferedReader(new InputStreamReader(is));
            String str;
            JSONObject data;

            while ((str=json.readLine()) != null) {
                buf.append(str);
            }
            json.close();

            data=new JSONObject(buf.toString());
            JSONArray spinnerItemsArray=data.getJSONArray("audios");
            for(int i=0;i<spinnerItemsArray.length();i++) {
                JSONObject spinnerItem = spinnerItemsArray.getJSONObject(i);
                String type = spinnerItem.getString("type");
                Log.d(getResources().getString(R.string.app_name),"type "+type);
                spinnerArray.add(type);
            }

        } catch (Exception e) {
            Log.d("ipraticemymusic","Error Parsing JSON file, probably not a compatible file");
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerArrayAdapter);

    }

    private void applyZoomScale(float newScale){
        // Zoom is the page's aspect scale times newScale, anchored at the origin, with the
        // viewport moved to the vertical middle.
        zoomController.zoomAt(tabView.getAspectQuotient().getScale() * newScale, 0, 0);
        zoomController.getViewport().setY(0.5f);
        zoomController.getViewport().notifyObservers();
    }

    //starts playback once the midi file has been written
    private final Runnable startPlaybackTask = new Runnable() {
        @Override
        public void run() {
            startPlayback(sourceRoot,songFolder+"/" + fileName);
        }
    };

    /**
     * Polled every 16 ms while a player is active. It works out playbackTime in trace time for the
     * active player, finds the trace segment holding it, loads a new page when the segment is
     * elsewhere, places the cursor, and at the loop end seeks back to loopStart and advances the
     * speed trainer.
     */
    private final Runnable tracingTask = new Runnable() {
        //used by audiotrack, mediaplayer and playback service
        @Override
        public void run() {

            if (metronomeOn) {
                //effectively pause if not playing
                if (audioState > 0 && audioState< 20) {
                    // audioState 1 to 19 means paused or just seeked: the clock is pinned to the
                    // current playbackTime so it does not advance.
                    startElapsedTime = SystemClock.elapsedRealtime()-(long)(playbackTime/speedMultiplier-60);
                } else {
                    // Running: 2000 ms since the reference at multiplier 0.5 gives (2000-60)*0.5 =
                    // 970 ms.
                    playbackTime = (long)((SystemClock.elapsedRealtime()-startElapsedTime-60)*speedMultiplier);
                }

                //this is measured in midi time
                if (playbackTime < 0) {
                    playbackTime = 0;
                }
            } else {
                if (getPlayState()==3) {
                    // This estimate is replaced below by one from the service position.
                    playbackTime = (long)((SystemClock.elapsedRealtime() - startElapsedTime)*(speedMultiplier*songBpm/originalBpm));
                    mediaPosition=((long)playbackService.getPosition());

                    if (audioState == 0) {
                        double progress = (mediaPosition*1000.0)/ playbackService.getDuration();
                        navigationSeekBar.setProgress((int) progress);
                    }
                } else {
                    playbackTime=SystemClock.elapsedRealtime()-startElapsedTime;
                }

                try {
                    if (mediaPlayer != null) {
                        // A released player throws here and the last position is kept.
                        mediaPosition = mediaPlayer.getCurrentPosition();
                        if (audioState == 0) {
                            double progress = (mediaPosition * 1000.0) / mediaPlayer.getDuration();
                            navigationSeekBar.setProgress((int) progress);
                        }
                    }
                } catch (Exception e){

                }
                double playTime;

                // Players that keep the file's own timing convert by originalBpm/songBpm: service
                // position 10000 with recording 100, score 120 and 50 ms latency at multiplier 1
                // gives 8333+50 = 8383. A MIDI file or older-device playback scales by the
                // multiplier instead: 4000 at 1.5 gives 6000.
                if (getPlayState()==3 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !trackType.contains("midi"))) {
                    playTime = mediaPosition*originalBpm/songBpm + audioLatencyMs*speedMultiplier;
                } else {
                    playTime=(mediaPosition+audioLatencyMs)*speedMultiplier;
                }

                playbackTime =(long)playTime;
            }

            // Same segment search as moveCursorTo; an exception falls back to the first segment.
            int j=0;
            try {
                do {
                    if (playbackTime >= tracePoints[j].getTime() + offsetMs && playbackTime < tracePoints[j + 1].getTime() + offsetMs) {
                        break;
                    }
                    j++;
                } while ((j < traceCapacity));
            } catch (Exception e) {
                //invalid timestamps or playtime value
                j = 0;
            }

            int newPage = tracePoints[j + 1].getPage();
            if (pageNumber!=newPage && newPage>0 && newPage<=100 ){
                loadPageNumber(sourceRoot, newPage);
                tabView.setTracePos(0);
                resetZoom(true);
                zoomController.scrollBy(0,0);
                tabView.setShowPosition(0, true);
                pageNumberTextView.setText(newPage+"/"+maxPagesInSong);
            }

            // Before the first segment the view gets position 1; past it, 3 while paused or
            // seeking and 2 while running.
            if (j==0) {
                tabView.setShowPosition(1, true);
            } else {
                if (audioState>0) {
                    tabView.setShowPosition(3, true);
                } else {
                    tabView.setShowPosition(2, true);
                }
            }

            int partialCursor;
            try {
                double rise = (tracePoints[j + 1].getX() - tracePoints[j].getX());
                long lesstime = tracePoints[j].getTime();
                long moretime = tracePoints[j + 1].getTime();

                double run = (moretime - lesstime);
                double slope = rise / run;

                // Rightward segments put the cursor on the left point or, with smoothCursor past
                // the first segment, interpolate: x 100 to 200 over 2000 to 3000 ms gives 150 at
                // 2500 ms with no offset. Other segments use the right point.
                if (slope > 0) {
                    if (smoothCursor && j > 0) {
                        //interpolate the cursor between both trace points
                        partialCursor = (int) (tracePoints[j].getX() + (double)(playbackTime - tracePoints[j].getTime()-offsetMs) * slope);
                    } else {
                        partialCursor=tracePoints[j].getX();
                    }
                } else {
                    partialCursor=tracePoints[j + 1].getX();
                }
            } catch (Exception e) {
                partialCursor=0;
            }

            // Seek marker decay: 33 becomes 23 on one tick, then 13 and at once 0 on the next, so
            // bar updates and loop jumps resume after two ticks.
            if (audioState>=20) audioState -= 10;
            if (audioState>=10 && audioState<20) {
                audioState=0;
            }

            // Rescheduled only while a player is active; the rest of this tick still runs.
            if (getPlayState()>0) {
               // Within 20 px of the page's right edge with pages left, the view is reset ahead of
               // the page turn.
               if (pageBitmap!=null) {
                   //reset the view when the cursor reaches the right edge of the page
                   if (partialCursor>pageBitmap.getWidth()-20 && pageNumber<maxPagesInSong) {
                       tabView.setTracePos(0);
                       resetZoom(true);
                       zoomController.scrollBy(0,0);
                       tabView.setShowPosition(0, true);
                   } else {
                       tabView.setTracePos(partialCursor);
                   }
               }
                handler.postDelayed(TabActivity.this.tracingTask,16);
            }

            //jump to loop start if required
            if (loopEnd<=0 && !metronomeOn) {
                // Without a B point only the service reports a loop end; the other players just
                // play on.
                if (getPlayState()!=3 || !playbackService.hasReachedLoopEnd()) return;
                startTime = seekToTime(loopStart, true);
            } else {
                // A metronome without B ends at audioDuration. No jump while seeking, before the
                // end, or when the trainer task already loops the metronome; otherwise the
                // overshoot is carried into the loop and the trainer advances once for this
                // repeat.
                long endtime = loopEnd;
                if (metronomeOn && loopEnd==0) {
                    endtime=audioDuration;
                }
                if (audioState != 0 || playbackTime < endtime || (speedTrainerOn && metronomeOn)) return;
                startTime = seekToTime(loopStart + (playbackTime - endtime), true);
                audioState = 0;
            }

            //rhythm trainer loops from start to end
            tickSpeedTrainer();
        }
    };
}
