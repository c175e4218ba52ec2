package net.raltenix.leff.midi.event;

/**
 * A one-byte system real-time message (F8 clock, FA start, FB continue, FC stop...). It is only
 * met on MIDI connections, never in a file.
 */
public class ExpandedEvent extends MidiEvent {

    private final int id;

    public ExpandedEvent(long tick, long delta, int id) {
        super(tick, delta);
        this.id = id;
    }

    /**
     * The status byte, 0xF8..0xFF
     */
    public int getId() {
        return id;
    }
}
