/*
 * One courseware document: name, URL (also its relative path in the local note folder) and size
 * text.
 */
package com.torletix.sldc.qa.course.model;

public class NoteBean {

    public String doc_name;
    public String doc_url;
    public String size_cn;

}
