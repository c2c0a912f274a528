/*
 * Fetches one post by id and locale through CmsClient and hands the parsed PromotionItem to the
 * listener on the main thread.
 */
package com.renbevia.common.promotions.presenter;

import com.renbevia.common.promotions.listner.PromotionItemResponseListener;
import com.renbevia.common.promotions.models.PromotionItem;

public class PromotionsDetailsPresenter {
    private final PromotionItemResponseListener listener;

    public PromotionsDetailsPresenter(PromotionItemResponseListener listener) {
        this.listener = listener;
    }

    public void getPromotionById(String id, String locale) {
        CmsClient.get("promotions/" + id + "?lang=" + locale, PromotionItem.class, promotionItem -> {
            // Only a null answer goes to onEmpty; an item whose promotionPost is null still
            // reaches onResponse.
            if (promotionItem == null) {
                listener.onEmpty();
            } else {
                listener.onResponse(promotionItem);
            }
        });
    }
}
