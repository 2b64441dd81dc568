package com.talvedor.sample.mvp.model.entity;

// EventBus event: the job experience of the resume was deleted.
public class DeleEntity {
}
