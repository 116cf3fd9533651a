/*
 * Enumerates the reader's four page modes, COVER, SLIDE, NONE and SCROLL.
 */
package com.galdatro.reader.ui.reader;

public enum PageMode {
    COVER, SLIDE,NONE,SCROLL
}
