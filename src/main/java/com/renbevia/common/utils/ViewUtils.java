/*
 * Converts dp to whole pixels by screen density; 10dp at density 1.5 gives 15.
 */
package com.renbevia.common.utils;

import android.content.Context;

public class ViewUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
