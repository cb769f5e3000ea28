/*
 * Wraps results that hold a details string, a HomeRecommendModle list and a ReciewData list,
 * inside the non-static inner VenueTypeData class.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class VenueTypeModle extends BaseModle {

    public VenueTypeData results;

    public class VenueTypeData {

        public String details;
        public ArrayList<HomeRecommendModle> list;
        public ArrayList<ReciewData> comment;

    }
}
