package com.torletix.sldc.fabu.bean;

/**
 * Carries four public string fields, all null until assigned.
 */
public class TagEventData {
    public String jump_type;
    public String other_id;
    public String object_id;
    public String tag_name;
}
