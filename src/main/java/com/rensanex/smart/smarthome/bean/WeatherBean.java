package com.rensanex.smart.smarthome.bean;

/**
 * Weather of the home's city. temp and humidity are shown as given; sunrise and sunset are Unix
 * times in seconds; weatherIcon names the icon file.
 */
public class WeatherBean {

    private String city;
    private String temp;
    private String humidity;
    private String weatherDescription;
    private String weatherIcon;
    private int sunrise;
    private int sunset;

    public String getCity() {
        return city;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public int getSunrise() {
        return sunrise;
    }

    public int getSunset() {
        return sunset;
    }
}
