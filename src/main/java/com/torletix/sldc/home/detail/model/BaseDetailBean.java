/*
 * Serializable base carrying the int type shared by every detail-row bean.
 */
package com.torletix.sldc.home.detail.model;

import java.io.Serializable;

public class BaseDetailBean implements Serializable{
    public int type;
}
