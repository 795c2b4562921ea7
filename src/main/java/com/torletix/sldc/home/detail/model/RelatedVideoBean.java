/*
 * Detail row wrapping one AllData.RelatedVideoBean, whose simple name this class shares.
 */
package com.torletix.sldc.home.detail.model;

public class RelatedVideoBean extends BaseDetailBean {

    public AllData.RelatedVideoBean relatedVideoBean;
}
