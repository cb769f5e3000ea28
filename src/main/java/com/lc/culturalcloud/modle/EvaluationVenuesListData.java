/*
 * Plain holder of a count, a content string, a BannerModle list and a StoreListData list.
 */
package com.lc.culturalcloud.modle;

import java.util.ArrayList;

public class EvaluationVenuesListData {
    public int count;
    public String content;
    public ArrayList<BannerModle> pciurl;
    public ArrayList<StoreListData> list;

}
