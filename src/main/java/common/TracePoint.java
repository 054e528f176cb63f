package common;

/**
 * A point of a song's trace: the cursor's x on the page bitmap, the song time in ms and the page.
 */
public class TracePoint {

    private int x;
    private long time;
    private int page;

    public TracePoint(int x, long time, int page) {
        set(x, time, page);
    }

    /**
     * Replaces all three values together, so one instance can be moved to another point of the
     * trace.
     */
    public void set(int x, long time, int page) {
        this.x = x;
        this.time = time;
        this.page = page;
    }

    public int getX() {
        return x;
    }

    public long getTime() {
        return time;
    }

    public int getPage() {
        return page;
    }
}
