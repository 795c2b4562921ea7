/*
 * Serializable holder for one server time value in cur_time.
 */
package com.torletix.sldc.login;

import java.io.Serializable;

public class ServerTimeBean implements Serializable{
    public long cur_time;
}
