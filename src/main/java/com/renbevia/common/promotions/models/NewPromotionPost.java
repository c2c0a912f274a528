/*
 * One post of the CMS's category list, filled by Gson from the JSON fields title, content, src and
 * endDate; being Serializable, it can ride in an Intent extra.
 */
package com.renbevia.common.promotions.models;

import java.io.Serializable;

public class NewPromotionPost implements Serializable {
    private String title;
    private String content;
    private String src;
    private String endDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSrc() {
        return src;
    }

    public String getEndDate() {
        return endDate;
    }
}
