package com.renbevia.common.promotions.models;

/**
 * The CMS's answer for one post.
 */
public class PromotionItem {
    private PromotionPost promotionPost;

    public PromotionPost getPromotionPost() {
        return promotionPost;
    }
}
