package net.raltenix.leff.midi.event;

/**
 * A system exclusive event of a file: status F0 (a message, its bytes after F0) or F7 (bytes sent
 * as they are).
 */
public class SystemExclusiveEvent extends MidiEvent {

    private final int status;
    private final byte[] data;

    public SystemExclusiveEvent(long tick, long delta, int status, byte[] data) {
        super(tick, delta);
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }
}
