package cn.rallato.employee.citypicker.Interface;

import cn.rallato.employee.citypicker.bean.CityBean;
import cn.rallato.employee.citypicker.bean.DistrictBean;
import cn.rallato.employee.citypicker.bean.ProvinceBean;

/**
 * 地区选择回调；调用方只覆盖需要的方法
 */
public abstract class OnCityItemClickListener {

    /**
     * 确定时回调选中的省、市、区
     */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /**
     * 取消或关闭时回调
     */
    public void onCancel() {
    }
}
