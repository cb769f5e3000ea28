/*
 * Wraps results that pair a BannerModle list with a HistorActiveItem list. HistoryActiveData is a
 * non-static inner class, so it needs an enclosing instance to construct.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class HistoryActiveModle extends BaseModle {

    public HistoryActiveData results;

    public class HistoryActiveData {

        public ArrayList<BannerModle> banner;
        public ArrayList<HistorActiveItem> date;

    }
}
