/*
 * Wraps a results object that holds two lists: one of Classification entries and one of
 * HomeRecommendModle entries. Both nested classes are non-static inner classes, so building one
 * directly needs an enclosing ClassificationModle instance.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class ClassificationModle extends BaseModle {

    public ClassificationData results;

    public class ClassificationData {

        public ArrayList<Classification> parent;
        public ArrayList<HomeRecommendModle> list;

    }

    public class Classification extends AppRecyclerAdapter.Item{

        public String classificationid;
        public String classificationname;

    }

}
