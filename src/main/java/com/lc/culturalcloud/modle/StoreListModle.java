/*
 * Extends BaseModle with results as a list of StoreListData.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class StoreListModle extends BaseModle {

    public ArrayList<StoreListData> results;

}
