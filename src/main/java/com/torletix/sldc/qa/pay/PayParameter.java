/*
 * Empty class with no fields or methods.
 */
package com.torletix.sldc.qa.pay;

public class PayParameter {
}
