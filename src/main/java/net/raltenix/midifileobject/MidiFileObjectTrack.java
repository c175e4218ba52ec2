package net.raltenix.midifileobject;

/**
 * A track of the loaded song; the player skips the events of a disabled track
 */
public class MidiFileObjectTrack {

    private boolean appEnable = true;

    public boolean isAppEnable() {
        return appEnable;
    }
}
