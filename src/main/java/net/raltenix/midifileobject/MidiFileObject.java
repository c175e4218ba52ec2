package net.raltenix.midifileobject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.raltenix.leff.midi.MidiFile;
import net.raltenix.leff.midi.MidiTrack;
import net.raltenix.leff.midi.event.MidiEvent;
import net.raltenix.leff.midi.event.NoteOn;
import net.raltenix.leff.midi.event.ProgramChange;
import net.raltenix.leff.midi.event.meta.KeySignature;
import net.raltenix.leff.midi.event.meta.Lyrics;
import net.raltenix.leff.midi.event.meta.Tempo;
import net.raltenix.leff.midi.event.meta.Text;
import net.raltenix.leff.midi.event.meta.TextualMetaEvent;
import net.raltenix.leff.midi.event.meta.TimeSignature;

/**
 * What the screens and the player know of the loaded song: tracks, channels, drums, tempo
 * segments, signatures and lyrics lines. A load that fails leaves the previous song in place.
 */
public class MidiFileObject {

    //MIDI default tempo, 120 bpm, in effect until the first tempo event
    private static final int DEFAULT_MPQN = 500000;

    public MidiFileObjectTrack[] Tracks;
    public MidiFileObjectChannel[] Channels = newChannels();
    public MidiFileObjectDrum[] Drums = newDrums();
    public List<MidiFileObjectBpm> Bpms = new ArrayList<>();
    public List<MidiFileObjectTimeSignature> TimeSignatures = new ArrayList<>();
    public List<MidiFileObjectKeySignature> KeySignatures = new ArrayList<>();
    public List<MidiFileObjectLyricsLine> LyricsLines = new ArrayList<>();

    private boolean loaded = false;
    private String filePath;
    private String fileUri;
    private String language;
    private String charsetEncoding;
    //The callers' own fallback until a song is loaded
    private int resolution = 96;
    private long lengthInTicks = 0;
    private float durationMilli = 0;

    //Lyrics layout: pauses (in beats) that start a line or a block, and line and block sizes
    private float lyricsStartRatio;
    private float lyricsEndRatio;
    private int lyricsLineMaxSize;
    private int lyricsBlockMaxLines;

    /**
     * Reads the song from the stream (the bytes of a MIDI file) and fills every field. Returns
     * false, keeping the song loaded before, when the stream is not a whole MIDI file.
     */
    public boolean loadSong(InputStream inputStream, String path, String uri) {
        MidiFile midiFile;
        try {
            midiFile = new MidiFile(inputStream);
        } catch (IOException e) {
            return false;
        }
        int res = midiFile.getResolution();
        MidiFileObjectTrack[] tracks = new MidiFileObjectTrack[midiFile.getTrackCount()];
        MidiFileObjectChannel[] channels = newChannels();
        MidiFileObjectDrum[] drums = newDrums();
        List<Tempo> tempos = new ArrayList<>();
        List<TimeSignature> timeSignatureEvents = new ArrayList<>();
        List<MidiFileObjectKeySignature> keySignatures = new ArrayList<>();
        List<MidiEvent> lyricsEvents = new ArrayList<>();
        List<MidiEvent> karaokeTexts = new ArrayList<>();
        String lang = null;
        long length = 0;

        for (int i = 0; i < tracks.length; i++) {
            MidiTrack track = midiFile.getTracks().get(i);
            tracks[i] = new MidiFileObjectTrack();
            List<MidiEvent> texts = new ArrayList<>();
            boolean karaokeTrack = false;

            for (MidiEvent event : track.getEvents()) {
                length = Math.max(length, event.getTick());

                if (event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0) {
                    NoteOn noteOn = (NoteOn) event;
                    channels[noteOn.getChannel()].noteOnCount++;
                    if (noteOn.getChannel() == 9) {
                        drums[noteOn.getNoteValue()].notesCount++;
                    }
                } else if (event instanceof ProgramChange) {
                    ProgramChange programChange = (ProgramChange) event;
                    if (channels[programChange.getChannel()].programNumber < 0) {
                        channels[programChange.getChannel()].programNumber = (byte) programChange.getProgramNumber();
                    }
                } else if (event instanceof Tempo) {
                    tempos.add((Tempo) event);
                } else if (event instanceof TimeSignature) {
                    timeSignatureEvents.add((TimeSignature) event);
                } else if (event instanceof KeySignature) {
                    KeySignature keySignature = (KeySignature) event;
                    keySignatures.add(new MidiFileObjectKeySignature(i, event.getTick(), keySignature.getKey(), keySignature.getScale(), false));
                } else if (event instanceof Lyrics) {
                    lyricsEvents.add(event);
                } else if (event instanceof Text) {
                    //Karaoke (.kar) headers begin with '@': @K file type, @L language, @T title...
                    byte[] data = ((Text) event).getData();
                    if (data.length > 0 && data[0] == '@') {
                        karaokeTrack = true;
                        if (data.length > 1 && data[1] == 'L') {
                            lang = new String(data, 2, data.length - 2, StandardCharsets.ISO_8859_1).trim();
                        }
                    } else {
                        texts.add(event);
                    }
                }
            }
            //The other texts of a karaoke track are its lyrics
            if (karaokeTrack) {
                karaokeTexts.addAll(texts);
            }
        }

        //Tempo segments, with a 120 bpm start when the file sets none at tick 0
        Comparator<MidiEvent> byTick = (a, b) -> Long.compare(a.getTick(), b.getTick());
        tempos.sort(byTick);
        List<long[]> tempoChanges = new ArrayList<>();
        for (Tempo tempo : tempos) {
            if (tempoChanges.isEmpty() && tempo.getTick() > 0) {
                tempoChanges.add(new long[] {0, DEFAULT_MPQN});
            }
            //Of two tempos at one tick, the later one holds
            if (!tempoChanges.isEmpty() && tempoChanges.get(tempoChanges.size() - 1)[0] == tempo.getTick()) {
                tempoChanges.remove(tempoChanges.size() - 1);
            }
            tempoChanges.add(new long[] {tempo.getTick(), tempo.getMpqn()});
        }
        if (tempoChanges.isEmpty()) {
            tempoChanges.add(new long[] {0, DEFAULT_MPQN});
        }
        List<MidiFileObjectBpm> bpms = new ArrayList<>();
        float milli = 0;
        for (int i = 0; i < tempoChanges.size(); i++) {
            long tickEnd = i + 1 < tempoChanges.size() ? tempoChanges.get(i + 1)[0] : length;
            MidiFileObjectBpm bpm = new MidiFileObjectBpm(tempoChanges.get(i)[0], tickEnd, (int) tempoChanges.get(i)[1], res, milli);
            bpms.add(bpm);
            milli += bpm.getDurationTick() * bpm.getTickDurationMilli();
        }

        //Time signatures, each lasting until the next one
        timeSignatureEvents.sort(byTick);
        List<MidiFileObjectTimeSignature> timeSignatures = new ArrayList<>();
        for (int i = 0; i < timeSignatureEvents.size(); i++) {
            TimeSignature timeSignature = timeSignatureEvents.get(i);
            long tickEnd = i + 1 < timeSignatureEvents.size() ? timeSignatureEvents.get(i + 1).getTick() : length;
            timeSignatures.add(new MidiFileObjectTimeSignature(timeSignature.getTick(), timeSignature.getNumerator(),
                    timeSignature.getRealDenominator(), tickEnd - timeSignature.getTick()));
        }
        keySignatures.sort((a, b) -> Long.compare(a.getTick(), b.getTick()));

        List<MidiEvent> syllables = karaokeTexts.isEmpty() ? lyricsEvents : karaokeTexts;
        syllables.sort(byTick);

        //Everything is read: the new song replaces the old one
        resolution = res;
        lengthInTicks = length;
        durationMilli = milli;
        language = lang;
        Tracks = tracks;
        Channels = channels;
        Drums = drums;
        Bpms = bpms;
        TimeSignatures = timeSignatures;
        KeySignatures = keySignatures;
        LyricsLines = getLyricsLines(syllables, res);
        filePath = path;
        fileUri = uri;
        loaded = true;
        return true;
    }

    /**
     * Splits the lyrics events into lines. A line starts at a '/' mark, at a line break (CR or LF
     * at either end of an event), after a pause of more than lyricsStartRatio beats, or where the
     * line would pass lyricsLineMaxSize bytes (at its last word start when there is one). A block
     * starts at a '\' mark, at the first line, after a pause of more than lyricsEndRatio beats, or
     * after lyricsBlockMaxLines lines. The first syllable of a line that has no mark gets one.
     */
    private List<MidiFileObjectLyricsLine> getLyricsLines(List<MidiEvent> events, int res) {
        List<MidiFileObjectLyricsLine> lines = new ArrayList<>();
        MidiFileObjectLyricsLine line = null;
        int lineSize = 0;
        int blockLines = 0;
        boolean lineBreak = false;
        long lastTick = 0;

        for (MidiEvent event : events) {
            byte[] data = ((TextualMetaEvent) event).getData();
            int start = 0;
            int end = data.length;
            boolean newLine = lineBreak;
            for (; start < end && (data[start] == '\r' || data[start] == '\n'); start++) {
                newLine = true;
            }
            lineBreak = false;
            for (; end > start && (data[end - 1] == '\r' || data[end - 1] == '\n'); end--) {
                lineBreak = true;
            }
            if (start == end) {
                continue;
            }
            data = Arrays.copyOfRange(data, start, end);
            long pause = event.getTick() - lastTick;
            lastTick = event.getTick();
            boolean newBlock = line == null || data[0] == '\\' || (lyricsEndRatio > 0 && pause > lyricsEndRatio * res);
            newLine |= data[0] == '/' || (lyricsStartRatio > 0 && pause > lyricsStartRatio * res);
            boolean full = lyricsLineMaxSize > 0 && line != null && lineSize + data.length > lyricsLineMaxSize;

            if (newBlock || newLine || full) {
                List<MidiFileObjectLyricsSyllable> moved = new ArrayList<>();
                //A full line moves the start of the word it ends with, when it has several words
                if (!newBlock && !newLine && !startsWord(line.syllables.get(line.syllables.size() - 1).data, data)) {
                    int wordStart = line.syllables.size() - 1;
                    while (wordStart > 0 && !startsWord(line.syllables.get(wordStart - 1).data, line.syllables.get(wordStart).data)) {
                        wordStart--;
                    }
                    if (wordStart > 0) {
                        List<MidiFileObjectLyricsSyllable> tail = line.syllables.subList(wordStart, line.syllables.size());
                        moved.addAll(tail);
                        tail.clear();
                    }
                }
                newBlock |= lyricsBlockMaxLines > 0 && blockLines >= lyricsBlockMaxLines;
                blockLines = newBlock ? 1 : blockLines + 1;
                line = new MidiFileObjectLyricsLine();
                line.syllables.addAll(moved);
                lineSize = 0;
                for (MidiFileObjectLyricsSyllable syllable : moved) {
                    lineSize += syllable.data.length;
                }
                lines.add(line);
            }
            line.syllables.add(new MidiFileObjectLyricsSyllable(event.getTick(), data));
            line.syllables.get(0).blockStart |= newBlock;
            lineSize += data.length;
        }

        for (MidiFileObjectLyricsLine lyricsLine : lines) {
            MidiFileObjectLyricsSyllable first = lyricsLine.syllables.get(0);
            if (first.data[0] != '\\' && first.data[0] != '/' && first.data[0] != ' ') {
                byte[] marked = new byte[first.data.length + 1];
                marked[0] = (byte) (first.blockStart ? '\\' : '/');
                System.arraycopy(first.data, 0, marked, 1, first.data.length);
                first.data = marked;
            }
        }
        return lines;
    }

    /**
     * Whether a syllable begins a word: it starts with a space or follows one
     */
    private static boolean startsWord(byte[] previous, byte[] data) {
        return data[0] == ' ' || previous[previous.length - 1] == ' ';
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The tempo segment in effect at the tick, or null
     */
    public MidiFileObjectBpm findBpm(int tick) {
        MidiFileObjectBpm found = null;
        for (MidiFileObjectBpm bpm : Bpms) {
            if (bpm.getTick() <= tick) {
                found = bpm;
            }
        }
        return found;
    }

    /**
     * The time signature in effect at the tick, or null
     */
    public MidiFileObjectTimeSignature findTimeSignature(int tick) {
        MidiFileObjectTimeSignature found = null;
        for (MidiFileObjectTimeSignature timeSignature : TimeSignatures) {
            if (timeSignature.getTick() <= tick) {
                found = timeSignature;
            }
        }
        return found;
    }

    /**
     * The key signature in effect at the tick, or null
     */
    public MidiFileObjectKeySignature findKeySignature(int tick) {
        MidiFileObjectKeySignature found = null;
        for (MidiFileObjectKeySignature keySignature : KeySignatures) {
            if (keySignature.getTick() <= tick) {
                found = keySignature;
            }
        }
        return found;
    }

    /**
     * Forgets the notes counted as playing, on every channel and drum
     */
    public void clearAppPlayingNotesValuesCount() {
        for (MidiFileObjectChannel channel : Channels) {
            channel.setAppPlayingNotesOnCount(0);
            Arrays.fill(channel.getAppPlayingNotesOn(), false);
        }
        for (MidiFileObjectDrum drum : Drums) {
            drum.setAppPlayingNoteOn(false);
            drum.setAppPlayingNoteOnCount(0);
        }
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Tick of the last event of the song
     */
    public long getLengthInTicks() {
        return lengthInTicks;
    }

    /**
     * Play time at speed 1
     */
    public float getDurationMilli() {
        return durationMilli;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUri() {
        return fileUri;
    }

    /**
     * Language of a karaoke file (its "@L" header), or null
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Charset chosen for the lyrics; null until the user picks one
     */
    public String getCharsetEncoding() {
        return charsetEncoding;
    }

    public void setCharsetEncoding(String charsetEncoding) {
        this.charsetEncoding = charsetEncoding;
    }

    public float getLyricsStartRatio() {
        return lyricsStartRatio;
    }

    public void setLyricsStartRatio(float lyricsStartRatio) {
        this.lyricsStartRatio = lyricsStartRatio;
    }

    public float getLyricsEndRatio() {
        return lyricsEndRatio;
    }

    public void setLyricsEndRatio(float lyricsEndRatio) {
        this.lyricsEndRatio = lyricsEndRatio;
    }

    public int getLyricsLineMaxSize() {
        return lyricsLineMaxSize;
    }

    public void setLyricsLineMaxSize(int lyricsLineMaxSize) {
        this.lyricsLineMaxSize = lyricsLineMaxSize;
    }

    public int getLyricsBlockMaxLines() {
        return lyricsBlockMaxLines;
    }

    public void setLyricsBlockMaxLines(int lyricsBlockMaxLines) {
        this.lyricsBlockMaxLines = lyricsBlockMaxLines;
    }

    private static MidiFileObjectChannel[] newChannels() {
        MidiFileObjectChannel[] channels = new MidiFileObjectChannel[16];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new MidiFileObjectChannel();
        }
        return channels;
    }

    private static MidiFileObjectDrum[] newDrums() {
        MidiFileObjectDrum[] drums = new MidiFileObjectDrum[128];
        for (int i = 0; i < drums.length; i++) {
            drums[i] = new MidiFileObjectDrum();
        }
        return drums;
    }
}
