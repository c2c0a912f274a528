package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.NewPromotionPost;

import java.util.List;

public interface NewPromotionCategoryResponseListener {
    void onResponse(List<NewPromotionPost> promotionPosts);

    /**
     * The CMS holds no posts for the site in the locale, or the request failed.
     */
    void onEmpty();
}
