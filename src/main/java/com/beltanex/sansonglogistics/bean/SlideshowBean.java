package com.beltanex.sansonglogistics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A banner page: img is the picture URL. Ads come in this shape from get_ad_data, which names the
 * picture ad_img; company photos are wrapped in code.
 */
public class SlideshowBean {

    /**
     * Gson reads the key ad_img into img; without the annotation it would look for "img". Having
     * no no-argument constructor, Gson builds it without running the constructor.
     */
    @SerializedName("ad_img")
    private String img;

    public SlideshowBean(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
