/*
 * Wraps results that hold only a userid string, inside the inner LoginData class.
 */
package com.lc.culturalcloud.modle;

import com.lc.culturalcloud.base.BaseModle;

public class LoginModle extends BaseModle {

    public LoginData results;

    public class LoginData {

        public String userid;
    }


}
