/*
 * Response model whose results carry a single avatar string.
 */
package com.lc.culturalcloud.home;

import com.lc.culturalcloud.base.BaseModle;

public class LoadHeadModle extends BaseModle{
    public LoadHeadData results;

    public class LoadHeadData{
        public String avatar;
    }
}
