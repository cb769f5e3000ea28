/*
 * Wraps results that hold a StoreListData list and a HomeRecommendModle list. SearchModle reuses
 * the inner ColletData type for its own results.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class ColletModle extends BaseModle {

    public ColletData results;

    public class ColletData {
        public ArrayList<StoreListData> venue;
        public ArrayList<HomeRecommendModle> mmend;

    }
}
