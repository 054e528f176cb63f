package d3;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import e3.d_2;
import e3.g_2;
import f3.n_2;

/**
 * Stand-in for the MIDI library's track class (b_2): the events of one javax.sound.midi Track,
 * each as the event class of its kind.
 */
public class b_2 {

    private final List<d_2> events = new ArrayList<>();

    public b_2(Track track) {
        for (int i = 0; i < track.size(); i++) {
            MidiEvent event = track.get(i);
            MidiMessage message = event.getMessage();
            if (message instanceof MetaMessage && ((MetaMessage) message).getType() == n_2.TYPE) {
                events.add(new n_2(event));
            } else if (message instanceof ShortMessage && isNote((ShortMessage) message)) {
                events.add(new g_2(event));
            } else if (message instanceof ShortMessage && message.getStatus() < 0xF0) {
                events.add(new e3.b_2(event));
            } else {
                events.add(new d_2(event));
            }
        }
    }

    private static boolean isNote(ShortMessage message) {
        return message.getCommand() == ShortMessage.NOTE_ON || message.getCommand() == ShortMessage.NOTE_OFF;
    }

    // The events in file order.
    public List<d_2> b() {
        return events;
    }
}
