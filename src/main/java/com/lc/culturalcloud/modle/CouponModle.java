/*
 * Extends BaseModle with one results list of CouponData, which is null until assigned.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class CouponModle extends BaseModle {

    public ArrayList<CouponData> results;
}
