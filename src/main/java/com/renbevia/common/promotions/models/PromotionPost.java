/*
 * One post as the CMS returns it by id, filled by Gson from title, content, date and image; being
 * Serializable, it can be passed whole as an Intent extra.
 */
package com.renbevia.common.promotions.models;

import java.io.Serializable;

public class PromotionPost implements Serializable {
    private String title;
    private String content;
    private String date;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
