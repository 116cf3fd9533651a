package com.galdatro.reader.model;

import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The local bookshelf: the books kept on the device, one entry per book id, saved in the file
 * UserConstants.PATH_COLLECT after every change.
 */
public class MCollectionsModel {

    private static volatile MCollectionsModel sInstance;

    private final String path;
    private final List<MRecBean$RecommendBooks> books;

    protected MCollectionsModel(String path) {
        this.path = path;
        this.books = read(path);
    }

    public static MCollectionsModel getInstance() {
        if (sInstance == null) {
            synchronized (MCollectionsModel.class) {
                if (sInstance == null) {
                    sInstance = new MCollectionsModel(UserConstants.PATH_COLLECT);
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds the book, or replaces the stored entry with the same id.
     */
    public synchronized void add(MRecBean$RecommendBooks book) {
        books.remove(book);
        books.add(0, book);
        save();
    }

    public synchronized void remove(String id) {
        for (Iterator<MRecBean$RecommendBooks> it = books.iterator(); it.hasNext(); ) {
            if (it.next()._id.equals(id)) {
                it.remove();
                save();
                return;
            }
        }
    }

    /**
     * Removes the books; deleteCache also drops their downloaded chapters.
     */
    public synchronized void removeSome(List<MRecBean$RecommendBooks> list, boolean deleteCache) {
        books.removeAll(list);
        save();
        if (deleteCache) {
            for (MRecBean$RecommendBooks book : list) {
                FileUtils.deleteFile(UserConstants.BOOK_CACHE_PATH + book._id);
            }
        }
    }

    public synchronized boolean isCollected(String id) {
        for (MRecBean$RecommendBooks book : books) {
            if (book._id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies of the stored books, latest added first: what a screen marks on them (a selection)
     * stays out of the store until it adds them back.
     */
    public synchronized List<MRecBean$RecommendBooks> getCollectionList() {
        return read(new ByteArrayInputStream(bytes()));
    }

    /**
     * Copies with the pinned (isTop) books first, then by the time in "updated", latest first.
     */
    public synchronized List<MRecBean$RecommendBooks> getCollectionListBySort() {
        List<MRecBean$RecommendBooks> list = getCollectionList();
        Collections.sort(list, (a, b) -> a.isTop != b.isTop ? (a.isTop ? -1 : 1)
                : Long.compare(millis(b.updated), millis(a.updated)));
        return list;
    }

    private static long millis(String updated) {
        try {
            return Long.parseLong(updated);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<MRecBean$RecommendBooks> read(String path) {
        if (new File(path).isFile()) {
            try (FileInputStream in = new FileInputStream(path)) {
                return read(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<MRecBean$RecommendBooks> read(InputStream stream) {
        try (ObjectInputStream in = new ObjectInputStream(stream)) {
            return (List<MRecBean$RecommendBooks>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The stored books, serialized as the file keeps them. */
    private byte[] bytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(books));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes.toByteArray();
    }

    private void save() {
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFile(path))) {
            out.write(bytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
