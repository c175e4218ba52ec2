/*
 * A MIDI Program Change (status nibble C) that keeps its program number as the event's first data
 * value and leaves the second at 0.
 */
package net.raltenix.leff.midi.event;

public class ProgramChange extends ChannelEvent {

    public ProgramChange(long tick, long delta, int channel, int programNumber) {
        super(tick, delta, 0xC, channel, programNumber, 0);
    }

    public int getProgramNumber() {
        return value1;
    }

    public void setProgramNumber(int programNumber) {
        value1 = programNumber;
    }
}
