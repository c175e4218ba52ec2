package net.raltenix.leff.midi.event;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One event of a MIDI track, at an absolute tick. Events sort by tick, and events of the same tick
 * keep the order in which they were made (file order when read), so a TreeSet holds them all.
 */
public abstract class MidiEvent implements Comparable<MidiEvent> {

    //Creation order, shared by all threads; it only breaks ties between events of one tick
    private static final AtomicLong SERIAL = new AtomicLong();

    private final long serial = SERIAL.getAndIncrement();
    private final long tick;
    private final long delta;

    protected MidiEvent(long tick, long delta) {
        this.tick = tick;
        this.delta = delta;
    }

    public long getTick() {
        return tick;
    }

    /**
     * Ticks since the event before it in its track, as read from the file
     */
    public long getDelta() {
        return delta;
    }

    @Override
    public int compareTo(MidiEvent other) {
        int byTick = Long.compare(tick, other.tick);
        return byTick != 0 ? byTick : Long.compare(serial, other.serial);
    }
}
