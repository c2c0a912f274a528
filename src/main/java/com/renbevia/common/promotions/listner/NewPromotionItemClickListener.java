/*
 * Single-method callback that hands one NewPromotionPost to its implementer.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.NewPromotionPost;

public interface NewPromotionItemClickListener {
    void itemClick(NewPromotionPost promotionPost);
}
