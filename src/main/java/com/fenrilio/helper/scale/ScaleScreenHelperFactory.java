package com.fenrilio.helper.scale;

/**
 * Gives the one ScaleScreenHelper of the app.
 */
public class ScaleScreenHelperFactory {

    private static ScaleScreenHelper instance;

    public static ScaleScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScaleScreenHelper();
        }
        return instance;
    }
}
