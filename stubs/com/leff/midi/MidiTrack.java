package com.leff.midi;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;

/**
 * Stand-in for the MIDI library's track class: the events of one javax.sound.midi Track, each as
 * the event class of its kind.
 */
public class MidiTrack {

    private final List<MidiEvent> events = new ArrayList<>();

    public MidiTrack(Track track) {
        for (int i = 0; i < track.size(); i++) {
            javax.sound.midi.MidiEvent event = track.get(i);
            MidiMessage message = event.getMessage();
            if (message instanceof MetaMessage && ((MetaMessage) message).getType() == Tempo.TYPE) {
                events.add(new Tempo(event));
            } else if (message instanceof ShortMessage && isNote((ShortMessage) message)) {
                events.add(new NoteOn(event));
            } else if (message instanceof ShortMessage && message.getStatus() < 0xF0) {
                // Controller, program change and other channel messages stay a plain ChannelEvent
                // here, where the library gives each its own subclass.
                events.add(new ChannelEvent(event));
            } else {
                events.add(new MidiEvent(event));
            }
        }
    }

    private static boolean isNote(ShortMessage message) {
        return message.getCommand() == ShortMessage.NOTE_ON || message.getCommand() == ShortMessage.NOTE_OFF;
    }

    // The events in file order.
    public List<MidiEvent> getEvents() {
        return events;
    }
}
