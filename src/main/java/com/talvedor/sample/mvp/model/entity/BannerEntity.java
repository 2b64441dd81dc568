package com.talvedor.sample.mvp.model.entity;

// Banner of the mine screen; only used as a parameter type.
public class BannerEntity {
}
