/*
 * Fetches one site's posts in the locale fixed at construction through CmsClient, and calls
 * exactly one listener method per request, on the main thread.
 */
package com.renbevia.common.promotions.presenter;

import com.renbevia.common.promotions.listner.NewPromotionCategoryResponseListener;
import com.renbevia.common.promotions.models.NewPromotionPost;

import java.util.Arrays;

public class NewPromotionsMainPresenter {
    private final NewPromotionCategoryResponseListener listener;
    private final String locale;

    public NewPromotionsMainPresenter(NewPromotionCategoryResponseListener listener, String locale) {
        this.listener = listener;
        this.locale = locale;
    }

    /**
     * Asks for the posts of the site's promotion category in the locale.
     */
    public void getNewPromotionCategory(int siteId) {
        // The path goes straight after cms_host, e.g. site 3 and "eng" give
        // promotions?site_id=3&lang=eng; a failed request's null and an empty array both go to
        // onEmpty.
        CmsClient.get("promotions?site_id=" + siteId + "&lang=" + locale, NewPromotionPost[].class, promotionPosts -> {
            if (promotionPosts == null || promotionPosts.length == 0) {
                listener.onEmpty();
            } else {
                // Arrays.asList wraps the parsed array, so the list handed on is fixed-size.
                listener.onResponse(Arrays.asList(promotionPosts));
            }
        });
    }
}
