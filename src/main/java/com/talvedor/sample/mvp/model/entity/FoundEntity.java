/*
 * Maps the found screen's response. The top and sponsored lists use Joblist2, which inherits the
 * OptimizationEntity.Joblist fields. The recommended list uses the nested Joblist instead, a
 * separate class that has collectionnumber and location where the other has tags, term and
 * company.
 */
package com.talvedor.sample.mvp.model.entity;

import java.util.List;

// Data of the "found" screen (app/found): banners, top jobs, sponsored jobs, recommendations, category ids.
public class FoundEntity {
    public List<banner2> bannerlist;
    public List<Joblist2> toplist;
    public List<Joblist2> simplelist;
    /**
     * This is FoundEntity.Joblist, not OptimizationEntity.Joblist, and the two types cannot be
     * used in place of each other.
     */
    public List<Joblist> recommendlist;
    /**
     * FoundPresenter hands these four id strings to the view unchanged, before any list.
     */
    public String categoryid;
    public String typeid;
    public String topcategory;
    public String jingxuancategory;

    // same fields as the home feed's job row
    public static class Joblist2 extends OptimizationEntity.Joblist {
    }

    public static class banner2 {
        public String jid;
        public String title;
        public String price;
        public String priceunit;
        public String settlementmethod;
        public String imgurl;
        public String term;
        public String sexrestriction;
        public String companyname;
    }

    /**
     * Unrelated to OptimizationEntity.Joblist despite the shared name; only the first six fields
     * match.
     */
    public static class Joblist {
        public String jid;
        public String acid;
        public String title;
        public String price;
        public String priceunit;
        public String settlementmethod;
        public String collectionnumber;
        public String location;
        public String imgurl;
    }
}
