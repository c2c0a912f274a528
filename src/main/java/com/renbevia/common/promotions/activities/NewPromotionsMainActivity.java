/*
 * Lists the newer promotion posts for this site. onCreate shows the loader and asks the presenter
 * for the posts of the numeric site_id resource. The presenter answers through this activity's
 * onResponse or onEmpty, and each of them stops the loader. A tap on a row comes back through
 * itemClick and opens NewPromotionDetailsActivity with the tapped post.
 */
package com.renbevia.common.promotions.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.promotions.adapters.NewPromotionsItemAdapter;
import com.renbevia.common.promotions.listner.NewPromotionCategoryResponseListener;
import com.renbevia.common.promotions.listner.NewPromotionItemClickListener;
import com.renbevia.common.promotions.models.NewPromotionPost;
import com.renbevia.common.promotions.presenter.NewPromotionsMainPresenter;

import java.util.List;

public class NewPromotionsMainActivity extends PromotionsBaseActivity
        implements NewPromotionCategoryResponseListener, NewPromotionItemClickListener {
    private NewPromotionsMainPresenter promotionsMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_promotions_main_usercommon);
        configureBackground();
        setupViews();
        promotionsMainPresenter = new NewPromotionsMainPresenter(this, getSwarmLocale());
        // Integer.parseInt throws NumberFormatException unless the site_id string is a plain
        // decimal integer.
        promotionsMainPresenter.getNewPromotionCategory(Integer.parseInt(getString(R.string.site_id)));
    }

    private void setupViews() {
        TextView page_title = findViewById(R.id.page_title);
        page_title.setText(getString(R.string.promotions_title_key));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        setLoader(findViewById(R.id.loader_lay));
        startLoader();
    }

    @Override
    public void onResponse(List<NewPromotionPost> promotionPosts) {
        stopLoader();
        // The adapter is built and given its list before it is attached, so the first layout
        // already counts every post; this activity serves as both its click listener and its
        // context.
        NewPromotionsItemAdapter adapter = new NewPromotionsItemAdapter(this, this);
        adapter.setPromotionPostList(promotionPosts);
        RecyclerView promotionsList = findViewById(R.id.promotions_list);
        promotionsList.setAdapter(adapter);
    }

    @Override
    public void onEmpty() {
        // No adapter is attached, so the screen stays without rows once the loader is gone.
        stopLoader();
    }

    @Override
    public void itemClick(NewPromotionPost promotionPost) {
        // The post travels as a Serializable extra under the key that NewPromotionDetailsActivity
        // reads back.
        startActivity(new Intent(this, NewPromotionDetailsActivity.class).putExtra("promotionItemDetails", promotionPost));
    }
}
