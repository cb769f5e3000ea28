/*
 * Extends BaseModle with results as a list of StoreAddressData. Each entry is a region id and name
 * typed as AppRecyclerAdapter.Item and must be built through an enclosing instance.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class StoreAddressModle extends BaseModle {

    public ArrayList<StoreAddressData> results;


    public class StoreAddressData extends AppRecyclerAdapter.Item {

        public String region_id;
        public String region_name;
    }
}
