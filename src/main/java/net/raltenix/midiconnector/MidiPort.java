package net.raltenix.midiconnector;

import android.media.midi.MidiDeviceInfo;

/**
 * The port types of a MidiPortWrapper, as MidiDeviceInfo.PortInfo gives them: an INPUT port is
 * one the app sends to, an OUTPUT port one it receives from.
 */
public final class MidiPort {

    public static final int MIDI_PORT_TYPE_INPUT = MidiDeviceInfo.PortInfo.TYPE_INPUT;
    public static final int MIDI_PORT_TYPE_OUTPUT = MidiDeviceInfo.PortInfo.TYPE_OUTPUT;

    private MidiPort() {
    }
}
