package com.renbevia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress view that a screen shows while it waits for the CMS.
 */
public class LoaderViewUserCommon extends ProgressBar {
    public LoaderViewUserCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
