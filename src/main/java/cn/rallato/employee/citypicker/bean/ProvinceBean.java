/*
 * Top node of the region tree that Gson fills from JSON; toString returns the name, which the
 * picker wheel shows and matches configured names against.
 */
package cn.rallato.employee.citypicker.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份：id 为行政区划代码，toString 返回名称
 */
public class ProvinceBean {
    private String id;
    private String name;
    /**
     * The province's cities; an empty list leaves the city and district wheels with a single blank
     * entry.
     */
    private List<CityBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
