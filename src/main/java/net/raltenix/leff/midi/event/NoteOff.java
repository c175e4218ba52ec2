/*
 * A note-off message (status 8n): value1 is the note, value2 the release velocity. The
 * four-argument constructor sets delta to 0, and setNoteValue changes the note in place.
 */
package net.raltenix.leff.midi.event;

public class NoteOff extends ChannelEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        this(tick, 0, channel, note, velocity);
    }

    public NoteOff(long tick, long delta, int channel, int note, int velocity) {
        super(tick, delta, 0x8, channel, note, velocity);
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
