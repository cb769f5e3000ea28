/*
 * Extends BaseModle and exposes one RepairDetaileData as results.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class RepairDetaileModle extends BaseModle {

    public RepairDetaileData results;
}
