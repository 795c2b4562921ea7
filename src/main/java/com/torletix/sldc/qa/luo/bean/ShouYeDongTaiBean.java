/*
 * Declares a class with no fields or methods.
 */
package com.torletix.sldc.qa.luo.bean;

 public class ShouYeDongTaiBean {

}
