/*
 * Extends BaseModle with results as a flat list of HomeRecommendModle entries.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class PlayListModle extends BaseModle {

    public ArrayList<HomeRecommendModle> results;

}
