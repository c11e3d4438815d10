package com.daldaro.modals;

import java.io.Serializable;

/**
 * One news item: its title slug, the link that the full screen opens and its picture.
 */
public class ViralModel implements Serializable {
    private final String slug, link, featureImg;

    public ViralModel(String slug, String link, String featureImg) {
        this.slug = slug;
        this.link = link;
        this.featureImg = featureImg;
    }

    public String getSlug() {
        return slug;
    }

    public String getLink() {
        return link;
    }

    public String getFeatureImg() {
        return featureImg;
    }
}
