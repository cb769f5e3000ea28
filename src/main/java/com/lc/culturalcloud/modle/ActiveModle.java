/*
 * Three public string fields with no logic; HomeModle.HomeData holds one of these as its activity
 * field.
 */
package com.lc.culturalcloud.modle;

public class ActiveModle {

    public String activity_id;
    public String activity_linkurl;
    public String activity_picurl;
}
