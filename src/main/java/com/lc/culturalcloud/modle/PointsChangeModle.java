/*
 * Extends BaseModle with results as a list of PointsItemData, each holding seven string fields and
 * typed as AppRecyclerAdapter.Item. PointsItemData is a non-static inner class, so each instance
 * must be created through an enclosing PointsChangeModle, for example outer.new PointsItemData().
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class PointsChangeModle extends BaseModle {

    public ArrayList<PointsItemData> results;


    public class PointsItemData extends AppRecyclerAdapter.Item{

        public String mmend_id;
        public String mmend_name;
        public String mmend_url;
        public String mmend_price;
        public String mmend_starttime;
        public String mmend_endtime;
        public String mmend_date;
    }

}
