/*
 * Pairs an AdvertisementBean with today's WeatherBean under the properties advertise and today;
 * both stay null until set.
 */
package com.torletix.sldc.fabu.bean;

public class WeatherAdvertisementBean {

    private AdvertisementBean advertise;
    private WeatherBean today;

    public AdvertisementBean getAdvertise() {
        return advertise;
    }

    public void setAdvertise(AdvertisementBean advertise) {
        this.advertise = advertise;
    }

    public WeatherBean getToday() {
        return today;
    }

    public void setToday(WeatherBean today) {
        this.today = today;
    }
}
