package com.lc.culturalcloud.base;

/**
 * Reply envelope: status is "Y" on success, message is the text shown to the user. Replies that
 * carry data extend this with their own fields, such as results.
 */
public class BaseModle {

    public String status;

    public String message;

    public String getStatus() {
        return status;
    }
}
