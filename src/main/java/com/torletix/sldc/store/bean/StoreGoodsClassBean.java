/*
 * Declares no fields or methods.
 */
package com.torletix.sldc.store.bean;

public class StoreGoodsClassBean  {
}
