/*
 * Stand-in for AndroidPicker's CityEntity (see ../AddressPicker.java).
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {
    private final String name;

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
