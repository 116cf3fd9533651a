/*
 * Keeps a book's offline data under UserConstants.BOOK_CACHE_PATH in one folder per bookId:
 * chapter text as <chapterId>.nb files, the reading position as record.dat and the catalog as a
 * Java-serialized chapterlist.dat. The static checks and getBookFile build paths and inspect
 * files, while the instance methods read and write them. Each save deletes the old file first, and
 * for record.dat and chapterlist.dat the book folder is created before writing. Most failures are
 * printed and swallowed, so reads report a miss as null and writes return silently.
 */
package com.galdatro.reader.model;

import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.bookDetail.MHistoryBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

public class MRepositoryModel {

  /**
   * Double-checked locking in getInstance relies on this field being volatile, so a thread never
   * sees a partly built instance.
   */
  private static volatile MRepositoryModel iInstance;

  private MRepositoryModel() {
  }

  public static MRepositoryModel getInstance() {
    if (iInstance == null) {
      synchronized (MRepositoryModel.class) {
        if (iInstance == null) {
          iInstance = new MRepositoryModel();
        }
      }
    }
    return iInstance;
  }

  // 判断缓存章节是否存在
  public static boolean isChapterCached(String bookId, String chapterId) {
    boolean exist = false;
    try {
      // The path is BOOK_CACHE_PATH + bookId + separator + chapterId + ".nb", so book "42" and
      // chapter "7" give BOOK_CACHE_PATH + "42/7.nb". The same layout is rebuilt in
      // isChapterExpired and getBookFile, so all three must change together.
      exist = new File(UserConstants.BOOK_CACHE_PATH + bookId + File.separator + chapterId + ".nb").exists();
    } catch (Exception ignored) {
    }
    return exist;
  }

  public static boolean isChapterExpired(String bookId, String chapterId) {
    File file = new File(UserConstants.BOOK_CACHE_PATH + bookId + File.separator + chapterId + ".nb");
    // A missing file counts as expired, so callers treat the chapter as needing a fetch.
    if(!file.exists()){
      return true;
    }
    // If the gap check throws, the error is printed and the chapter is treated as fresh, giving
    // false.
    try {
      // 数据文件修改时间 和当前时间比对，间隔超过一天视为过期
      if (FileUtils.getGapCount(new Date(file.lastModified()), new Date()) > 1) {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  // 判断缓存本书是否过期
  public static boolean isCacheExpired(String bookId) {

    // Returns true for every bookId; the argument is not read.
    return true;
  }

  // 缓存本地目录
  public static File getBookFile(String bookId, String chapterId) {
    String pathName = UserConstants.BOOK_CACHE_PATH + bookId + File.separator + chapterId + ".nb";
    // Unlike the checks above, this goes through FileUtils.getFile, and saveChapterDetail writes
    // to whatever file it returns.
    File file = FileUtils.getFile(pathName);
    return file;
  }

  public void saveChapterDetail(String bookId, String chapterId, String content) {
    File file = getBookFile(bookId, chapterId);
    // An existing chapter file is removed first and FileWriter then creates it anew. An
    // IOException is only printed, so the caller cannot tell a failed save from a good one.
    if(file.exists() && file.isFile()){
      file.delete();
    }
    BufferedWriter mWriter = null;
    try {
      mWriter = new BufferedWriter(new FileWriter(file));
      mWriter.write(content);
      mWriter.flush();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Closing in finally runs on success and failure alike.
      FileUtils.close(mWriter);
    }
  }

  public MHistoryBean getReadRecord(String bookId) {
    String recordFile = UserConstants.BOOK_CACHE_PATH + bookId + File.separator + "record.dat";
    File file = new File(recordFile);
    // No record.dat means no saved position, which is reported as null rather than read.
    if(!file.exists()){
      return null;
    }
    return MHistoryBean.read(recordFile);
  }

  public void saveReadRecord(MHistoryBean bean) {
    String recordFile = UserConstants.BOOK_CACHE_PATH + bean.getBookId() + File.separator + "record.dat";
    //先删除原文件
    FileUtils.deleteSingleFile(recordFile);
    //再保存新的文件
    String recordPath = UserConstants.BOOK_CACHE_PATH + bean.getBookId();
    // The book folder must exist before MHistoryBean.save writes record.dat, because record.dat
    // may be the first file for that book.
    FileUtils.createDir(recordPath);
    MHistoryBean.save(recordFile, bean);
  }

  public void skipToChapter(int chapterIndex, String mBookId) {
    // The record is replaced, not merged: the chapter index and 0 go to the constructor, and
    // saveReadRecord deletes the old file first.
    MHistoryBean bean = new MHistoryBean(mBookId, chapterIndex, 0);
    saveReadRecord(bean);
    return;
  }


  public CatalogBean getBookChapter(String bookId) {
    String recordFile = UserConstants.BOOK_CACHE_PATH + bookId + File.separator + "chapterlist.dat";
    ObjectInputStream ois = null;
    CatalogBean bean = null;
    try {
      ois = new ObjectInputStream(new FileInputStream(recordFile));
      // Any failure, such as a missing file or a stored object that does not match CatalogBean, is
      // printed and leaves bean null.
      bean = (CatalogBean) ois.readObject();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      FileUtils.close(ois);
    }
    return bean;
  }

  public void updateBookChapter(String bookId, int chapterId, int count) {
    CatalogBean catalogBean = getBookChapter(bookId);
    if(catalogBean != null){
      List<MChapterBean> items = catalogBean.getChapters();
      if(items != null){
        // Marks list indexes chapterId through chapterId + count - 1, so chapterId 3 and count 2
        // set items 3 and 4 to pay state 1. A count of 0 or less marks nothing but still rewrites
        // the file. An index past the end throws from get before anything is saved.
        int len = chapterId + count;
        for(int i = chapterId;i < len;i++){
          items.get(i).setPayState(1);
        }
        saveBookChapter(catalogBean, bookId);
      }
    }
  }

  public void saveBookChapter(CatalogBean bean, String bookId) {
    String recordFile = UserConstants.BOOK_CACHE_PATH + bookId + File.separator + "chapterlist.dat";
    //先删除原文件
    FileUtils.deleteSingleFile(recordFile);
    String recordPath = UserConstants.BOOK_CACHE_PATH + bookId;
    //再保存新的文件
    FileUtils.createDir(recordPath);
    ObjectOutputStream oos = null;
    try {
      // The old file is already gone at this point, so if writeObject fails, getBookChapter
      // returns null for this book until the catalog is saved again. The bean and everything it
      // holds must be Serializable.
      oos = new ObjectOutputStream(new FileOutputStream(recordFile));
      oos.writeObject(bean);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      FileUtils.close(oos);
    }
  }

  //清空所有
  public void clearAllBookCache() {
    // 目前把所有书籍的缓存目录清空
    String pathName = UserConstants.BOOK_CACHE_PATH + File.separator;
    try {
      // The path ends in an extra separator. FileUtils.deleteFile receives the whole cache root,
      // so every book's chapters, records and catalogs are removed, and failures are only printed.
      FileUtils.deleteFile(pathName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
