/*
 * Wraps results that pair one TouData with a list of HistorActiveItem entries.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class ThematicModle extends BaseModle {

    public ThematicData results;

    public class ThematicData {

        public TouData tou;
        public ArrayList<HistorActiveItem> data;

    }
}
