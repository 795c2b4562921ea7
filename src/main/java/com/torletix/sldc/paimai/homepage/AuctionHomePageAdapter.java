/*
 * An empty class with no members, state or behaviour.
 */
package com.torletix.sldc.paimai.homepage;

public class AuctionHomePageAdapter {

}
