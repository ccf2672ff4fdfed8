/*
 * Holds one chat message for a list adapter that chooses a layout per item from getItemType, which
 * returns the stored type, received or sent. face is kept as a plain Object and text exactly as
 * given.
 */
package com.beltanex.sansonglogistics.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatBean implements MultiItemEntity {
    public static final int TYPE_RECEIVED_TEXT = 1;   //接收的消息
    public static final int TYPE_SENT_TEXT = 2;   //发送的消息
    private int itemType;
    private Object face;//头像,可以是本地图片Int参数值，也可以是URL
    private String text;//聊天信息

    public ChatBean(int itemType, Object face, String text) {
        this.itemType = itemType;
        this.face = face;
        this.text = text;
    }

    /**
     * A shortcut for a sent message with no avatar: face stays null, so anything that reads
     * getFace must handle null.
     */
    public ChatBean(String text) {
        this.itemType = TYPE_SENT_TEXT;
        this.text = text;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getFace() {
        return face;
    }

    public void setFace(Object face) {
        this.face = face;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
