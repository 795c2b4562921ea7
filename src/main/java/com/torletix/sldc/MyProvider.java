/*
 * A FileProvider subclass with no members of its own, so FileProvider's behavior applies
 * unchanged.
 */
package com.torletix.sldc;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
