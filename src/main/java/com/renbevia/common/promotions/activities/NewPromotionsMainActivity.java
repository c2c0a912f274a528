package com.renbevia.common.promotions.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.promotions.presenter.NewPromotionsMainPresenter;
import com.renbevia.common.views.LoaderViewUserCommon;

/**
 * Entry screen for the newer promotions list; the presenter loads the categories and the loader
 * shows until then.
 */
public class NewPromotionsMainActivity extends PromotionsBaseActivity {
    private NewPromotionsMainPresenter promotionsMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_promotions_main_usercommon);
        configureBackground();
        // Views and the loader are set up before the presenter is created, so the loader is
        // already running when the request starts.
        setupViews();
        promotionsMainPresenter = new NewPromotionsMainPresenter(this, getSwarmLocale());
        // The site_id string resource must hold a decimal integer, or parseInt throws
        // NumberFormatException here.
        promotionsMainPresenter.getNewPromotionCategory(Integer.parseInt(getString(R.string.site_id)));
    }

    private void setupViews() {
        TextView page_title = findViewById(R.id.page_title);
        page_title.setText(getString(R.string.promotions_title_key));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        startLoader();
    }
}
