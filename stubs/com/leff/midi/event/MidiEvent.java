package com.leff.midi.event;

/**
 * Stand-in for the MIDI library's event class: one javax.sound.midi event of a track.
 */
public class MidiEvent {

    protected final javax.sound.midi.MidiEvent event;

    public MidiEvent(javax.sound.midi.MidiEvent event) {
        this.event = event;
    }
}
