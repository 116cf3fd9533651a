package com.galdatro.reader.common;

/**
 * Intent extras of the gift ranking screen: the book and its gift total.
 */
public final class IntentKeys {

    public static final String BOOK_ID = "bookId";
    public static final String BOOK_COVER = "bookCover";
    public static final String BOOK_NAME = "bookName";
    public static final String GIFT_TOTAL = "giftTotal";

    private IntentKeys() {
    }
}
