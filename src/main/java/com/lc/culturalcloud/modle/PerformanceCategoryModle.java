/*
 * Wraps results that pair a NavModle list with a BannerModle list. The inner data class needs an
 * enclosing instance to construct.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class PerformanceCategoryModle extends BaseModle {

    public PerformanceCategoryData results;

    public class PerformanceCategoryData {
        public ArrayList<NavModle> nav;
        public ArrayList<BannerModle> banner;
    }


}
