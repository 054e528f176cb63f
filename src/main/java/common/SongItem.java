/*
 * Immutable backing-track entry: every field is final, set once by the constructor and never
 * changed afterwards.
 */
package common;

/**
 * One entry of the backing-track list: the audio file, its texts, key and tempo, its price and
 * whether the file is on the device.
 */
public class SongItem {

    private final String songFile;
    private final String songName;
    private final String author;
    private final String category;
    private final String shortText;
    /**
     * The key as text, handed out unchanged by getKey(); nothing here parses or checks it.
     */
    private final String key;
    /**
     * Tempo in beats per minute, stored as a whole number.
     */
    private final int bpm;
    private final double price;
    /**
     * Fixed at construction, so a file that arrives later needs a new SongItem for isOnCard() to
     * return true.
     */
    private final boolean onCard;

    public SongItem(String songFile, String songName, String author, String category, String shortText,
                    String key, int bpm, double price, boolean onCard) {
        this.songFile = songFile;
        this.songName = songName;
        this.author = author;
        this.category = category;
        this.shortText = shortText;
        this.key = key;
        this.bpm = bpm;
        this.price = price;
        this.onCard = onCard;
    }

    public String getSongFile() {
        return songFile;
    }

    public String getSongName() {
        return songName;
    }

    public String getAuthor() {
        return author;
    }

    public String getShortText() {
        return shortText;
    }

    public String getKey() {
        return key;
    }

    public int getBpm() {
        return bpm;
    }

    public double getPrice() {
        return price;
    }

    public boolean isOnCard() {
        return onCard;
    }
}
