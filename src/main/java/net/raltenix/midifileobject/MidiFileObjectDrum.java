package net.raltenix.midifileobject;

/**
 * One drum sound of channel 9, indexed by its note number
 */
public class MidiFileObjectDrum {

    int notesCount = 0;
    private boolean appEnable = true;
    private boolean appPlayingNoteOn = false;
    private int appPlayingNoteOnCount = 0;

    /**
     * NoteOn events (velocity above 0) of this drum in the file
     */
    public int getNotesCount() {
        return notesCount;
    }

    public boolean isAppEnable() {
        return appEnable;
    }

    public void setEnable(boolean enable) {
        appEnable = enable;
    }

    public void setAppPlayingNoteOn(boolean appPlayingNoteOn) {
        this.appPlayingNoteOn = appPlayingNoteOn;
    }

    public void setAppPlayingNoteOnCount(int count) {
        appPlayingNoteOnCount = count;
    }

    public void removeAppPlayingNoteOnCount(int count) {
        appPlayingNoteOnCount = Math.max(0, appPlayingNoteOnCount - count);
    }
}
