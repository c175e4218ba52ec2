package net.raltenix.midi_file_player_service;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.raltenix.leff.midi.MidiFile;
import net.raltenix.leff.midi.event.ChannelEvent;
import net.raltenix.leff.midi.event.Controller;
import net.raltenix.leff.midi.event.MidiEvent;
import net.raltenix.leff.midi.event.NoteOff;
import net.raltenix.leff.midi.event.NoteOn;
import net.raltenix.leff.midi.event.PitchBend;
import net.raltenix.leff.midi.event.ProgramChange;
import net.raltenix.leff.midi.event.meta.KeySignature;
import net.raltenix.leff.midi.event.meta.MetaEvent;
import net.raltenix.leff.midi.event.meta.Tempo;
import net.raltenix.leff.midi.event.meta.TimeSignature;
import net.raltenix.midifileobject.MidiFileObject;
import net.raltenix.midifileobject.MidiFileObjectBpm;
import net.raltenix.midifileobject.MidiFileObjectChannel;
import net.raltenix.midifileobject.MidiFileObjectKeySignature;
import net.raltenix.midifileobject.MidiFileObjectTimeSignature;

public class MidiFilePlayer {

    /**
     * Each scheduler run advances playback by TickStep ticks, worked out as this period divided by
     * the length of one tick. At 120 bpm (mpqn 500000) with resolution 480 and speed 1, one tick
     * lasts 1.0417 ms, so TickStep is about 8.64.
     */
    private static final int DEFAULT_SLEEP_TIME_MILLI = 9; //Scheduler period in milliseconds

    private MidiFile midiFile;
    private MidiFilePlayerRunnable runnable;
    private long TickIndex = 0;
    private float TickStep;
    private ScheduledExecutorService scheduler = null;
    private Thread schedulerThread = null;
    private int playingMpqn;
    // 'speed' is a bpm coefficient: 1.0 plays the MIDI file with the BPM it was written with.
    // It is applied on top of the tempo given by the MIDI META EVENT 'TEMPO' events.
    private float speed = 1.0f;
    private int pitch = 0;
    private boolean loop = false;
    private boolean markersEnable = true;
    private long loopMarkerStartTick = -1;
    private long loopMarkerEndTick = -1;
    private long[] tracksLastTick;
    private MidiEvent[] tracksLastEvents;
    private ArrayList<Iterator<MidiEvent>> tracksEventsIterators = new ArrayList<>();
    private long mPlayingTimeSignatureTickIndex = 0;
    private int mTimeSignatureDenominator = 0;
    private int mTimeSignatureNumerator = 0;
    private int mTimeSignatureDivision = 0;
    private int mTimeSignatureRealDenominator = 0;
    private int mTimeSignatureMeter = 0;
    private int mPlayingBarNumberOfTick;
    private MidiFileObjectKeySignature playingKeySignature;
    private float playingBpm;
    private int mStartTempoBeatDurationMilli;
    private MidiFileObject midiFileObject;

    private OnSomethingListener onSomethingListener = null;
    private long setPlayerPosition = -1; // -1 to disable this option,
                                         // >= 0 for set position

    public MidiFilePlayer(int lyricsLineMaxSize, int lyricsBlockMaxLines) {

        //Create midi file object
        midiFileObject = new MidiFileObject();

        //Set lyrics params
        midiFileObject.setLyricsStartRatio(4f);
        midiFileObject.setLyricsEndRatio(8f);
        midiFileObject.setLyricsLineMaxSize(lyricsLineMaxSize);
        midiFileObject.setLyricsBlockMaxLines(lyricsBlockMaxLines);
    }


    public boolean loadMidiFile(String path, boolean startPlaying, String lyricsSubtitlesPath) {

        //Create determined midiFile object
        File midiFile = new File(path);

        //If file exists
        if(midiFile.exists()) {

            //Create inputStream
            try (InputStream inputStream = new FileInputStream(midiFile)) {
                return loadMidiFile(inputStream, path, Uri.fromFile(midiFile), startPlaying, lyricsSubtitlesPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Load a midi file from an input stream
     */
    public boolean loadMidiFile(InputStream _inputStream,
                             String path,
                             Uri uri,
                             boolean startPlaying,
                             String lyricsSubtitlesPath) {

        //Init vars
        boolean fileLoaded = false;

        // Playback stops before the new file replaces midiFile and its iterators, which the
        // scheduler thread reads.
        stopPlaying(false, "MidiFilePlayer.loadMidiFile()");

        //If input stream
        if(_inputStream != null) {

            //Create byteArrayOutputStream
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // read the input stream into the byte array
            int readBuffer;

            //Read file
            try {
                byte[] buffer = new byte[1024];
                // Reads until end of stream. An IOException keeps the bytes read so far, and
                // parsing goes ahead with them.
                while ((readBuffer = _inputStream.read(buffer)) > -1) {
                    byteArrayOutputStream.write(buffer, 0, readBuffer);
                }
                byteArrayOutputStream.flush();

            //Read file error
            } catch (IOException e) {
                e.printStackTrace();
            }

            //Create one midiFile object
            ByteArrayInputStream midiFileIS = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            //Create another second inputStream for midiLib lib
            ByteArrayInputStream midiFileObjectIS = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            //Load midiFile using midiLib lib
            try {
                midiFile = new MidiFile(midiFileIS);
                fileLoaded = true;

            } catch (IOException e) {
                e.printStackTrace();
                // When parsing fails, the midiFile field keeps the file that was loaded before.
                fileLoaded = false;
            }

            //If fileLoaded file
            if(fileLoaded) {

                //If input stream
                if (_inputStream != null) {
                    //If midiFileInfo
                    if (midiFileObject != null) {

                        //Get uri string
                        String uriStr = null;
                        if(uri != null) {
                            uriStr = uri.toString();
                        }

                        //Load midiFileInfo
                        fileLoaded = midiFileObject.loadSong(midiFileObjectIS, path, uriStr);

                        //If error
                        if (!fileLoaded) {
                            Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() midiFileObject fileLoaded: " + false);
                        }

                    } else {
                        Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() activity.midiFileInfo IS NULL");
                    }

                } else {
                    Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() _inputStream IS NULL");
                }

            //If not loaded
            } else {
                Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() file NOT LOADED");
            }

            //If no tracks found
            if (midiFileObject.Tracks == null) {
                Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() tracks is NULL in " + path);

            } else if (midiFileObject.Tracks.length <= 0) {
                Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() NO TRACK found in " + path);
            }

            //Reset
            this.resetSong("MidiFilePlayer::loadMidiFile()");

            //If need to start playing
            if(startPlaying && fileLoaded) {
                startPlaying(false);
            }

            //If listener
            if(onSomethingListener != null) {
                // The listener receives false if either parser failed.
                onSomethingListener.onMidiFileLoaded(path, uri, fileLoaded);
            }

        } else {
            Log.e("Volcano", "Volcano MidiFilePlayer.loadMidiFile() inputStream IS NULL");
        }

        return fileLoaded;
    }

    public void resetSong(String reason) {

        // Nothing is reset until the song object reports it is loaded.
        if (!midiFileObject.isLoaded()) {
            return;
        }

        //Reset tracks iterator, as we will be using iterator
        resetTracksIterators();

        // Set Tick to start or loop value
        long _loopTick = 0;

        // With markers enabled, the song restarts at the loop start marker instead of tick 0.
        if (markersEnable && loopMarkerStartTick >= 0) {
            _loopTick = loopMarkerStartTick;
        }

        seekEffective(_loopTick);

        //Reset playing notes
        for (MidiFileObjectChannel v: getMidiFileObject().Channels) {
            // Playing-note counts start from zero on every reset.
            v.setAppPlayingNotesOnCount(0);
        }
    }

    private void resetTracksIterators() {

        //Check iterators
        if(midiFile != null) {

            //If tracks
            if(midiFile.getTracks().size() > 0) {
                // There is one iterator per track of midiFile, while the tick and event arrays are
                // sized by midiFileObject.Tracks. The run loop indexes all of them with the same i,
                // so both parsers must report the same track count.
                tracksEventsIterators = new ArrayList<>();

                //Create tracks iterators
                for(int i = 0; i < midiFile.getTrackCount(); i++) {
                    tracksEventsIterators.add(midiFile.getTracks().get(i).getEvents().iterator());
                }

                //Set tracks events notes
                if(midiFileObject.Tracks != null) {
                    tracksLastTick = new long[midiFileObject.Tracks.length];
                    tracksLastEvents = new MidiEvent[midiFileObject.Tracks.length];

                } else {
                    tracksLastTick = null;
                    tracksLastEvents = null;
                }

                //Set tracks last events tick
                if(tracksLastTick != null) {
                    for (int i = 0; i < tracksLastTick.length; i++) {
                        // A tick of -1 means no event has been fetched for this track yet.
                        tracksLastTick[i] = -1;
                    }
                }
            } else {
                // With no tracks, the previous iterators and arrays are kept.
                Log.d("Volcano", "Volcano MainActivity::resetSong NO tracks: " + midiFile.getTracks().size());
            }
        }
    }

    boolean startPlaying(boolean startByTempo) {

        //If not started yet
        if(!isPlaying()) {

            //Create runnable
            runnable = new MidiFilePlayerRunnable();

            //Reset song
            resetSong("MidiFilePlayer:::startPlaying()");

            //Get start bpm
            float startBpm = 60; //Default value
            // The first tempo entry of the file is the starting bpm, or 60 when there is none.
            if(midiFileObject.Bpms != null && midiFileObject.Bpms.size() > 0) {
                startBpm = midiFileObject.Bpms.get(0).getBpm();
            }

            //Start runnable
            runnable.start(startByTempo, startBpm);

            return true;
        }

        return false;
    }

    /**
     * Stop song
     */
    boolean stopPlaying(boolean fromUser, String reason) {
        if(midiFileObject == null) {
            Log.d("Volcano", "Volcano MidiFilePlayer::stopSong() midiFileObject is null");
        }

        //If scheduler
        if(scheduler != null) {

            //Stop scheduler, and wait for a run in progress, unless this is that run
            scheduler.shutdown();
            if (Thread.currentThread() != schedulerThread) {
                try {
                    scheduler.awaitTermination(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            scheduler = null;

            //If listener
            if(onSomethingListener != null) {
                onSomethingListener.onStopPlaying(fromUser);
            }
        }

        //Reset song bpm to initial file bpm
        playingBpm = 60f; //Set default value
        if(midiFileObject.Bpms != null && midiFileObject.Bpms.size() > 0) {
            playingBpm = midiFileObject.Bpms.get(0).getBpm();
        }

        //Reset to initial bpm value
        mStartTempoBeatDurationMilli = (int) ((60 / (playingBpm * speed)) * 1000.0f);

        return true;
    }

    /**
     * To continue in case we paused play
     */
    public boolean continuePlaying() {
        //If not scheduler
        if(scheduler == null) {

            //Get start bpm
            float startBpm = 60; //Default value
            if(midiFileObject.Bpms != null && midiFileObject.Bpms.size() > 0) {
                startBpm = midiFileObject.Bpms.get(0).getBpm();
            }

            //Create runnable
            runnable = new MidiFilePlayerRunnable();

            //Continue
            runnable.start(false, startBpm);

            //If listener
            if(onSomethingListener != null) {
                onSomethingListener.onContinuePlaying();
            }

            return true;
        }

        return false;
    }

    public boolean isPlaying() {
        return isSchedulerRunning();
    }

    public boolean isSchedulerRunning() {
        return scheduler != null;
    }

    /**
     * Set Player position (we must seek effectively during the running
     * instead of here)
     */
    void seek(long tickIndex) {
        // The position is applied by run() on the scheduler thread, where the track iterators are
        // walked. Until a run handles it, the request stays pending, and nothing else in run()
        // happens while it is pending.
        setPlayerPosition = tickIndex;
    }

    /**
     * Effectively set player position
     */
    void seekEffective(long playerPosition) {

        //When seeking backwards, restart the tracks iterators from the beginning
        if (playerPosition < TickIndex) {
            // Iterators only move forward, so a backward seek must restart every track from its
            // first event.
            resetTracksIterators();
        }

        TickIndex = 0;

        //Get tracks events
        //If tracks
        if(midiFileObject != null && midiFileObject.Tracks != null) {
            for (int trackIndex = 0; trackIndex < midiFileObject.Tracks.length; trackIndex++) {

                // A forward seek starts from the event still pending on the track, which its
                // iterator has already passed.
                MidiEvent event = tracksLastEvents[trackIndex];
                long eventTick = tracksLastTick[trackIndex];
                boolean foundEvent = event != null && eventTick >= playerPosition;

                //Advance to the first event at or after the position
                while (tracksEventsIterators.get(trackIndex).hasNext() && !foundEvent) {
                    event = tracksEventsIterators.get(trackIndex).next();

                    // Events before the position are skipped without being sent. The first one at
                    // or after it is left pending. Tempo, time signature and key state are taken
                    // from the lookups below instead.
                    if (event.getTick() >= playerPosition) {
                        foundEvent = true;
                    }
                    eventTick = event.getTick();
                }

                //Set new values
                tracksLastTick[trackIndex] = eventTick;
                tracksLastEvents[trackIndex] = event;
            }
        }

        TickIndex = playerPosition;

        //Search bpm
        MidiFileObjectBpm bpmObject = midiFileObject.findBpm((int) playerPosition);
        if(bpmObject != null) {
            playingBpm = bpmObject.getBpm();
            playingMpqn = bpmObject.getMpqn();
            // Same TickStep rule as in the run loop: 9 ms divided by the tick duration, scaled by
            // speed. Speed 2 doubles the ticks per run.
            TickStep = ((float) DEFAULT_SLEEP_TIME_MILLI / (bpmObject.getTickDurationMilli() / speed));
        }

        //Search timeSignature
        MidiFileObjectTimeSignature timeSignatureObject =
                midiFileObject.findTimeSignature((int) playerPosition);
        if(timeSignatureObject != null) {
            mPlayingTimeSignatureTickIndex = timeSignatureObject.getTick();
            mTimeSignatureNumerator = timeSignatureObject.getNumerator();
            mTimeSignatureRealDenominator = timeSignatureObject.getRealDenominator();

            //Set number of Tick in 1 bar
            if (mTimeSignatureRealDenominator > 0) {
                mPlayingBarNumberOfTick =
                        (midiFileObject.getResolution() * 4 * mTimeSignatureNumerator / (mTimeSignatureRealDenominator));
            }
        } else {
            //No time signature yet: MIDI's default 4/4
            mTimeSignatureNumerator = 4;
            mTimeSignatureRealDenominator = 4;
            mPlayingBarNumberOfTick = midiFileObject.getResolution() * 4;
        }

        //Search key signature
        playingKeySignature = midiFileObject.findKeySignature((int) playerPosition);

        //Reset to initial bpm value
        mStartTempoBeatDurationMilli = (int) ((60f / (playingBpm * speed)) * 1000.0f);

        //If listener
        if(onSomethingListener != null) {
            onSomethingListener.onSeekEffective(TickIndex);
        }
    }

    MidiFile getMidiFile() {
        return midiFile;
    }

    MidiFileObject getMidiFileObject() { return midiFileObject; }

    boolean getLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;

        //If listener
        if(onSomethingListener != null) {
            onSomethingListener.onPitchChanged(pitch);
        }
    }

    boolean getMarkersEnable() {
        return markersEnable;
    }

    public void setMarkersEnable(boolean markersEnable) {
        this.markersEnable = markersEnable;

        //If listener
        if(onSomethingListener != null) {
            onSomethingListener.onMarkersEnableChanged(markersEnable);
        }
    }

    long getLoopMarkerStartTick() {
        return loopMarkerStartTick;
    }

    public void setLoopMarkerStartTick(long loopMarkerStartTick) {
        this.loopMarkerStartTick = loopMarkerStartTick;

        //If listener
        if(onSomethingListener != null) {
            onSomethingListener.onLoopMarkersChanged(loopMarkerStartTick, loopMarkerEndTick);
        }
    }

    long getLoopMarkerEndTick() {
        return loopMarkerEndTick;
    }

    public void setLoopMarkerEndTick(long loopMarkerEndTick) {
        this.loopMarkerEndTick = loopMarkerEndTick;

        //If listener
        if(onSomethingListener != null) {
            onSomethingListener.onLoopMarkersChanged(loopMarkerStartTick, loopMarkerEndTick);
        }
    }

    float getPlayingBpm() {
        return playingBpm;
    }

    long getTickIndex() {
        return TickIndex;
    }

    /**
     * Get current speed of the player for the initial bpm reference
     */
    float getSpeed() {
        return speed;
    }

    /**
     * Set speed of the player for the initial bpm reference
     */
    void setSpeed(float _speed) {

        //If speed positive
        if(_speed > 0) {

            //Apply params
            speed = _speed;

            //Recalculate the Tick step with the new speed
            TickStep = ((float) DEFAULT_SLEEP_TIME_MILLI /
                    getTickMilliDuration(playingMpqn, midiFileObject.getResolution(), speed));

            //If listener
            if(onSomethingListener != null) {
                onSomethingListener.onSpeedChanged(speed);
            }
        }
    }

    long getPlayingTimeSignatureTickIndex() {
        return mPlayingTimeSignatureTickIndex;
    }

    int getTimeSignatureDenominator() {
        return mTimeSignatureDenominator;
    }

    int getTimeSignatureNumerator() {
        return mTimeSignatureNumerator;
    }

    int getTimeSignatureDivision() {
        return mTimeSignatureDivision;
    }

    int getTimeSignatureRealDenominator() {
        return mTimeSignatureRealDenominator;
    }

    int getTimeSignatureMeter() {
        return mTimeSignatureMeter;
    }

    /**
     * Number of Tick in one bar (1/1, 2/4, 3/4, 4/4...) (from timeSignature)
     */
    int getPlayingBarNumberOfTick() {
        return mPlayingBarNumberOfTick;
    }

    MidiFileObjectKeySignature getPlayingKeySignature() {
        return playingKeySignature;
    }

    /**
     * Playing key signature key with the pitch applied
     */
    int getPlayingKeySignatureKeyPitched() {
        if(playingKeySignature != null) {
            // Each semitone of pitch moves the key by 7 steps modulo 12. Adding 12000 keeps the
            // sum positive, because Java's % takes the sign of the dividend. Results above 7 are
            // shifted down, so the range is -4..7. For example, key 2 with pitch 3 gives 12023 %
            // 12 = 11, which becomes -1.
            int playingKeySignatureKeyPitched = (playingKeySignature.getKey() + pitch * 7 + 12000) % 12;
            if(playingKeySignatureKeyPitched > 7) {
                playingKeySignatureKeyPitched -= 12;
            }

            return playingKeySignatureKeyPitched;
        }

        return 0;
    }

    void setChannelEnable(int _index, boolean _enable) {
        //If Channels
        if(midiFileObject != null && midiFileObject.Channels != null &&
                _index >= 0 && _index < midiFileObject.Channels.length) {
            // Indexes outside the channel array are ignored without a listener call.
            midiFileObject.Channels[_index].setAppEnable(_enable);

            //If listener
            if(onSomethingListener != null) {
                onSomethingListener.onChannelEnableChanged(_index, _enable);
            }
        }
    }

    void setChannelProgram(int channelIndex, String appProgramSoundFontPath, short appProgramBank,
                           short appProgramNumber) {

        //If Channels
        if(midiFileObject != null && midiFileObject.Channels != null &&
                channelIndex >= 0 && channelIndex < midiFileObject.Channels.length) {

            midiFileObject.Channels[channelIndex].setAppProgramSoundFontPath(appProgramSoundFontPath);
            midiFileObject.Channels[channelIndex].setAppProgramBank(appProgramBank);
            midiFileObject.Channels[channelIndex].setAppProgramNumber(appProgramNumber);

            //If listener
            if(onSomethingListener != null) {
                onSomethingListener.onChannelProgramChanged(channelIndex, appProgramNumber);
            }
        }
    }

    /**
     * Listener
     */
    public void setOnSomethingListener(OnSomethingListener listener) {
        this.onSomethingListener = listener;
    }

    /**
     * Perform an emergency all notes off
     */
    void panic() {
        // Clears the playing-note counts kept by the song object.
        midiFileObject.clearAppPlayingNotesValuesCount();
    }

    /**
     * Tick duration in milliseconds for the given mpqn, resolution and speed
     */
    private float getTickMilliDuration(float mpqn, int resolution, float speed) {
        // For example, mpqn 500000, resolution 480 and speed 1 give (500000 / 1000) / 480 = 1.0417
        // ms per tick. Speed 2 halves it.
        return ((mpqn / 1000.0f) / resolution) / speed;
    }

    /**
     * Runnable class that execute the notes visually and music
     */
    private class MidiFilePlayerRunnable implements Runnable {

        //Start tempo
        boolean mStartTempo;
        int mStartTempoNbBeats;
        int mStartTempoTimeMilli;
        int mStartTempoBeatCpt;

        //Player stuff
        boolean refreshNotesUI;
        long LastTimeSignatureTick;
        int CurrentTimeSignatureCurrentBeat;
        int BarBeatsCount;
        int BarTicksCount;
        int BeatTicksCount;

        //Tick value is an Integer, so there is some reste when multiplying it with float coefficient
        float mTickStepRest;
        int mTickStep;

        MidiFilePlayerRunnable() {
        }

        /**
         * Start runnable
         */
        public void start(boolean startByTempo, float startBpm) {

            //Create scheduled executor
            if(scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor(r -> schedulerThread = new Thread(r));
            }

            //If listener
            if(onSomethingListener != null) {
                onSomethingListener.onStartPlaying(startByTempo);

                //If NOT start by tempo
                if(!startByTempo) {
                    onSomethingListener.onTick(TickIndex);
                }

            } else {
                Log.e("Volcano", "Volcano MidiFilePlayer::startPlaying() onSomethingListenerRef IS NULL");
            }

            //Set variables
            BarBeatsCount = 4;
            LastTimeSignatureTick = 0;
            // Until a time signature is played, 4/4 is assumed: a bar of 4 times the resolution
            // and a beat of one resolution.
            BarTicksCount = (int) ((float) midiFileObject.getResolution() * 4f *
                    BarBeatsCount / 4);
            BeatTicksCount = (int) ((float) midiFileObject.getResolution() * 4f /
                    4);
            refreshNotesUI = true;
            mTickStepRest = 0;

            mStartTempo = startByTempo;
            mStartTempoNbBeats = 4; //Start tempo beats
            mStartTempoTimeMilli = 0;
            // This uses playingBpm as it is before the next line replaces it. At 120 bpm and speed
            // 1 a count-in beat lasts 500 ms; at speed 1.5 it lasts 333 ms.
            mStartTempoBeatDurationMilli = (int) ((60 / (playingBpm * speed)) * 1000.0f);
            mStartTempoBeatCpt = 0;

            //start with reference bpm
            playingBpm = startBpm;

            //Set the scheduler, once the variables are set: its first run is at once
            scheduler.scheduleAtFixedRate(this, 0, DEFAULT_SLEEP_TIME_MILLI, TimeUnit.MILLISECONDS);
        }

        /**
         * Play 1 loop Tick with possible BPM variation
         */
        public void run() {

            //Start tempo
            if(mStartTempo) {

                //If start tempo beat to play
                if(mStartTempoTimeMilli % mStartTempoBeatDurationMilli < DEFAULT_SLEEP_TIME_MILLI) {

                    //If start tempo ending
                    if(mStartTempoBeatCpt >= mStartTempoNbBeats) {

                        //Notify tempo end
                        mStartTempo = false;

                        //If listener
                        onSomethingListener.onTick(TickIndex);

                    }

                    //If listener & still playing
                    if(mStartTempo) {

                        //Notify tempo beat
                        if(onSomethingListener != null) {
                            onSomethingListener.onStartTempoBeat();
                        }
                    }

                    //Next
                    mStartTempoBeatCpt++;
                }

                //Increment timeMilli counter
                mStartTempoTimeMilli += DEFAULT_SLEEP_TIME_MILLI;

                //If no start tempo
            } else {

                //If not NOT set position request
                if(setPlayerPosition == -1) {

                    //Calculate for current time signature the current beat to play
                    CurrentTimeSignatureCurrentBeat =
                            (int)((float)(TickIndex - LastTimeSignatureTick) / (float)BeatTicksCount);

                    //---------------------------------
                    //Calculate Tick step for this run
                    //---------------------------------
                    mTickStep = (int) TickStep;

                    //Add rest
                    mTickStepRest += (TickStep - mTickStep);
                    // Only the whole part of TickStep is played in a run, and the fraction is
                    // carried over. With TickStep 8.64 the runs play 8, 9, 8, 9, 9, 8 ticks and so
                    // on, which averages 8.64. The rest is carried only once it is strictly above
                    // 1.
                    if (mTickStepRest > 1) {
                        //Remove it from rest
                        mTickStep++;
                        mTickStepRest--;
                    }

                    //------------------------
                    //Calculate events notes
                    //------------------------
                    //Check for each track if we have MIDI Event
                    if(midiFileObject != null) {

                        //If tracks objects
                        if(midiFileObject.Tracks != null) {

                            // For each track, every pending event whose tick is at or below
                            // TickIndex is handled in one run. A pending tick of -1 means no event
                            // has been fetched yet, so the loop fetches one. Long.MAX_VALUE means
                            // the track is used up, and the loop never enters again until the
                            // iterators are reset.
                            for (int i = 0; i < midiFileObject.Tracks.length; i++) {

                                //If track enabled
                                if (midiFileObject.Tracks[i].isAppEnable()) {
                                    //Get event from this track (which can be contains in 1 or more tick)
                                    while (TickIndex >= tracksLastTick[i]) {

                                        //Check if we have valid last tick for tracks
                                        if(tracksLastTick[i] >= 0) {

                                            //Reset flag
                                            boolean isValidEvent = true;

                                            // Events are handled only when a real event is
                                            // pending. With a -1 tick the code falls through to
                                            // fetch the first event.
                                            MidiEvent event = tracksLastEvents[i];

                                            //If meta event
                                            if (event instanceof Tempo) {
                                                Tempo meta = (Tempo) event;

                                                //Refresh playing bpm
                                                playingBpm = meta.getBpm();
                                                playingMpqn = meta.getMpqn();
                                                if (onSomethingListener != null) {
                                                    onSomethingListener.onBpmChanged(playingBpm);
                                                }

                                                float TickDuration =
                                                        getTickMilliDuration(
                                                                playingMpqn,
                                                                midiFileObject.getResolution(),
                                                                speed);

                                                // Each tempo event changes TickStep from the next
                                                // run onward. Speed stays applied on top of the file
                                                // tempo.
                                                TickStep = (float) DEFAULT_SLEEP_TIME_MILLI / TickDuration;

                                                //Get meta event
                                            } else if (event instanceof ChannelEvent) {
                                                ChannelEvent channelEvent = (ChannelEvent) event;
                                                final int channel = channelEvent.getChannel();

                                                //Play note
                                                if (event instanceof NoteOn) {
                                                    NoteOn noteOn = (NoteOn) event;

                                                    //Apply pitch (except for DRUM channel)
                                                    int targetPitch = noteOn.getNoteValue();
                                                    // Channel 9 (channel 10 in General MIDI numbering)
                                                    // is the drum channel. Its note value picks a drum
                                                    // sound, so it is never transposed.
                                                    if(noteOn.getChannel() != 9) {
                                                        targetPitch += pitch;
                                                    }
                                                    // A note shifted out of MIDI's range is not sent
                                                    if(targetPitch < 0 || targetPitch > 127) {
                                                        isValidEvent = false;
                                                    }

                                                    //If channel or drum enable
                                                    if(!midiFileObject.Channels[channelEvent.getChannel()].isAppEnable() ||
                                                            (noteOn.getChannel() == 9 &&
                                                                    (!midiFileObject.Drums[targetPitch].isAppEnable() &&
                                                                            //Except for events that are ending playing note
                                                                            noteOn.getVelocity() > 0))) {
                                                        // A drum NoteOn with velocity 0 is a note-off under
                                                        // MIDI. It is still sent when the drum is disabled,
                                                        // so that notes already sounding can end.
                                                        isValidEvent = false;
                                                    }

                                            //Note off
                                            } else if (event instanceof NoteOff) {
                                                NoteOff noteOff = (NoteOff) event;

                                                //Apply pitch (except for DRUM channel)
                                                int targetPitch = noteOff.getNoteValue();
                                                if(noteOff.getChannel() != 9) {
                                                    targetPitch += pitch;
                                                }
                                                if(targetPitch < 0 || targetPitch > 127) {
                                                    isValidEvent = false;
                                                }

                                                //If channel enable
                                                if(midiFileObject.Channels[channelEvent.getChannel()].isAppEnable()) {
                                                    //If drum off, stop note on drum
                                                    if(noteOff.getChannel() == 9) {
                                                        // Drum note-offs clear the playing state and count
                                                        // for that drum, but only when the channel is
                                                        // enabled.
                                                        midiFileObject.Drums[targetPitch].setAppPlayingNoteOn(false);
                                                        midiFileObject.Drums[targetPitch].removeAppPlayingNoteOnCount(1);
                                                    }

                                                } else {
                                                    isValidEvent = false;
                                                }

                                            } else if (event instanceof ProgramChange) {
                                                ProgramChange programChange = (ProgramChange) event;

                                                //Note: the channel referenced here for the drum instruments
                                                // is useless but it's not a problem
                                                //If different program
                                                if(programChange.getProgramNumber() !=
                                                        midiFileObject.Channels[programChange.getChannel()].getProgramNumber()) {
                                                    // The playing program is stored only when it differs
                                                    // from the program the file gave the channel.
                                                    midiFileObject.Channels[programChange.getChannel()].setAppPlayingProgramNumber((byte) programChange.getProgramNumber());
                                                }

                                            } else if (event instanceof PitchBend) {

                                            } else if (event instanceof Controller) {
                                                Controller controller = (Controller) event;

                                                //7th controller is volume
                                                if(controller.getControllerType() == 0x07) {
                                                    midiFileObject.Channels[controller.getChannel()].setAppPlayingVolume((short) controller.getValue());

                                                //11th controller is expression
                                                } else if(controller.getControllerType() == 0x0B) {
                                                    // Controller values are 0..127, so narrowing to byte
                                                    // and then to short leaves them unchanged.
                                                    midiFileObject.Channels[controller.getChannel()].setAppPlayingExpression((short) (byte) controller.getValue());
                                                }
                                            }

                                            //If not channel event
                                        } else {

                                            //If meta event for bpm
                                            if (event instanceof TimeSignature) {

                                                LastTimeSignatureTick = event.getTick();

                                                //Caclulate beats of the time signature
                                                TimeSignature timeSignature = (TimeSignature) event;
                                                // Tick counts come from the resolution and the time
                                                // signature. At resolution 480, 3/4 gives a bar of
                                                // 1440 ticks and a beat of 480, so 3 beats. 6/8
                                                // gives a bar of 1440 and a beat of 240, so 6 beats.
                                                BarTicksCount =
                                                        (int) ((float) midiFileObject.getResolution() * 4f *
                                                                timeSignature.getNumerator() / timeSignature.getRealDenominator());

                                                BeatTicksCount =
                                                        (int) ((float) midiFileObject.getResolution() * 4f /
                                                                timeSignature.getRealDenominator());

                                                // When the bar is not a whole number of beats, the
                                                // beat count is rounded up.
                                                BarBeatsCount = BarTicksCount / BeatTicksCount;
                                                if(BarTicksCount % BeatTicksCount > 0) {
                                                    BarBeatsCount++;
                                                }

                                                //Set playing time signature
                                                mPlayingTimeSignatureTickIndex =  timeSignature.getTick();
                                                mTimeSignatureDenominator = timeSignature.getDenominatorValue();
                                                mTimeSignatureNumerator = timeSignature.getNumerator();
                                                mTimeSignatureDivision = timeSignature.getDivision();
                                                mTimeSignatureRealDenominator = timeSignature.getRealDenominator();
                                                mTimeSignatureMeter = timeSignature.getMeter();

                                                //Set number of Tick in 1 bar
                                                //(meaning denominator didn't go higher than 1 beat)
                                                mPlayingBarNumberOfTick =
                                                        (midiFileObject.getResolution() * 4 *
                                                                mTimeSignatureNumerator /
                                                                (mTimeSignatureRealDenominator));

                                                //Calcule TickStep used to play Tick by Tick
                                                float TickDuration =
                                                        getTickMilliDuration(
                                                                playingMpqn,
                                                                midiFileObject.getResolution(),
                                                                speed);

                                                TickStep = (float) DEFAULT_SLEEP_TIME_MILLI / TickDuration;

                                                //If key signature
                                            } else if (event instanceof KeySignature) {
                                                KeySignature keySignature = (KeySignature) event;

                                                //Sync KeySignature object
                                                playingKeySignature = new MidiFileObjectKeySignature(
                                                        i, //Track index
                                                        keySignature.getTick(),
                                                        keySignature.getKey(),
                                                        keySignature.getScale(),
                                                        false);
                                            }
                                        }

                                        if(isValidEvent) {

                                            //================
                                            // Send MIDI event
                                            //================
                                            byte[] eventBytes =
                                                    LeffEventToBytes.INSTANCE.getEventBytesBuffer(event);

                                            //Apply pitch (except for DRUM channel)
                                            //----------------------------------------

                                            //If not meta event, send bytes if not null
                                            if (event instanceof ChannelEvent) {

                                                //If Note on
                                                if (event instanceof NoteOn) {
                                                    NoteOn noteOn = (NoteOn) event;

                                                    //If no drum pitch
                                                    if(noteOn.getChannel() != 9) {

                                                        if(eventBytes != null) {
                                                            //Note
                                                            int note = eventBytes[1];
                                                            // Index 1 of a note message is the note number,
                                                            // shifted here by pitch. The raw bytes are what gets
                                                            // sent; the rebuilt event, with tick 0, carries the
                                                            // pitched note for the listener.
                                                            note += pitch;
                                                            eventBytes[1] = (byte) note;

                                                            //Apply pitch for debug event
                                                            event = new NoteOn(0,
                                                                    noteOn.getChannel(),
                                                                    (noteOn.getNoteValue() + pitch),
                                                                    noteOn.getVelocity());
                                                        }
                                                    }

                                                    //Note off
                                                } else if (event instanceof NoteOff) {
                                                    NoteOff noteOff = (NoteOff) event;

                                                    //If no drum pitch
                                                    if(noteOff.getChannel() != 9) {

                                                        if(eventBytes != null) {
                                                            //Note
                                                            int note = eventBytes[1];
                                                            note += pitch;
                                                            eventBytes[1] = (byte) note;

                                                            //Apply pitch for debug event
                                                            event = new NoteOff(0,
                                                                    noteOff.getChannel(),
                                                                    (noteOff.getNoteValue() + pitch),
                                                                    noteOff.getVelocity());
                                                        }
                                                    }

                                                //Program change
                                                } else if (event instanceof ProgramChange) {

                                                    //If custom program
                                                    if(midiFileObject.Channels[((ProgramChange) event).getChannel()].getAppProgramNumber() >= 0) {
                                                        if(eventBytes != null) {
                                                            // A channel program number of 0 or more overrides
                                                            // the program in the outgoing bytes. A negative
                                                            // value leaves the file's program unchanged.
                                                            eventBytes[1] = (byte) midiFileObject.Channels[((ProgramChange) event).getChannel()].getAppProgramNumber();
                                                        }
                                                    }
                                                }

                                                //If meta event
                                            } else if (event instanceof MetaEvent) {

                                                //Key signature
                                                //Apply pitch for debug event
                                                if (event instanceof KeySignature) {
                                                    // Key signatures are rewritten only when a pitch is
                                                    // set. Otherwise the original event and bytes are
                                                    // sent.
                                                    if (pitch != 0) {
                                                        KeySignature keySignature = (KeySignature) event;

                                                        //Set key
                                                        int key = ((keySignature.getKey()) +
                                                                pitch * 7
                                                                + 12000) % 12;

                                                        if (key > 7) {
                                                            key -= 12;
                                                        }

                                                        //Set byte array
                                                        if(eventBytes != null) {
                                                            // In a standard key signature meta message (FF 59 02
                                                            // sf mi), index 3 is the sharps/flats byte, so the
                                                            // pitched key replaces it.
                                                            eventBytes[3] = (byte) key;
                                                        }

                                                        //Set event
                                                        event = new KeySignature(
                                                                0,
                                                                event.getDelta(),
                                                                key,
                                                                ((KeySignature) event).getScale()
                                                        );
                                                    }
                                                }
                                            }

                                            //================
                                            // Send MIDI event
                                            //================
                                            if(eventBytes != null) {
                                                // The listener is called here, and in onTick below,
                                                // without a null check, so one must be set before
                                                // playback starts. If run() throws, the scheduled
                                                // executor suppresses all later runs.
                                                onSomethingListener.onMidiMessage(event, eventBytes, 0, eventBytes.length, 0);
                                            }
                                        }
                                        }

                                        //Find next event
                                        if(tracksEventsIterators != null) {
                                            if (tracksEventsIterators.get(i).hasNext()) {
                                                tracksLastEvents[i] = tracksEventsIterators.get(i).next();
                                                tracksLastTick[i] = tracksLastEvents[i].getTick();

                                            } else {
                                                tracksLastEvents[i] = null;
                                                // Long.MAX_VALUE marks an exhausted track, so the
                                                // while loop above stops for good on it.
                                                tracksLastTick[i] = Long.MAX_VALUE;
                                            }
                                            //No iterator for track, stop it
                                        } else {
                                            tracksLastTick[i] = Long.MAX_VALUE;
                                        }
                                    }
                                }
                            }

                            //If there is no tracks
                        } else {
                            Log.d("Volcano", "Volcano MidiFilePlayer::runnable::run() midiFileObject.Tracks IS NULL");
                        }

                        //If there is not midi file in object
                    } else {
                        Log.d("Volcano", "Volcano MidiFilePlayer::runnable::run() midiFileObject IS NULL");
                    }

                    //Advance Tick step by Tick step
                    for (int i = 0; i < mTickStep; i++) {
                        // Ticks advance one at a time, so the listener is told about every tick in
                        // the step.
                        TickIndex = TickIndex + 1;

                        //If listener
                        onSomethingListener.onTick(TickIndex);
                    }

                    //--------------
                    //Player checks
                    //--------------

                    //Check if played to the end
                    if(TickIndex > midiFileObject.getLengthInTicks() &&  !loop) {

                        stopPlaying(false, "MidiFilePlayer::Player:run()");

                        //Check if markers are enable
                    } else if(TickIndex > loopMarkerEndTick &&
                            markersEnable && loopMarkerEndTick >= 0) {

                        //If loop
                        if(loop) {

                            //Start from marker position
                            if(loopMarkerStartTick >= 0) {

                                // Looping to a marker only posts a seek. The next run applies it
                                // and does not advance ticks in that run.
                                seek(loopMarkerStartTick);

                            //Start from beginning of song
                            } else {

                                seek(0);
                            }

                        //If not loop, stop playing
                        } else {

                            stopPlaying(false, "MidiFilePlayer::Player:run()");
                        }

                    //If we reach the end of the song and loop is running
                    } else if(TickIndex > midiFileObject.getLengthInTicks() &&  loop) {

                        //resetSong the current song, for effective looping from '0' position
                        resetSong("MidiFilePlayer::MidiFilePlayerRunnable::run() 'Continue'");
                    }

                //If set position request
                } else {

                    //Seek effective
                    seekEffective(setPlayerPosition);

                    //Reset marker
                    setPlayerPosition = -1;
                }
            }
        }
    }


    /**
     * Player events listener
     */
    public interface OnSomethingListener {

        void onStartPlaying(boolean startByTempo);
        void onContinuePlaying();
        void onStartTempoBeat();
        void onStopPlaying(boolean fromUser);
        void onMidiFileLoaded(String path, Uri uri, boolean success);
        void onSeekEffective(long Tick);
        void onPitchChanged(int pitch);
        void onMarkersEnableChanged(boolean enable);
        void onLoopMarkersChanged(long loopMarkerStartTick, long loopMarkerEndTick);
        void onSpeedChanged(float speed);
        void onChannelEnableChanged(int channelIndex, boolean enable);
        void onChannelProgramChanged(int channelIndex, int programNumber);
        //Called each Tick (depending on BPM)
        void onTick(long Tick);
        void onBpmChanged(float bpm);
        void onMidiMessage(MidiEvent event, byte[] message, int offset, int count, long timestamp);
    }
}
