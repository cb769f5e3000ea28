/*
 * Wraps results that hold eight strings and four int fields in the inner VenueDetailData. The ints
 * default to 0 when never set, while the strings stay null. Building VenueDetailData directly
 * needs an enclosing instance.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class VenueDetailDataModle extends BaseModle {

    public VenueDetailData results;

    public class VenueDetailData {

        public String venue_id;
        public String venue_title;
        public String venue_description;
        public String venue_hits;
        public String venue_url;
        public String venue_vrlink;
        public String venue_keywords;
        public String venue_phone;
        public int venue_sc;
        public int venue_huimin;
        public int venue_type;
        public int venue_dz;
    }
}
