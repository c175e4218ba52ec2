package net.raltenix.midiconnector.miditools;

import android.media.midi.MidiDeviceInfo;

import java.util.Objects;

/**
 * One port of a MIDI device: the device, the port type (MidiDeviceInfo.PortInfo.TYPE_INPUT or
 * TYPE_OUTPUT) and the port index. Two wrappers are equal when all three are (devices compare by
 * id), so a wrapper from a fresh port list finds the connection made with an older one.
 */
public class MidiPortWrapper {

    private final MidiDeviceInfo deviceInfo;
    private final int type;
    private final int portIndex;

    public MidiPortWrapper(MidiDeviceInfo deviceInfo, int type, int portIndex) {
        this.deviceInfo = deviceInfo;
        this.type = type;
        this.portIndex = portIndex;
    }

    public MidiDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public int getType() {
        return type;
    }

    public int getPortIndex() {
        return portIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MidiPortWrapper)) return false;
        MidiPortWrapper other = (MidiPortWrapper) o;
        return deviceInfo.equals(other.deviceInfo) && type == other.type && portIndex == other.portIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceInfo.getId(), type, portIndex);
    }
}
