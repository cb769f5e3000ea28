/*
 * Extends BaseModle with results as a list of RepairListData.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class RepairListModle extends BaseModle {
    public ArrayList<RepairListData> results;
}
