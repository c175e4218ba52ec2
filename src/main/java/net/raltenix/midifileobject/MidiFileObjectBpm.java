package net.raltenix.midifileobject;

/**
 * A tempo segment of the song: from tick to tickEnd at one tempo
 */
public class MidiFileObjectBpm {

    private final long tick;
    private final long tickEnd;
    private final int mpqn;
    private final float tickDurationMilli;
    private final float startMilli;

    MidiFileObjectBpm(long tick, long tickEnd, int mpqn, int resolution, float startMilli) {
        this.tick = tick;
        this.tickEnd = tickEnd;
        this.mpqn = mpqn;
        this.tickDurationMilli = mpqn / 1000f / resolution;
        this.startMilli = startMilli;
    }

    public long getTick() {
        return tick;
    }

    public long getTickEnd() {
        return tickEnd;
    }

    public long getDurationTick() {
        return tickEnd - tick;
    }

    public int getMpqn() {
        return mpqn;
    }

    public float getBpm() {
        return 60000000f / mpqn;
    }

    /**
     * Milliseconds of one tick at speed 1
     */
    public float getTickDurationMilli() {
        return tickDurationMilli;
    }

    /**
     * Milliseconds from the song start to this segment, at speed 1
     */
    public float getStartMilli() {
        return startMilli;
    }
}
