package e3;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;

/**
 * Stand-in for the MIDI library's channel event class (b_2): an event with a channel.
 */
public class b_2 extends d_2 {

    public b_2(MidiEvent event) {
        super(event);
    }

    protected ShortMessage message() {
        return (ShortMessage) event.getMessage();
    }

    // The channel index, 0 to 15.
    public int l() {
        return message().getChannel();
    }
}
