package com.leff.midi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

/**
 * Stand-in for the MIDI library's file class, which can't be had here: reads and writes a
 * Standard MIDI File through the JDK's javax.sound.midi.
 */
public class MidiFile {

    private final Sequence sequence;
    private final List<MidiTrack> tracks = new ArrayList<>();

    public MidiFile(InputStream in) throws IOException {
        try {
            sequence = MidiSystem.getSequence(new BufferedInputStream(in));
        } catch (InvalidMidiDataException e) {
            throw new IOException(e);
        }
        for (Track track : sequence.getTracks()) {
            tracks.add(new MidiTrack(track));
        }
    }

    public MidiFile(File file) throws IOException {
        this(new FileInputStream(file));
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public List<MidiTrack> getTracks() {
        return tracks;
    }

    // Writes the file, with its changed events, as type 1 (type 0 for a single track).
    public void writeToFile(File file) throws IOException {
        // The type follows the track count here; the library keeps the type it read.
        MidiSystem.write(sequence, tracks.size() > 1 ? 1 : 0, file);
    }
}
