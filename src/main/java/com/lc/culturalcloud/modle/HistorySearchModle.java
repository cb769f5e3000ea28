/*
 * Holds a single history list of strings, which is null until assigned. It does not extend
 * BaseModle.
 */
package com.lc.culturalcloud.modle;

import java.util.ArrayList;

public class HistorySearchModle {

    public ArrayList<String> history;
}
