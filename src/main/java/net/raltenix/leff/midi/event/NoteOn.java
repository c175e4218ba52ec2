/*
 * A note-on message (status 9n): value1 is the note, value2 the velocity. The four-argument
 * constructor sets delta to 0, and setNoteValue changes the note in place.
 */
package net.raltenix.leff.midi.event;

public class NoteOn extends ChannelEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        this(tick, 0, channel, note, velocity);
    }

    public NoteOn(long tick, long delta, int channel, int note, int velocity) {
        super(tick, delta, 0x9, channel, note, velocity);
    }

    public int getNoteValue() {
        return value1;
    }

    public void setNoteValue(int noteValue) {
        value1 = noteValue;
    }

    public int getVelocity() {
        return value2;
    }
}
