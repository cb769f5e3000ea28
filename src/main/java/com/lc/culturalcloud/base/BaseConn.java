package com.lc.culturalcloud.base;

/**
 * Server root of all requests. Conn extends this and holds the paths under it.
 */
public interface BaseConn {

    /**
     * The root, read when a request goes out: system property "culturalcloud.server", by default
     * "http://127.0.0.1:8080/".
     */
    static String service() {
        return System.getProperty("culturalcloud.server", "http://127.0.0.1:8080/");
    }
}
