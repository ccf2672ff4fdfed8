package com.beltanex.sansonglogistics.bean;

/**
 * A stock avatar. path is the image URL; checked is screen state for the picker.
 */
public class FaceBean {

    private String path;
    /**
     * Not sent by the server, so every parsed avatar starts unchecked.
     */
    private boolean checked;

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
