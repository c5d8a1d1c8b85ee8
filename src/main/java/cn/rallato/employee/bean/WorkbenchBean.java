/*
 * Describes one entry by three strings, appCode, appName and appUrl, stored and returned as given;
 * unset fields read null.
 */
package cn.rallato.employee.bean;

public class WorkbenchBean extends BaseBean {

    private String appCode;
    private String appName;
    private String appUrl;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
