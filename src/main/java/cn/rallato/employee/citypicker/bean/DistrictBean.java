/*
 * Leaf of the region tree read by Gson, holding a code and a name; toString returns the name so
 * the picker can show it and match it.
 */
package cn.rallato.employee.citypicker.bean;

/**
 * 区县：id 为行政区划代码，toString 返回名称
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
