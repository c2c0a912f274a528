/*
 * Single-method callback taking one PromotionPost, so a method reference such as list::add fits.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.PromotionPost;

public interface PromotionItemClickListner {
    void itemClick(PromotionPost promotionPost);
}
