package f3;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;

import e3.d_2;

/**
 * Stand-in for the MIDI library's tempo event class (n_2): the set-tempo meta event.
 */
public class n_2 extends d_2 {

    public static final int TYPE = 0x51;

    public n_2(MidiEvent event) {
        super(event);
    }

    // Sets the tempo in beats per minute, stored as microseconds per quarter note.
    public void n(float bpm) {
        int microseconds = Math.round(60000000 / bpm);
        byte[] data = {(byte) (microseconds >> 16), (byte) (microseconds >> 8), (byte) microseconds};
        try {
            ((MetaMessage) event.getMessage()).setMessage(TYPE, data, data.length);
        } catch (InvalidMidiDataException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
