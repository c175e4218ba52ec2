package net.raltenix.androidmusicscaletool;

/**
 * Scales and chords as semitone intervals from their root. Each template takes the root's name
 * (%s).
 */
public enum MusicScaleToolEnumScale {
    Major("%s major", "%s maj", 0, 2, 4, 5, 7, 9, 11),
    MinorNatural("%s minor", "%s min", 0, 2, 3, 5, 7, 8, 10),
    ChordMajor("%s", 0, 4, 7),
    ChordMinor("%sm", 0, 3, 7),
    ChordDiminished("%sdim", 0, 3, 6),
    ChordAugmented("%saug", 0, 4, 8),
    ChordSus2("%ssus2", 0, 2, 7),
    ChordSus4("%ssus4", 0, 5, 7),
    ChordPower("%s5", 0, 7),
    ChordDominant7("%s7", 0, 4, 7, 10),
    ChordMajor7("%smaj7", 0, 4, 7, 11),
    ChordMinor7("%sm7", 0, 3, 7, 10),
    ChordHalfDiminished7("%sm7b5", 0, 3, 6, 10),
    ChordDiminished7("%sdim7", 0, 3, 6, 9),
    ChordMajor6("%s6", 0, 4, 7, 9),
    ChordMinor6("%sm6", 0, 3, 7, 9);

    private final boolean chord;
    private final String templateString;
    private final String templateLabelShort;
    private final int[] intervals;

    MusicScaleToolEnumScale(String templateString, String templateLabelShort, int... intervals) {
        this.chord = false;
        this.templateString = templateString;
        this.templateLabelShort = templateLabelShort;
        this.intervals = intervals;
    }

    /**
     * A chord: its short label is its only name.
     */
    MusicScaleToolEnumScale(String templateLabelShort, int... intervals) {
        this.chord = true;
        this.templateString = templateLabelShort;
        this.templateLabelShort = templateLabelShort;
        this.intervals = intervals;
    }

    public String getTemplateString() {
        return templateString;
    }

    boolean isChord() {
        return chord;
    }

    String getTemplateLabelShort() {
        return templateLabelShort;
    }

    /**
     * Pitch-class set of this scale on the given root, as a 12-bit mask (bit n = pitch class n).
     */
    int getMask(int rootNote) {
        int mask = 0;
        for (int interval : intervals) {
            mask |= 1 << ((rootNote + interval) % 12);
        }
        return mask;
    }
}
