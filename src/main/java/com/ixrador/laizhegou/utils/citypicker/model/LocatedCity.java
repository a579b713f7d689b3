package com.ixrador.laizhegou.utils.citypicker.model;

/**
 * The city the device is located in, shown at the top of the city picker.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
