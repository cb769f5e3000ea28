/*
 * Wraps results that hold nine string fields in MineData. Both nickname and user_nickname are kept
 * as separate values. isFace is typed as String rather than boolean, and MineData, being
 * non-static, needs an enclosing MineModle to construct.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class MineModle extends BaseModle {

    public MineData results;

    public class MineData {

        public String nickname;
        public String sex;
        public String user_num;
        public String user_integral;
        public String user_headimgurl;
        public String cnname;
        public String user_nickname;
        public String isFace;
        public String mobile;
    }
}
