/*
 * Response type for a registration, adding nothing to ResponseResult.
 */
package com.lc.culturalcloud.facemodel;

public class RegResult extends ResponseResult {
}
