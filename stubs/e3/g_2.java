package e3;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;

/**
 * Stand-in for the MIDI library's note event class (g_2): a note-on or note-off event.
 */
public class g_2 extends b_2 {

    public g_2(MidiEvent event) {
        super(event);
    }

    // The note number.
    public int o() {
        return message().getData1();
    }

    // Sets the note number, 0 to 127.
    public void p(int note) {
        ShortMessage message = message();
        try {
            message.setMessage(message.getCommand(), message.getChannel(), note, message.getData2());
        } catch (InvalidMidiDataException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
