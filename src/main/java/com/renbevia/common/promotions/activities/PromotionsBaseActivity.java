package com.renbevia.common.promotions.activities;

import android.app.Activity;
import android.view.View;

import com.renbevia.common.R;
import com.renbevia.common.views.LoaderViewUserCommon;

/**
 * Base of the promotions screens: their background, the locale they ask the CMS in and their loader.
 */
public class PromotionsBaseActivity extends Activity {
    private LoaderViewUserCommon loader;

    protected void configureBackground() {
        getWindow().setBackgroundDrawableResource(R.color.background);
    }

    /**
     * The screen's language as the CMS takes it, the three-letter ISO code, e.g. "eng".
     */
    protected String getSwarmLocale() {
        return getResources().getConfiguration().getLocales().get(0).getISO3Language();
    }

    protected void setLoader(LoaderViewUserCommon loader) {
        this.loader = loader;
    }

    protected void startLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    protected void stopLoader() {
        loader.setVisibility(View.GONE);
    }
}
