/*
 * Two string fields; PerformanceCategoryModle lists these as its nav entries.
 */
package com.lc.culturalcloud.modle;

public class NavModle {

    public String class_id;
    public String class_name;
}
