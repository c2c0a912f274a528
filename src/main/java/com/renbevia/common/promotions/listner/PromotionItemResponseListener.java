package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.PromotionItem;

public interface PromotionItemResponseListener {
    void onResponse(PromotionItem promotionItem);

    void logoutUpdate();

    /**
     * The CMS holds no such post, or the request failed.
     */
    void onEmpty();
}
