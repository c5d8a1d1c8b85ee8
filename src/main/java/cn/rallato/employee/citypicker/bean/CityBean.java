/*
 * City node of the region tree that Gson fills from JSON; toString yields the name, which the
 * picker shows on its wheel and compares against configured names.
 */
package cn.rallato.employee.citypicker.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市：id 为行政区划代码，toString 返回名称
 */
public class CityBean {
    private String id;
    private String name;
    /**
     * Holds this city's districts despite the field name; the dialog treats an empty list as no
     * district to pick.
     */
    private List<DistrictBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
