/*
 * Wraps one show's details in the inner ShowDetailsData: fourteen strings, two int switches and a
 * list of ReciewData comments. The inner class is non-static, so it needs an enclosing
 * ShowDetailsModle to construct.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

import java.util.ArrayList;

public class ShowDetailsModle extends BaseModle {

    public ShowDetailsData results;

    public class ShowDetailsData {

        public String mmend_id;
        public String mmend_content;
        public String mmend_url;
        public String mmend_date;
        public String mmend_price;
        public String mmend_activityunit;
        public String mmend_address;
        public String mmend_visitsquantity;
        public String mmend_description;
        public String mmend_contactnumber;
        public String mmend_starttime;
        public String mmend_endtime;
        public String mmend_title;
        public String mmend_integral;
        /**
         * Typed int, so it defaults to 0 when never set, while the String fields default to null.
         */
        public int mmend_collectionswitch;
        public int mmend_likeswitch;
        public ArrayList<ReciewData>  comment;
    }
}
