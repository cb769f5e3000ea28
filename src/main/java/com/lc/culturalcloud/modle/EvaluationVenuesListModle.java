/*
 * Extends BaseModle and exposes one EvaluationVenuesListData as results, which is null until
 * assigned.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class EvaluationVenuesListModle extends BaseModle {

    public EvaluationVenuesListData results;

}
