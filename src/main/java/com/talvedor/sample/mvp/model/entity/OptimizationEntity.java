/*
 * Mirrors the home response in public fields filled by the JSON mapper; each list stays null when
 * its key is absent.
 */
package com.talvedor.sample.mvp.model.entity;

import java.util.List;

// Data of the home screen (app/home): banners, columns and the two header jobs; Joblist is also the job row of every list.
public class OptimizationEntity {
    public List<Banner> bannerlist;
    public List<Column> columnlist;
    public List<Joblist> joblist;

    public static class Banner {
        public String jid;
        public String apid;
        public String imgurl;
    }

    public static class Column {
        public String acid;
        public String columpinyin;
        public String title1;
    }

    /**
     * Reused as a row type: the job-list endpoints return it directly and FoundEntity.Joblist2
     * extends it, so renaming a field here affects every one of those lists.
     */
    public static class Joblist {
        public String jid;
        public String acid;
        public String title;
        public String price;
        public String priceunit;
        public String settlementmethod;
        public String tagurl;
        public String term;
        public String sexrestriction;
        public String companyname;
    }
}
