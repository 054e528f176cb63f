package com.leff.midi.event.meta;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;

import com.leff.midi.event.MidiEvent;

/**
 * Stand-in for the MIDI library's tempo event class: the set-tempo meta event.
 */
public class Tempo extends MidiEvent {

    public static final int TYPE = 0x51;

    public Tempo(javax.sound.midi.MidiEvent event) {
        super(event);
    }

    // Sets the tempo in beats per minute, stored as microseconds per quarter note.
    public void setBpm(float bpm) {
        // Rounds here; the library truncates the microseconds.
        int microseconds = Math.round(60000000 / bpm);
        byte[] data = {(byte) (microseconds >> 16), (byte) (microseconds >> 8), (byte) microseconds};
        try {
            ((MetaMessage) event.getMessage()).setMessage(TYPE, data, data.length);
        } catch (InvalidMidiDataException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
