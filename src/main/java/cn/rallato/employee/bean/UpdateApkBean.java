/*
 * Carries a version string, an array of description lines, a url and two flags, each stored and
 * returned as given with no checks.
 */
package cn.rallato.employee.bean;

public class UpdateApkBean extends BaseBean {

    private String version;
    /**
     * The setter keeps the array it is given and the getter hands that same array back, so a
     * change to its elements shows here too.
     */
    private String[] description;
    private String url;
    /**
     * Both flags read false until set.
     */
    private boolean forceUpdated;
    private boolean updated;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String[] getDescription() {
        return description;
    }

    public void setDescription(String[] description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForceUpdated() {
        return forceUpdated;
    }

    public void setForceUpdated(boolean forceUpdated) {
        this.forceUpdated = forceUpdated;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
