/*
 * Extends BaseModle and adds only a results list of strings, which is null until assigned.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class CalendarShowNumModle extends BaseModle {

    public ArrayList<String> results;
}
