package e3;

import javax.sound.midi.MidiEvent;

/**
 * Stand-in for the MIDI library's event class (d_2): one javax.sound.midi event of a track.
 */
public class d_2 {

    protected final MidiEvent event;

    public d_2(MidiEvent event) {
        this.event = event;
    }
}
