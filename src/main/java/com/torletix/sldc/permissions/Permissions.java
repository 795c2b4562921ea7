/*
 * Package-private enum of three permission result values: granted, denied, not found.
 */
package com.torletix.sldc.permissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
