/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.torletix.sldc.qa.bean;

public class LectureRoomLiveBean {

}
