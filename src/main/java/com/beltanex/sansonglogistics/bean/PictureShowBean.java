package com.beltanex.sansonglogistics.bean;

/**
 * An image of a read-only picture grid; image is its URL.
 */
public class PictureShowBean {

    private String image;

    /**
     * A null or empty URL gives a cell with no picture.
     */
    public PictureShowBean(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
