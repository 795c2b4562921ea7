/*
 * Holds the weather text and the temperature as two plain strings. Neither is parsed or checked
 * here, so units and format pass through as given.
 */
package com.torletix.sldc.fabu.bean;

/**
 * 发布弹窗中的当日天气
 */
public class WeatherBean {
    private String weather;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
