/*
 * Reuses ColletModle.ColletData as results, so this type shares its venue and mmend lists.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class SearchModle extends BaseModle {

    public ColletModle.ColletData results;


}
