/*
 * Extends BaseModle with results as a list of ReciewData comments.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class ReciewModle extends BaseModle {

    public ArrayList<ReciewData> results;
}
