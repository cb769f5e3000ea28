/*
 * Adds a single name string to LineEntity, so instances work wherever a LineEntity is expected.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.view.line.LineEntity;

public class HotSearchData extends LineEntity {
    public String name;
}
