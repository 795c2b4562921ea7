/*
 * Turns the span between two millisecond timestamps into an mm:ss label, truncated to whole
 * seconds: 125400 ms gives "02:05", and minutes run past 59.
 */
package com.torletix.sldc.utils;

import android.annotation.SuppressLint;

public class StringRecordUtils {
	
	public static String formatRecordTime(long timeStart,long timeEnd){
		
		int time = (int)((timeEnd-timeStart)/1000);
        int minute = time/60;
        int second = time%60;
        @SuppressLint("DefaultLocale") String timeFinal = String.format("%02d:%02d",minute,
                second);
        return timeFinal;
	}
	
}
