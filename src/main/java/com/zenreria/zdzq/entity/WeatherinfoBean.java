/*
 * LitePal-persisted bean that pairs an integer code with a weather text string, accessed only
 * through plain getters and setters.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

public class WeatherinfoBean extends LitePalSupport {

    private int code;
    private String wea;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWea() {
        return wea;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }
}
