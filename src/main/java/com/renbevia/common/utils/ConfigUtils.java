/*
 * Reads main_config.json from the classpath root once, at class initialization, into a single
 * JSONObject that every caller gets by reference, so a put on it is seen by all later reads.
 */
package com.renbevia.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The app's main config, main_config.json beside the classes, loaded once.
 */
public class ConfigUtils {
    private static final ConfigUtils instance = new ConfigUtils();
    private final JSONObject mainJson;

    private ConfigUtils() {
        try (Scanner scanner = new Scanner(ConfigUtils.class.getResourceAsStream("/main_config.json"), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream; JSON that doesn't parse is
            // thrown during class initialization, so the class fails to load.
            mainJson = new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException("main_config.json is no JSON object", e);
        }
    }

    public static ConfigUtils getInstance() {
        return instance;
    }

    public JSONObject getMainJson() {
        return mainJson;
    }
}
