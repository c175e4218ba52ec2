/*
 * Wraps one MidiFilePlayer built in onCreate and passes each control and query call straight to
 * it, so clients that bind through MidiFilePlayerServiceBinder reach the player only through this
 * object. onCreate reads two lyrics layout values from the default shared preferences, falling
 * back to integer resources, before it constructs the player. Both load methods stop playback
 * first with fromUser true and then hand the stream or path to the player; onDestroy stops it the
 * same way. Every method needs onCreate to have run, because the player field stays null until
 * then.
 */
package net.raltenix.midi_file_player_service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import androidx.preference.PreferenceManager;

import java.io.InputStream;

import net.raltenix.leff.midi.MidiFile;
import net.raltenix.midifileobject.MidiFileObject;
import net.raltenix.midifileobject.MidiFileObjectKeySignature;
import net.raltenix.midifileplayer.R;

/**
 * Bound service owning the app's one MidiFilePlayer, so the song keeps playing while screens
 * come and go. Its listener gets the player's callbacks, on the player's scheduler thread.
 */
public class MidiFilePlayerService extends Service {

    /**
     * One binder is returned to every client, and its getService hands out this same service
     * instance.
     */
    private final IBinder binder = new MidiFilePlayerServiceBinder();
    /**
     * Set once in onCreate and never replaced, so all clients share the same song, position and
     * settings.
     */
    private MidiFilePlayer midiFilePlayer;

    public class MidiFilePlayerServiceBinder extends Binder {
        public MidiFilePlayerService getService() {
            return MidiFilePlayerService.this;
        }
    }

    /**
     * An empty subtype so that screens can implement the listener through the service type; any
     * instance is passed unchanged to the player.
     */
    public interface OnSomethingListener extends MidiFilePlayer.OnSomethingListener {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //The lyrics layout settings the song model splits lines with
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored preference value wins, and the resource integer is used only when nothing has
        // been saved under the key.
        int lyricsLineMaxSize = preferences.getInt(getString(R.string.prefs_lyrics_line_max_size),
                getResources().getInteger(R.integer.default_lyrics_line_max_size));
        int lyricsBlockMaxLines = preferences.getInt(getString(R.string.prefs_lyrics_block_max_lines),
                getResources().getInteger(R.integer.default_lyrics_block_max_lines));

        // The two layout values reach the player only here, as constructor arguments.
        midiFilePlayer = new MidiFilePlayer(lyricsLineMaxSize, lyricsBlockMaxLines);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stopped as by the user, so ending the service is not handled like the song reaching its
        // natural end.
        midiFilePlayer.stopPlaying(true, "MidiFilePlayerService.onDestroy()");
        super.onDestroy();
    }

    public void setOnSomethingListener(OnSomethingListener listener) {
        midiFilePlayer.setOnSomethingListener(listener);
    }

    public MidiFileObject getMidiFileObject() {
        return midiFilePlayer.getMidiFileObject();
    }

    public MidiFile getMidiFile() {
        return midiFilePlayer.getMidiFile();
    }

    /**
     * Loads a song from a stream; a file uri gives the song its path. Playback is stopped first as
     * by the user, so the end of the old song does not count as a natural end (auto next).
     */
    public boolean loadMidiFile(InputStream inputStream, Uri uri, boolean autoStart, String from) {
        midiFilePlayer.stopPlaying(true, from);
        // Only a uri with the file scheme yields a path, for example one whose path is
        // /music/a.mid. For other schemes, or a null uri, path is null and the uri alone
        // identifies the song.
        String path = uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
        return midiFilePlayer.loadMidiFile(inputStream, path, uri, autoStart, null);
    }

    public boolean loadMidiFile(String path, boolean autoStart, String from) {
        // Returns before stopping, so a null path leaves the current song playing and untouched.
        if (path == null) {
            return false;
        }
        midiFilePlayer.stopPlaying(true, from);
        return midiFilePlayer.loadMidiFile(path, autoStart, null);
    }

    public boolean startPlaying(boolean startTempo) {
        return midiFilePlayer.startPlaying(startTempo);
    }

    public boolean continuePlaying() {
        return midiFilePlayer.continuePlaying();
    }

    public boolean stopPlaying(boolean fromUser) {
        // The reason string names this method for the player's stop call, the way the load methods
        // pass their caller's from.
        return midiFilePlayer.stopPlaying(fromUser, "MidiFilePlayerService.stopPlaying()");
    }

    public boolean isPlaying() {
        return midiFilePlayer.isPlaying();
    }

    public void resetSong(String reason) {
        midiFilePlayer.resetSong(reason);
    }

    public void panic() {
        midiFilePlayer.panic();
    }

    /**
     * Moves playback to the tick; applied by the player's next run
     */
    public void seek(long tick) {
        midiFilePlayer.seek(tick);
    }

    public float getSpeed() {
        return midiFilePlayer.getSpeed();
    }

    public void setSpeed(float speed) {
        midiFilePlayer.setSpeed(speed);
    }

    public int getPitch() {
        return midiFilePlayer.getPitch();
    }

    public void setPitch(int pitch) {
        midiFilePlayer.setPitch(pitch);
    }

    public boolean getLoop() {
        return midiFilePlayer.getLoop();
    }

    public void setLoop(boolean loop) {
        midiFilePlayer.setLoop(loop);
    }

    public void setMarkersEnable(boolean markersEnable) {
        midiFilePlayer.setMarkersEnable(markersEnable);
    }

    /**
     * -1 for none, as the controls read it
     */
    public float getLoopMarkerStartTick() {
        return midiFilePlayer.getLoopMarkerStartTick();
    }

    public void setLoopMarkerStartTick(long tick) {
        midiFilePlayer.setLoopMarkerStartTick(tick);
    }

    public float getLoopMarkerEndTick() {
        return midiFilePlayer.getLoopMarkerEndTick();
    }

    public void setLoopMarkerEndTick(long tick) {
        midiFilePlayer.setLoopMarkerEndTick(tick);
    }

    public void setChannelEnable(int channel, boolean enable) {
        midiFilePlayer.setChannelEnable(channel, enable);
    }

    public void setChannelProgram(int channel, String soundFontPath, short bank, short program) {
        midiFilePlayer.setChannelProgram(channel, soundFontPath, bank, program);
    }

    public long getTickIndex() {
        return midiFilePlayer.getTickIndex();
    }

    public float getPlayingBpm() {
        return midiFilePlayer.getPlayingBpm();
    }

    public int getTimeSignatureNumerator() {
        return midiFilePlayer.getTimeSignatureNumerator();
    }

    public int getTimeSignatureRealDenominator() {
        return midiFilePlayer.getTimeSignatureRealDenominator();
    }

    public MidiFileObjectKeySignature getPlayingKeySignature() {
        return midiFilePlayer.getPlayingKeySignature();
    }

    public int getPlayingKeySignatureKeyPitched() {
        return midiFilePlayer.getPlayingKeySignatureKeyPitched();
    }
}
