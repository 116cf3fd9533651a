/*
 * Records the reading position in one book and stores it with Java serialization. save writes the
 * whole object to a path, and read restores it, returning null on any failure. The short
 * constructor leaves chapterId at 0 and cover and title null.
 */
package com.galdatro.reader.bean.bookDetail;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The reading position in one book (chapter index and page), kept as record.dat in the book's
 * cache folder.
 */
public class MHistoryBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored files readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    private String bookId;
    private long chapterId;
    private int chapter;
    private int page;
    private String cover;
    private String title;

    public MHistoryBean(String bookId, int chapter, int page) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.page = page;
    }

    public MHistoryBean(String bookId, long chapterId, int chapter, int page, String cover, String title) {
        this(bookId, chapter, page);
        this.chapterId = chapterId;
        this.cover = cover;
        this.title = title;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns null when the file is missing or unreadable.
     */
    public static MHistoryBean read(String path) {
        // Try-with-resources closes both streams; any exception, including a missing file or an
        // object of another class, ends in null.
        try (FileInputStream file = new FileInputStream(path); ObjectInputStream in = new ObjectInputStream(file)) {
            return (MHistoryBean) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(String path, MHistoryBean bean) {
        // FileOutputStream truncates an existing file first; a failure is only printed, so callers
        // get no signal.
        try (FileOutputStream file = new FileOutputStream(path); ObjectOutputStream out = new ObjectOutputStream(file)) {
            out.writeObject(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
