/*
 * Extends BaseModle with a top-level userId string that is not nested under a results object.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class RegModel extends BaseModle {

    public String userId;
}
