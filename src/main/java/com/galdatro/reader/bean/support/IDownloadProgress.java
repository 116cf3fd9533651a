/*
 * Holds one public, mutable message string that callers read and write directly, with no
 * accessors.
 */
package com.galdatro.reader.bean.support;

public class IDownloadProgress {

    public String message;

}
