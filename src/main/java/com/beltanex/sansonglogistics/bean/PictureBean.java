/*
 * Describes one cell of a multi-type picture list. getItemType, from the MultiItemEntity
 * interface, tells the adapter whether the cell is a picture or an add entry. A cell can carry a
 * local path and a remote path.
 */
package com.beltanex.sansonglogistics.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PictureBean implements MultiItemEntity {

    public static final int add = 2;
    public static final int picture = 1;
    private String path;//本机相片路径
    private String networkPath; //远程地址
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNetworkPath() {
        return networkPath;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }

    /**
     * Sets only the type and leaves both paths null, which fits an item of type add.
     */
    public PictureBean(int itemType) {
        this.itemType = itemType;
    }

    public PictureBean(String path) {
        itemType = picture;
        this.path = path;
    }

    public PictureBean(String path, String networkPath) {
        itemType = picture;
        this.path = path;
        this.networkPath = networkPath;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
