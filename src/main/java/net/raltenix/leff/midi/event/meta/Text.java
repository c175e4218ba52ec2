/*
 * The general text meta event, type 01, holding its bytes as read.
 */
package net.raltenix.leff.midi.event.meta;

public class Text extends TextualMetaEvent {

    public Text(long tick, long delta, byte[] data) {
        super(tick, delta, 0x01, data);
    }
}
