/*
 * Wraps results that gather everything in HomeData: one ActiveModle plus lists of HomeShowModle,
 * HomeHuiMinModle, HomeRecommendModle and BannerModle. HomeData is a non-static inner class, so it
 * needs an enclosing HomeModle to construct.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class HomeModle extends BaseModle {

    public HomeData results;

    public class HomeData {

        public ActiveModle activity;
        public ArrayList<HomeShowModle> show_list;
        public ArrayList<HomeHuiMinModle> huimin_list;
        public ArrayList<HomeRecommendModle> recommend_list;
        public ArrayList<BannerModle> banner_list;

    }
}
