package com.renbevia.common.promotions.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renbevia.common.utils.ConfigUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Asks the CMS at the main config's "cms_host" off the main thread and hands the parsed answer,
 * or null where there is none or the request failed, to the main thread.
 */
final class CmsClient {
    private CmsClient() {
    }

    static <T> void get(String path, Class<T> type, Consumer<T> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T result = null;
            String url = ConfigUtils.getInstance().getMainJson().optString("cms_host") + path;
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                result = new Gson().fromJson(reader, type);
            } catch (IOException | JsonParseException ignored) {
                // A 404 or a failed request leaves the answer null.
            }
            T found = result;
            main.post(() -> answer.accept(found));
        }).start();
    }
}
