/*
 * Serializable holder passed between the kit's helpers, grouping the account whose source picks a
 * stream protocol, a header, the items and a slot index. A list made with only an index serves as
 * an empty preset slot.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ZentaliaSDK内部交互对象
 */

public class LPPlayMusicList implements Serializable {

    private static final String TAG = "LPPlayMusicList";
    LPAccount account;
    // list链表的头
    LPPlayHeader header;
    // 链表的实体
    List<LPPlayItem> list;
    // 链表的位置
    int index;

    public LPAccount getAccount() {
        return account;
    }

    public LPPlayHeader getHeader() {
        return header;
    }

    public int getIndex() {
        return index;
    }

    public List<LPPlayItem> getList() {
        return list;
    }

    public LPPlayMusicList() {
    }

    /**
     * Leaves account, header and list null, so playMusicSingleSource returns null for such a list.
     */
    public LPPlayMusicList(int index){
        this.index = index;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The unchecked cast lets a list of any LPPlayItem subtype be stored; the caller's list is
     * kept by reference, not copied.
     */
    public void setList(List<? extends LPPlayItem> list) {
        try {
            this.list = (List<LPPlayItem>) list;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }
}
