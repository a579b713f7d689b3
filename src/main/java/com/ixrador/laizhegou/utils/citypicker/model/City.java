package com.ixrador.laizhegou.utils.citypicker.model;

/**
 * A city of the city picker: its name, its province and its city code. The picker shows and
 * returns the name.
 */
public class City {

    private String name;
    private String province;
    private String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
