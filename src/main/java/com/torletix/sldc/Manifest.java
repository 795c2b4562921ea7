/*
 * Groups the app's custom permission name strings as constants in a nested permission class.
 */
package com.torletix.sldc;

public final class  Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.torletix.sldc.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG="com.torletix.sldc.permission.RECEIVE_MSG";
    }

}
