/*
 * Shows one promotion handed over whole as a serialized extra, with no network call except the
 * image load. The post's image is fetched by Glide from the configured CMS host plus the post's
 * relative path. Its HTML body is wrapped in a styled page and rendered by a WebView, and its
 * title and end date fill plain text views.
 */
package com.renbevia.common.promotions.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.promotions.models.NewPromotionPost;
import com.renbevia.common.utils.ConfigUtils;
import com.bumptech.glide.Glide;

public class NewPromotionDetailsActivity extends PromotionsBaseActivity {
    private NewPromotionPost promotionPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_promotion_details_usercommon);
        configureBackground();

        TextView page_title = findViewById(R.id.page_title);
        page_title.setText(getString(R.string.promotions_title_key));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        // Same key that NewPromotionsMainActivity writes when it opens this screen.
        if (getIntent().hasExtra("promotionItemDetails")) {
            promotionPost = (NewPromotionPost) getIntent().getSerializableExtra("promotionItemDetails");
        }

        ImageView imgIcon = findViewById(R.id.img_icon);
        TextView txtTitle = findViewById(R.id.txt_title);
        WebView txtContent = findViewById(R.id.txt_more_info);
        TextView tvDate = findViewById(R.id.tv_date);

        // The post holds a path relative to the "cms_host" config value, and the path is appended
        // to it as is, with no separator added.
        Glide.with(this)
                .load(ConfigUtils.getInstance().getMainJson().optString("cms_host") + promotionPost.getSrc())
                .centerCrop().into(imgIcon);

        txtContent.setBackgroundColor(getResources().getColor(R.color.transparentColor));
        // The ARGB color's hex string loses its first two characters, the alpha, so opaque
        // 0xFF333333 becomes "ff333333" and then "333333" for the CSS rule.
        String text = "<html><head>"
                + "<style type=\"text/css\">body{color:#" + Integer.toHexString(ContextCompat.getColor(this, R.color.text_light)).substring(2) + "}"
                + "</style></head>"
                + "<body>"
                + promotionPost.getContent()
                + "</body></html>";
        txtContent.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "utf-8", null);
        txtTitle.setText(promotionPost.getTitle());
        tvDate.setText(promotionPost.getEndDate());
    }
}
