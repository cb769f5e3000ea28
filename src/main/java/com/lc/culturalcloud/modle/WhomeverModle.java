/*
 * Wraps results that hold an int countpage, which defaults to 0 when unset, a BannerModle list and
 * an artivitylist of HomeRecommendModle entries.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class WhomeverModle extends BaseModle {

    public WhomeverData results;

    public class WhomeverData {
        public int countpage;
        public ArrayList<BannerModle> banner;
        public ArrayList<HomeRecommendModle> artivitylist;
    }
}
