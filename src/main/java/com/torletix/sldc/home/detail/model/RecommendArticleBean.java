/*
 * Detail row holding a list of AllData.RelatedEssayBean entries.
 */
package com.torletix.sldc.home.detail.model;

import java.util.List;

public class RecommendArticleBean extends BaseDetailBean {

    public List<AllData.RelatedEssayBean> relatedArticles;
}
