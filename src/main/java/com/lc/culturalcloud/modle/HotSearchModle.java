/*
 * Extends BaseModle with a results list of plain strings, not of HotSearchData objects.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class HotSearchModle extends BaseModle {

    public ArrayList<String> results;
}
