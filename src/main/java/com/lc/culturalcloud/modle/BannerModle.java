/*
 * Four public string fields with no logic. Five other types keep lists of these, so a field change
 * reaches all five.
 */
package com.lc.culturalcloud.modle;

public class BannerModle {

    public String banner_id;
    public String banner_linkurl;
    public String banner_title;
    public String banner_url;
}
