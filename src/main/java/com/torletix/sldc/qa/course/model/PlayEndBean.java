/*
 * Result of a playback ending: an end type and the next section's id.
 */
package com.torletix.sldc.qa.course.model;

public class PlayEndBean {

    public String end_type;
    public String next_section_id;

}
