package com.lc.culturalcloud.facemodel;

/**
 * Base of the face service responses; holds no fields of its own.
 */
public class ResponseResult {
}
