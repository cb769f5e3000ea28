/*
 * Wraps results that hold five user strings in the inner SettingInfoData. Its nickname, sex,
 * cnname and mobile names match fields in MineModle.MineData.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class SettingInfoModel extends BaseModle {

    public SettingInfoData results;

    public class SettingInfoData {

        public String userId;
        public String nickname;
        public String sex;
        public String cnname;
        public String mobile;
    }
}
