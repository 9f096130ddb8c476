/*
 * Holds one reading-history entry as a plain serializable bean of four strings and a long, filled
 * through its setters and read back through its getters. NovelManager hands a copy of its list of
 * these to a NovelRecordCallback.
 */
package novel;

import java.io.Serializable;

/** One book in the reading history: its id, title, cover, last chapter read and when. */
public class NovelRecord implements Serializable {
    private String bookId;
    private String bookName;
    private String coverUrl;
    private String chapterName;
    /**
     * Stays 0, and each string stays null, until its setter is called.
     */
    private long readTime;

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public long getReadTime() { return readTime; }
    public void setReadTime(long readTime) { this.readTime = readTime; }
}
