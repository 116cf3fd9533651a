package com.galdatro.reader.bean;

import com.galdatro.reader.base.NResult;

import java.util.List;

/**
 * A server answer whose data is a list of words.
 */
public class MSearchResult extends NResult<List<String>> {
}
