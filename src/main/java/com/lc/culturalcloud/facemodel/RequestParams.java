/*
 * Exposes a request's parameters as JSON text, string fields and file maps.
 */
package com.lc.culturalcloud.facemodel;

import java.io.File;
import java.util.Map;

public interface RequestParams {
    String getJsonParams();

    Map<String, String> getStringParams();

    Map<String, File> getFileParams();
}
