/*
 * Shows one older-style promotion post, reached through either of two intent extras. When the
 * whole post arrives as "promotionItemDetails", it is drawn at once. Otherwise a "promotionItemId"
 * extra makes the presenter fetch the post for the current locale, and onResponse draws the post
 * it wraps. initView is the single place that fills the image, WebView body, title and date, so
 * both paths render alike.
 */
package com.renbevia.common.promotions.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.promotions.listner.PromotionItemResponseListener;
import com.renbevia.common.promotions.models.PromotionItem;
import com.renbevia.common.promotions.models.PromotionPost;
import com.renbevia.common.promotions.presenter.PromotionsDetailsPresenter;
import com.bumptech.glide.Glide;

public class PromotionDetailsActivity extends PromotionsBaseActivity implements PromotionItemResponseListener {

    private PromotionsDetailsPresenter promotionsDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details_usercommon);

        promotionsDetailsPresenter = new PromotionsDetailsPresenter(this);
        configureBackground();

        TextView page_title = findViewById(R.id.page_title);
        page_title.setText(getString(R.string.promotions_title_key));
        // The full post is checked first, so when both extras are present the id is ignored and no
        // fetch happens; with neither extra the views stay as the layout defines them.
        if (getIntent().hasExtra("promotionItemDetails")) {
            PromotionPost promotionPost = (PromotionPost) getIntent().getSerializableExtra("promotionItemDetails");
            initView(promotionPost);
        } else if (getIntent().hasExtra("promotionItemId")) {
            String promotionItemId = getIntent().getStringExtra("promotionItemId");
            promotionsDetailsPresenter.getPromotionById(promotionItemId, getSwarmLocale());
        }
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onResponse(PromotionItem promotionPost) {
        // A response may wrap no post; then nothing is drawn.
        if (promotionPost.getPromotionPost() != null) {
            initView(promotionPost.getPromotionPost());
        }
    }

    @Override
    public void logoutUpdate() {
    }

    @Override
    public void onEmpty() {

    }

    private void initView(PromotionPost promotionPost) {
        ImageView imgIcon = findViewById(R.id.img_icon);
        TextView txtTitle = findViewById(R.id.txt_title);
        WebView txtContent = findViewById(R.id.txt_more_info);
        TextView tvDate = findViewById(R.id.tv_date);

        // Unlike the newer detail screen, the image value is loaded as given, with no host prefix.
        Glide.with(this)
                .load(promotionPost.getImage())
                .centerCrop().into(imgIcon);

        txtContent.setBackgroundColor(getResources().getColor(R.color.transparentColor));
        // The text color is written as six hex digits: the alpha pair is cut from the ARGB hex
        // string, so 0xFF333333 gives "333333".
        String text = "<html><head>"
                + "<style type=\"text/css\">body{color:#" + Integer.toHexString(ContextCompat.getColor(this, R.color.text_light)).substring(2) + "}"
                + "</style></head>"
                + "<body>"
                + promotionPost.getContent()
                + "</body></html>";
        txtContent.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "utf-8", null);
        txtTitle.setText(promotionPost.getTitle());
        tvDate.setText(promotionPost.getDate());

    }
}
