/*
 * Holds one listing-style record, with many optional fields and an embedded company record, as a
 * plain mutable object that callers fill through setters and read through getters. The outer class
 * keeps its own values and also a CompanyDT reference, and the two are never synchronized: the
 * top-level acid, score, latitude, longitude, typename, isdel and isauthentication are separate
 * from the company's fields of the same names. No method computes, validates or derives anything.
 * Every field is a reference type, so a freshly constructed instance reports null everywhere until
 * a setter runs.
 */
package com.talvedor.sample.mvp.model.entity;

/**
 * Relies on the implicit no-argument constructor and does not override equals, hashCode or
 * toString, so two instances with identical field values are still unequal and are kept apart in a
 * HashSet or HashMap key.
 */
public class MessageUserEntity {

    /**
     * Declared as the outer DataDT type, which is a different class from CompanyDT.DataDT, so a
     * value taken from the company's data cannot be assigned here.
     */
    private DataDT data;
    /**
     * Typed as Object, so it accepts any value; a reader has to check or cast it, and a wrong cast
     * fails with ClassCastException at the reader, not here.
     */
    private Object objdata;

    /**
     * Null until setCompany is called, so chained reads such as getCompany().getName() throw
     * NullPointerException on an unfilled instance.
     */
    private CompanyDT company;
    private Integer appid;
    /**
     * Identifiers are boxed Integers, so comparing two of them with == compares references; Java
     * only guarantees shared instances for -128 to 127, so two separately boxed values of 1000 can
     * compare unequal, and equals should be used instead.
     */
    private Integer jid;
    private Integer acid;
    /**
     * Kept apart from jid: jid is a single Integer while this one is an untyped Object, and
     * nothing ties the two together.
     */
    private Object jids;
    private String jobdescription;
    private String title;
    /**
     * Stored independently of registrationnumberbase and enterednum; no method adds, compares or
     * derives one from another.
     */
    private Integer registrationnumber;
    /**
     * The amount carries no unit of its own; the matching unit text lives separately in priceunit,
     * and both must be read together to make sense of a price.
     */
    private Integer price;
    private String priceunit;
    /**
     * A numeric code held apart from the contact text below; nothing here checks that the code and
     * the text agree.
     */
    private Integer contacttype;
    private String contact;
    private String location;
    /**
     * One of several independent status-like Integers, alongside auditstatus, enrollstatus and
     * issold; setting one never changes the others.
     */
    private Integer status;
    /**
     * Kept as raw text, like auditdate, so any parsing into a date type is left to the caller and
     * its format is not checked here.
     */
    private String publishdate;
    private String worktimes;

    private String workaddress;

    /**
     * Returns the stored reference directly, as every getter in this class does, so null is
     * returned when nothing has been set.
     */
    public String getWorkaddress() {
        return workaddress;
    }

    /**
     * Stores whatever is passed with no validation, as every setter here does; passing null clears
     * the field.
     */
    public void setWorkaddress(String workaddress) {
        this.workaddress = workaddress;
    }

    public String getWorktimes() {
        return worktimes;
    }

    public void setWorktimes(String worktimes) {
        this.worktimes = worktimes;
    }

    public CompanyDT getCompany() {
        return company;
    }

    public void setCompany(CompanyDT company) {
        this.company = company;
    }

    /**
     * The result is an Object, so the caller must know or test the actual type before using it.
     */
    public Object getJids() {
        return jids;
    }

    public void setJids(Object jids) {
        this.jids = jids;
    }

    public Integer getJid() {
        return jid;
    }

    public void setJid(Integer jid) {
        this.jid = jid;
    }

    public Integer getAcid() {
        return acid;
    }

    public void setAcid(Integer acid) {
        this.acid = acid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Accepts null and any integer, including negative values, because no range is enforced.
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    /**
     * Reads a field declared further down; Java member order has no effect on access, so fields
     * and accessors appear interleaved throughout the class.
     */
    public String getSettlementmethod() {
        return settlementmethod;
    }

    public void setSettlementmethod(String settlementmethod) {
        this.settlementmethod = settlementmethod;
    }

    private String settlementmethod; //结算方式

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getSexrestriction() {
        return sexrestriction;
    }

    public void setSexrestriction(String sexrestriction) {
        this.sexrestriction = sexrestriction;
    }

    /**
     * Plain text with no parsing, so any structure inside it is up to the code that produces and
     * reads it.
     */
    private String term;
    private String sexrestriction; //性别限制

    public Integer getContacttype() {
        return contacttype;
    }

    public void setContacttype(Integer contacttype) {
        this.contacttype = contacttype;
    }

    /**
     * A second numeric code next to contacttype; the two are separate fields with no cross-check.
     */
    public Integer getOpentype() {
        return opentype;
    }

    public void setOpentype(Integer opentype) {
        this.opentype = opentype;
    }

    private Integer opentype;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getJobdescription() {
        return jobdescription;
    }

    public void setJobdescription(String jobdescription) {
        this.jobdescription = jobdescription;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    /**
     * Null until set rather than zero, so code that adds to it must handle the null case before
     * unboxing.
     */
    public Integer getCollectionnumber() {
        return collectionnumber;
    }

    public void setCollectionnumber(Integer collectionnumber) {
        this.collectionnumber = collectionnumber;
    }

    public Integer getRegistrationnumber() {
        return registrationnumber;
    }

    public void setRegistrationnumber(Integer registrationnumber) {
        this.registrationnumber = registrationnumber;
    }

    /**
     * Backed by copynumber, which is a different field from copynum; writing one leaves the other
     * unchanged.
     */
    public Integer getCopynumber() {
        return copynumber;
    }

    public void setCopynumber(Integer copynumber) {
        this.copynumber = copynumber;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public Integer getRegistrationnumberbase() {
        return registrationnumberbase;
    }

    public void setRegistrationnumberbase(Integer registrationnumberbase) {
        this.registrationnumberbase = registrationnumberbase;
    }

    public Integer getStrikingstars() {
        return strikingstars;
    }

    public void setStrikingstars(Integer strikingstars) {
        this.strikingstars = strikingstars;
    }

    /**
     * Flag-like values are stored as Integer, not boolean, so any integer or null is accepted; an
     * expression such as getIssold() == 1 unboxes and throws NullPointerException when the field
     * was never set.
     */
    public Integer getIssold() {
        return issold;
    }

    public void setIssold(Integer issold) {
        this.issold = issold;
    }

    /**
     * Independent of CompanyDT.isdel; marking the company does not mark this record, or the
     * reverse.
     */
    public Integer getIsdel() {
        return isdel;
    }

    public void setIsdel(Integer isdel) {
        this.isdel = isdel;
    }

    /**
     * Unlike title, which is a String, this is an untyped Object, so string methods need a cast or
     * String.valueOf first.
     */
    public Object getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(Object adtitle) {
        this.adtitle = adtitle;
    }

    public Integer getIsrelatedadvertisement() {
        return isrelatedadvertisement;
    }

    public void setIsrelatedadvertisement(Integer isrelatedadvertisement) {
        this.isrelatedadvertisement = isrelatedadvertisement;
    }

    public Integer getCuid() {
        return cuid;
    }

    public void setCuid(Integer cuid) {
        this.cuid = cuid;
    }

    /**
     * appid is an Integer while appname is an untyped Object, and the class does not link one to
     * the other.
     */
    public Integer getAppid() {
        return appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public String getTagurl() {
        return tagurl;
    }

    public void setTagurl(String tagurl) {
        this.tagurl = tagurl;
    }

    public Integer getJtid() {
        return jtid;
    }

    public void setJtid(Integer jtid) {
        this.jtid = jtid;
    }

    /**
     * Every counter in this block is a nullable Integer starting at null, and nothing keeps them
     * consistent with one another.
     */
    private Integer collectionnumber;
    private Integer copynumber;
    private Integer orders;
    private Integer registrationnumberbase;
    private Integer strikingstars;
    private Integer issold;
    private Integer isdel;
    private Object adtitle;
    private Integer isrelatedadvertisement;
    private Integer cuid;
    private String tagurl;
    private Integer jtid;

    public Integer getIsshowcontact() {
        return isshowcontact;
    }

    public void setIsshowcontact(Integer isshowcontact) {
        this.isshowcontact = isshowcontact;
    }

    public Integer getDisplaydevice() {
        return displaydevice;
    }

    public void setDisplaydevice(Integer displaydevice) {
        this.displaydevice = displaydevice;
    }

    /**
     * A Boolean wrapper allows three states: true, false and null when unset. JavaBeans
     * introspection uses the get prefix here, since the is prefix applies only to primitive
     * boolean.
     */
    public Boolean getAllpagedisplay() {
        return allpagedisplay;
    }

    public void setAllpagedisplay(Boolean allpagedisplay) {
        this.allpagedisplay = allpagedisplay;
    }

    private Integer isshowcontact;
    private Integer displaydevice;
    private Boolean allpagedisplay; //列表、主页是否显示
    private Integer cateid;

    public Integer getCateid() {
        return cateid;
    }

    public void setCateid(Integer cateid) {
        this.cateid = cateid;
    }

    /**
     * Plain text with no further structure imposed by this class.
     */
    public String getUplinepostition() {
        return uplinepostition;
    }

    public void setUplinepostition(String uplinepostition) {
        this.uplinepostition = uplinepostition;
    }

    public Object getPositionscale() {
        return positionscale;
    }

    public void setPositionscale(Object positionscale) {
        this.positionscale = positionscale;
    }

    public String getDailytime() {
        return dailytime;
    }

    public void setDailytime(String dailytime) {
        this.dailytime = dailytime;
    }

    /**
     * Coordinates are held as text, so numeric use needs Double.parseDouble, which throws
     * NumberFormatException on non-numeric text and NullPointerException when the field is null.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * A numeric flag kept separate from age; setting one does not set or clear the other.
     */
    public Integer getIslimitage() {
        return islimitage;
    }

    public void setIslimitage(Integer islimitage) {
        this.islimitage = islimitage;
    }

    /**
     * Despite the list-like name, the field is an untyped Object, so a caller must check it is
     * actually a List before iterating.
     */
    public Object getColumnlist() {
        return columnlist;
    }

    public void setColumnlist(Object columnlist) {
        this.columnlist = columnlist;
    }

    public Object getContactlist() {
        return contactlist;
    }

    public void setContactlist(Object contactlist) {
        this.contactlist = contactlist;
    }

    private String uplinepostition;
    private Object positionscale;
    private String dailytime;
    private String latitude;
    private String longitude;
    private Integer islimitage;
    private Object columnlist;
    private Object contactlist;

    /**
     * A String, unlike the neighbouring audit fields, many of which are untyped Objects.
     */
    private String scheduling;
    private Integer operatetype;
    private Integer audituid;
    /**
     * sysaudit, apid, sysname and systype are untyped Objects, while the surrounding audituid,
     * auditdate and typename have concrete types.
     */
    private Object sysaudit;
    private String auditdate;
    private Object apid;
    private String typename;
    private Object sysname;
    private Object systype;

    private Integer issendsms;   //是否需要发送短信验证码
    /**
     * Neither count is checked against the other, so a remaining number larger than the total is
     * stored unchanged.
     */
    private Integer smstotalnum; //短信总数
    private Integer smssurplusnum;  //短信剩余数量


    /**
     * Both area fields are untyped Objects, so their element type and shape are decided by whoever
     * sets them.
     */
    private Object areablacklist;  //地区黑名单
    private Object areapositionlist; //地区屏蔽
    private Object name;
    private Object companyname;
    private Integer isapplication;
    private Object logourl;
    private Object createdate;
    private Integer enrollstatus;
    /**
     * A Double that may be null; compare values with equals or after unboxing, since == between
     * two Double objects compares references.
     */
    private Double score;
    private Object apjatitle;
    private Integer isauthentication;
    /**
     * A single nullable Integer with no range check, kept apart from the islimitage flag.
     */
    private Integer age;
    private Integer isbanner;
    private Object bannerimgurl;
    private Object bannerimgurl2;
    private Object h5url;
    private Object appname;
    private Object username;
    private Integer visitnum;
    private Integer enterednum;
    private Integer copynum;
    /**
     * Kept alongside jid and copynum with no link enforced between the original and current
     * identifiers.
     */
    private Integer originaljid;
    private Integer auditstatus;


    private String auditsummary;
    private Integer opcuid;
    private Object sysop;

    private Object admintoken;

    public Object getAdmintoken() {
        return admintoken;
    }

    public void setAdmintoken(Object admintoken) {
        this.admintoken = admintoken;
    }

    /**
     * uid, cuid, audituid and opcuid are four independent Integer identifiers, and no method
     * relates or compares them.
     */
    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    private Integer uid;


    /**
     * Returns the outer DataDT, which has no members, so a non-null result carries only its
     * identity.
     */
    public DataDT getData() {
        return data;
    }

    public void setData(DataDT data) {
        this.data = data;
    }

    public Object getObjdata() {
        return objdata;
    }

    public void setObjdata(Object objdata) {
        this.objdata = objdata;
    }




    public Object getSysop() {
        return sysop;
    }

    public void setSysop(Object sysop) {
        this.sysop = sysop;
    }

    public String getScheduling() {
        return scheduling;
    }

    public void setScheduling(String scheduling) {
        this.scheduling = scheduling;
    }

    public Integer getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(Integer operatetype) {
        this.operatetype = operatetype;
    }

    public Integer getAudituid() {
        return audituid;
    }

    public void setAudituid(Integer audituid) {
        this.audituid = audituid;
    }

    /**
     * Returns an untyped Object, so the caller must know the stored type.
     */
    public Object getSysaudit() {
        return sysaudit;
    }

    public void setSysaudit(Object sysaudit) {
        this.sysaudit = sysaudit;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(String auditdate) {
        this.auditdate = auditdate;
    }

    public Object getApid() {
        return apid;
    }

    public void setApid(Object apid) {
        this.apid = apid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Object getSysname() {
        return sysname;
    }

    public void setSysname(Object sysname) {
        this.sysname = sysname;
    }

    public Object getSystype() {
        return systype;
    }

    public void setSystype(Object systype) {
        this.systype = systype;
    }

    /**
     * Stored as an Integer rather than a boolean, so null, 0, 1 or any other integer can come
     * back.
     */
    public Integer getIssendsms() {
        return issendsms;
    }

    public void setIssendsms(Integer issendsms) {
        this.issendsms = issendsms;
    }

    public Integer getSmstotalnum() {
        return smstotalnum;
    }

    public void setSmstotalnum(Integer smstotalnum) {
        this.smstotalnum = smstotalnum;
    }

    /**
     * Decreasing or resetting this value is left entirely to callers, since no method here touches
     * it.
     */
    public Integer getSmssurplusnum() {
        return smssurplusnum;
    }

    public void setSmssurplusnum(Integer smssurplusnum) {
        this.smssurplusnum = smssurplusnum;
    }


    public Integer getOpcuid() {
        return opcuid;
    }

    public void setOpcuid(Integer opcuid) {
        this.opcuid = opcuid;
    }

    public String getAuditsummary() {
        return auditsummary;
    }

    public void setAuditsummary(String auditsummary) {
        this.auditsummary = auditsummary;
    }

    /**
     * Separate from status; an audit result recorded here does not change status.
     */
    public Integer getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(Integer auditstatus) {
        this.auditstatus = auditstatus;
    }

    public Integer getOriginaljid() {
        return originaljid;
    }

    public void setOriginaljid(Integer originaljid) {
        this.originaljid = originaljid;
    }

    /**
     * Backed by copynum, which is independent of copynumber.
     */
    public Integer getCopynum() {
        return copynum;
    }

    public void setCopynum(Integer copynum) {
        this.copynum = copynum;
    }

    public Integer getEnterednum() {
        return enterednum;
    }

    public void setEnterednum(Integer enterednum) {
        this.enterednum = enterednum;
    }

    /**
     * visitnum and enterednum are separate nullable counters; neither is derived from the other.
     */
    public Integer getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(Integer visitnum) {
        this.visitnum = visitnum;
    }

    public Object getUsername() {
        return username;
    }

    public void setUsername(Object username) {
        this.username = username;
    }

    public Object getAppname() {
        return appname;
    }

    public void setAppname(Object appname) {
        this.appname = appname;
    }

    public Object getBannerimgurl2() {
        return bannerimgurl2;
    }

    public void setBannerimgurl2(Object bannerimgurl2) {
        this.bannerimgurl2 = bannerimgurl2;
    }

    public Object getH5url() {
        return h5url;
    }

    public void setH5url(Object h5url) {
        this.h5url = h5url;
    }

    public Object getBannerimgurl() {
        return bannerimgurl;
    }

    public void setBannerimgurl(Object bannerimgurl) {
        this.bannerimgurl = bannerimgurl;
    }

    public Integer getIsbanner() {
        return isbanner;
    }

    public void setIsbanner(Integer isbanner) {
        this.isbanner = isbanner;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getIsauthentication() {
        return isauthentication;
    }

    public void setIsauthentication(Integer isauthentication) {
        this.isauthentication = isauthentication;
    }

    public Object getApjatitle() {
        return apjatitle;
    }

    public void setApjatitle(Object apjatitle) {
        this.apjatitle = apjatitle;
    }

    /**
     * Returns the record-level score, which is separate from CompanyDT's own score.
     */
    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getEnrollstatus() {
        return enrollstatus;
    }

    public void setEnrollstatus(Integer enrollstatus) {
        this.enrollstatus = enrollstatus;
    }

    /**
     * Unlike auditdate and publishdate, which are Strings, this date is an untyped Object.
     */
    public Object getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    /**
     * Returns an Object here, while CompanyDT.getLogourl returns a String; the two values are
     * stored separately.
     */
    public Object getLogourl() {
        return logourl;
    }

    public void setLogourl(Object logourl) {
        this.logourl = logourl;
    }

    public Integer getIsapplication() {
        return isapplication;
    }

    public void setIsapplication(Integer isapplication) {
        this.isapplication = isapplication;
    }

    public Object getCompanyname() {
        return companyname;
    }

    public void setCompanyname(Object companyname) {
        this.companyname = companyname;
    }

    /**
     * An untyped Object, whereas CompanyDT.name is a String.
     */
    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }




    public Object getAreablacklist() {
        return areablacklist;
    }

    public void setAreablacklist(Object areablacklist) {
        this.areablacklist = areablacklist;
    }

    public Object getAreapositionlist() {
        return areapositionlist;
    }

    public void setAreapositionlist(Object areapositionlist) {
        this.areapositionlist = areapositionlist;
    }

    /**
     * Has no fields or methods, so an instance holds no data and only marks the data slot as
     * filled or null.
     */
    public static class DataDT {
    }

    /**
     * Static, so it can be created without an outer instance; a caller builds one separately and
     * attaches it with setCompany.
     */
    public static class CompanyDT {

        /**
         * Separate from the outer acid; the company's id and the record's id are never copied
         * between the two.
         */
        private Integer acid;
        private String name;
        private String shortname;
        private String logourl;
        private Integer isauthentication;
        /**
         * integrity and responseratio are Integers while processspeed is text, so they cannot be
         * compared or combined directly.
         */
        private Integer integrity;
        private Double score;
        private Integer responseratio;
        private String processspeed;
        private String typename;
        private String statusname;
        /**
         * Kept as text, so any amount or currency inside it is not parsed.
         */
        private String registeredcapital;
        private String industrytype;
        private String registrationdate;
        private String registrationaddress;
        private String registrationauthority;
        /**
         * Held as a String, so the text is kept exactly as given, including any leading zeros or
         * letters that a numeric type would drop or refuse.
         */
        private String socialcreditcode;
        private String oranizationalcode;
        private String businessscope;
        private String introduction;
        private String targets;
        private Integer isdel;
        private String longitude;
        private String latitude;
        private String companyaddress;
        private String companywelfare;
        /**
         * A numeric flag of the company, independent of any flag on the outer record.
         */
        private Integer isspiderdata;
        /**
         * Inside CompanyDT the simple name DataDT refers to CompanyDT.DataDT, because the inner
         * member class shadows the outer one, so this field cannot hold the outer record's data
         * value.
         */
        private DataDT data;
        private Object objdata;

        public Integer getAcid() {
            return acid;
        }

        public void setAcid(Integer acid) {
            this.acid = acid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public Integer getIsauthentication() {
            return isauthentication;
        }

        public void setIsauthentication(Integer isauthentication) {
            this.isauthentication = isauthentication;
        }

        public Integer getIntegrity() {
            return integrity;
        }

        public void setIntegrity(Integer integrity) {
            this.integrity = integrity;
        }

        /**
         * Nullable Double, separate from the outer record's score.
         */
        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public Integer getResponseratio() {
            return responseratio;
        }

        public void setResponseratio(Integer responseratio) {
            this.responseratio = responseratio;
        }

        public String getProcessspeed() {
            return processspeed;
        }

        public void setProcessspeed(String processspeed) {
            this.processspeed = processspeed;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getRegisteredcapital() {
            return registeredcapital;
        }

        public void setRegisteredcapital(String registeredcapital) {
            this.registeredcapital = registeredcapital;
        }

        public String getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(String industrytype) {
            this.industrytype = industrytype;
        }

        public String getRegistrationdate() {
            return registrationdate;
        }

        public void setRegistrationdate(String registrationdate) {
            this.registrationdate = registrationdate;
        }

        public String getRegistrationaddress() {
            return registrationaddress;
        }

        public void setRegistrationaddress(String registrationaddress) {
            this.registrationaddress = registrationaddress;
        }

        public String getRegistrationauthority() {
            return registrationauthority;
        }

        public void setRegistrationauthority(String registrationauthority) {
            this.registrationauthority = registrationauthority;
        }

        public String getSocialcreditcode() {
            return socialcreditcode;
        }

        public void setSocialcreditcode(String socialcreditcode) {
            this.socialcreditcode = socialcreditcode;
        }

        public String getOranizationalcode() {
            return oranizationalcode;
        }

        public void setOranizationalcode(String oranizationalcode) {
            this.oranizationalcode = oranizationalcode;
        }

        public String getBusinessscope() {
            return businessscope;
        }

        public void setBusinessscope(String businessscope) {
            this.businessscope = businessscope;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getTargets() {
            return targets;
        }

        public void setTargets(String targets) {
            this.targets = targets;
        }

        public Integer getIsdel() {
            return isdel;
        }

        public void setIsdel(Integer isdel) {
            this.isdel = isdel;
        }

        /**
         * Text again, so parse it before doing numeric work, with the same null and format
         * failures as the outer coordinates.
         */
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getCompanywelfare() {
            return companywelfare;
        }

        public void setCompanywelfare(String companywelfare) {
            this.companywelfare = companywelfare;
        }

        public Integer getIsspiderdata() {
            return isspiderdata;
        }

        public void setIsspiderdata(Integer isspiderdata) {
            this.isspiderdata = isspiderdata;
        }

        /**
         * Returns CompanyDT.DataDT, not the outer DataDT.
         */
        public DataDT getData() {
            return data;
        }

        public void setData(DataDT data) {
            this.data = data;
        }

        public Object getObjdata() {
            return objdata;
        }

        public void setObjdata(Object objdata) {
            this.objdata = objdata;
        }

        /**
         * Like the outer DataDT, it has no members, but as a separately declared class it is a
         * distinct type.
         */
        public static class DataDT {
        }
    }
}
