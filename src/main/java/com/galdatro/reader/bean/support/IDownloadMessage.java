package com.galdatro.reader.bean.support;

/**
 * A download status line for the shelf's tip view; isComplete closes the tip.
 */
public class IDownloadMessage {

    public String message;

    public boolean isComplete;

}
