package com.galdatro.reader.bean.newUser;

import java.util.List;

/**
 * The new-user tasks (GET /gift/new_user).
 */
public class MNewUserGiftBean {
    private List<MNewUserBean> giftList;

    public List<MNewUserBean> getGiftList() {
        return giftList;
    }
}
