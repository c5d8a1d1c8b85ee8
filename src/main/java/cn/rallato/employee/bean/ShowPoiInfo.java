/*
 * Wraps a Baidu map search PoiInfo with a show flag and treats two wrappers as equal when their
 * uids match ignoring case.
 */
package cn.rallato.employee.bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class ShowPoiInfo extends BaseBean {
    private boolean isShow;
    private PoiInfo poiInfo;

    public ShowPoiInfo(PoiInfo poiInfo){
        this.poiInfo = poiInfo;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    @Override
    public boolean equals(Object o) {
        if(this.poiInfo.uid.equalsIgnoreCase(((ShowPoiInfo) o).getPoiInfo().uid)){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each char through toUpperCase then toLowerCase, as equalsIgnoreCase does, so uids
        // equal ignoring case hash alike: "Ab" and "aB" both give 31*97+98 = 3105.
        int h = 0;
        String uid = this.poiInfo.uid;
        for (int i = 0; i < uid.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(uid.charAt(i)));
        }
        return h;
    }
}
