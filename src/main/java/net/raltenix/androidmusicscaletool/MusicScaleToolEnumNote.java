package net.raltenix.androidmusicscaletool;

/**
 * The twelve pitch classes, C = 0. Titles name the common key of each pitch class (sharps up to
 * F#, flats from Eb).
 */
public enum MusicScaleToolEnumNote {
    C("C"),
    CSharp("C#"),
    D("D"),
    EFlat("Eb"),
    E("E"),
    F("F"),
    FSharp("F#"),
    G("G"),
    AFlat("Ab"),
    A("A"),
    BFlat("Bb"),
    B("B");

    private final String title;

    MusicScaleToolEnumNote(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Index of the note reached from start after steps intervals of the given semitones; steps may
     * be negative. With interval 7 this walks the circle of fifths: a key signature of n sharps (+n)
     * or flats (-n) gives the major tonic from start 0 and the minor tonic from start 9 (A).
     */
    public static int getEnumNoteIndexByInterval(int start, int steps, int interval) {
        int count = values().length;
        return ((start + steps * interval) % count + count) % count;
    }

    public static MusicScaleToolEnumNote getEnumNoteByInterval(int start, int steps, int interval) {
        return values()[getEnumNoteIndexByInterval(start, steps, interval)];
    }
}
