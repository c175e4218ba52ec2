/*
 * A control change message (status Bn): value1 is the controller number, value2 its value, which
 * setValue changes in place.
 */
package net.raltenix.leff.midi.event;

public class Controller extends ChannelEvent {

    public Controller(long tick, long delta, int channel, int controllerType, int value) {
        super(tick, delta, 0xB, channel, controllerType, value);
    }

    public int getControllerType() {
        return value1;
    }

    public int getValue() {
        return value2;
    }

    public void setValue(int value) {
        value2 = value;
    }
}
