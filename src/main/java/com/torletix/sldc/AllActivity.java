package com.torletix.sldc;

/** Base of the plain screens (splash, login, lists): everything comes from RootBaseActivity. */
public class AllActivity extends RootBaseActivity {
}
