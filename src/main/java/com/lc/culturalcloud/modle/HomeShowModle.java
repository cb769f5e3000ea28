/*
 * Three strings and an int show_type; HomeModle.HomeData lists these. Unlike many entries here, it
 * is not an AppRecyclerAdapter.Item.
 */
package com.lc.culturalcloud.modle;

public class HomeShowModle {

    public String show_id;
    public String show_name;
    public int show_type;
    public String show_url;
}
