/*
 * Declares an empty public class in the huodong package with no members.
 */
package com.torletix.sldc.qa.luo.huodong;

public class HuoDongBean {
}
