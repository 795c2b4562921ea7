/*
 * Wraps the list of sale scenes; list stays null until assigned.
 */
package com.torletix.sldc.paimai.bean;

import java.util.List;

public class AuctionListV3Data {
    public List<SaleScene> list;
}
