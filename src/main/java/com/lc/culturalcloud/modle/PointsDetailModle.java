/*
 * Wraps results that hold an integral string and a list of PointsDetail entries, inside the
 * non-static inner PointsDetailData class.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class PointsDetailModle extends BaseModle {

    public PointsDetailData results;

    public class PointsDetailData {

        public String integral;
        public ArrayList<PointsDetail> data;
    }
}
