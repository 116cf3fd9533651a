package com.galdatro.reader.bean.bookFetured;

import com.galdatro.reader.bean.MSubBookBean;

import java.util.List;

/**
 * A featured list (GET /xianmian, /jingxuan): its books and when the offer ends (epoch ms).
 */
public class FeaturedParentBean {
    private List<MSubBookBean> books;
    private long expireTimestamp;

    public List<MSubBookBean> getBooks() {
        return books;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
