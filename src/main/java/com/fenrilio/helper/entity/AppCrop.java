package com.fenrilio.helper.entity;

/**
 * Options for a picked picture: whether it is cropped before it is returned.
 */
public class AppCrop {

    private boolean crop;

    public AppCrop setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }
}
