package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * Province of the province/city/district picker (assets province.json), with its cities.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * There is no initializer, so this is null when the entry has no cityList.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The picker shows only the name, so provinces with the same name look alike there.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
