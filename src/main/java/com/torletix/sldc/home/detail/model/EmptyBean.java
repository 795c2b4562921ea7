/*
 * Detail row with no data beyond the inherited type field.
 */
package com.torletix.sldc.home.detail.model;

public class EmptyBean extends BaseDetailBean{
}
