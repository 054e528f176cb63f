package com.leff.midi.event;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

/**
 * Stand-in for the MIDI library's note event class. Here note-off events come as this class too,
 * so a transposed note is also released at its new number.
 */
public class NoteOn extends ChannelEvent {

    public NoteOn(javax.sound.midi.MidiEvent event) {
        super(event);
    }

    public int getNoteValue() {
        return message().getData1();
    }

    // Sets the note number, 0 to 127.
    public void setNoteValue(int note) {
        ShortMessage message = message();
        try {
            message.setMessage(message.getCommand(), message.getChannel(), note, message.getData2());
        } catch (InvalidMidiDataException e) {
            // Throws outside 0 to 127; the library stores unchecked.
            throw new IllegalArgumentException(e);
        }
    }
}
