package net.raltenix.midifileobject;

/**
 * One of the 16 MIDI channels of the loaded song: what the file holds, the user's settings for it
 * (app...) and what is playing on it now (appPlaying...)
 */
public class MidiFileObjectChannel {

    //From the file
    byte programNumber = -1;
    int noteOnCount = 0;

    //User settings
    private boolean appEnable = true;
    private short appVolume = 127;
    private int appProgramNumber = -1;
    private short appProgramBank = 0;
    private String appProgramSoundFontPath;

    //Playing state
    private byte appPlayingProgramNumber = -1;
    private short appPlayingVolume = 100;
    private short appPlayingExpression = 127;
    private int appPlayingNotesOnCount = 0;
    private final boolean[] appPlayingNotesOn = new boolean[128];

    /**
     * First program the file gives the channel, or -1 when it gives none
     */
    public byte getProgramNumber() {
        return programNumber;
    }

    /**
     * NoteOn events (velocity above 0) of the channel in the file
     */
    public int getNoteOnCount() {
        return noteOnCount;
    }

    public boolean isAppEnable() {
        return appEnable;
    }

    public void setAppEnable(boolean appEnable) {
        this.appEnable = appEnable;
    }

    /**
     * User volume 0..127
     */
    public short getAppVolume() {
        return appVolume;
    }

    public void setAppVolume(short appVolume) {
        this.appVolume = appVolume;
    }

    /**
     * Program chosen by the user; negative keeps the file's program
     */
    public int getAppProgramNumber() {
        return appProgramNumber;
    }

    public void setAppProgramNumber(int appProgramNumber) {
        this.appProgramNumber = appProgramNumber;
    }

    public void setAppProgramBank(short appProgramBank) {
        this.appProgramBank = appProgramBank;
    }

    public void setAppProgramSoundFontPath(String appProgramSoundFontPath) {
        this.appProgramSoundFontPath = appProgramSoundFontPath;
    }

    public void setAppPlayingProgramNumber(byte appPlayingProgramNumber) {
        this.appPlayingProgramNumber = appPlayingProgramNumber;
    }

    /**
     * Last channel volume (CC 7) played, 100 (the General MIDI default) before any
     */
    public short getAppPlayingVolume() {
        return appPlayingVolume;
    }

    public void setAppPlayingVolume(short appPlayingVolume) {
        this.appPlayingVolume = appPlayingVolume;
    }

    public short getAppPlayingExpression() {
        return appPlayingExpression;
    }

    public void setAppPlayingExpression(short appPlayingExpression) {
        this.appPlayingExpression = appPlayingExpression;
    }

    public int getAppPlayingNotesOnCount() {
        return appPlayingNotesOnCount;
    }

    public void setAppPlayingNotesOnCount(int appPlayingNotesOnCount) {
        this.appPlayingNotesOnCount = appPlayingNotesOnCount;
    }

    public boolean[] getAppPlayingNotesOn() {
        return appPlayingNotesOn;
    }

    /**
     * Channel volume (CC 7 value) to send: the playing volume scaled by the main and user volumes,
     * 127 × 127 = 16129 keeping it in 0..127
     */
    public int getVolumeCalculate(int mainVolume) {
        return mainVolume * appVolume * appPlayingVolume / 16129;
    }
}
