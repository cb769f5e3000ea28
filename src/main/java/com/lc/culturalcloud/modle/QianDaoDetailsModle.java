/*
 * Extends BaseModle and exposes one QianDaoDetailsData as results.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class QianDaoDetailsModle extends BaseModle {
    public QianDaoDetailsData results;
}
