package com.leff.midi.event;

import javax.sound.midi.ShortMessage;

/**
 * Stand-in for the MIDI library's channel event class: an event with a channel.
 */
public class ChannelEvent extends MidiEvent {

    public ChannelEvent(javax.sound.midi.MidiEvent event) {
        super(event);
    }

    protected ShortMessage message() {
        return (ShortMessage) event.getMessage();
    }

    // The channel index, 0 to 15.
    public int getChannel() {
        return message().getChannel();
    }
}
