/*
 * Three string fields typed as AppRecyclerAdapter.Item; ThematicModle holds one of these in its
 * tou field.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class TouData extends AppRecyclerAdapter.Item {

    public String class_id;
    public String class_name;
    public String class_url;
}
