/*
 * An empty class with no members and no supertype beyond Object.
 */
package com.torletix.sldc;

public class WBShareActivity {
}
