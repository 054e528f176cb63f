/*
 * Immutable song-list entry: every field is final, set once by the constructor and never changed
 * afterwards.
 */
package common;

/**
 * One entry of the song list: the song's folder, its texts, its price and whether its files are
 * on the device.
 */
public class SongInfo {

    private final String songFile;
    private final String songName;
    private final String author;
    private final String folder;
    private final String category;
    private final String shortText;
    /**
     * A plain double, read back unchanged through getPrice(), so any formatting or rounding for
     * display happens wherever it is shown.
     */
    private final double price;
    /**
     * Fixed at construction, so a song that finishes downloading needs a new SongInfo to show as
     * downloaded.
     */
    private final boolean downloaded;

    public SongInfo(String songFile, String songName, String author, String folder, String category,
                    String shortText, double price, boolean downloaded) {
        this.songFile = songFile;
        this.songName = songName;
        this.author = author;
        this.folder = folder;
        this.category = category;
        this.shortText = shortText;
        this.price = price;
        this.downloaded = downloaded;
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

    public String getCategory() {
        return category;
    }

    public String getShortText() {
        return shortText;
    }

    public double getPrice() {
        return price;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
