/*
 * Describes one department entry of a company: its name, level, whether it has children, its
 * parent, the company, a position and a member count. Values come in either through the
 * eleven-argument constructor or one setter at a time. The no-argument constructor leaves the ints
 * at 0, hasChildren false and the strings null.
 */
package cn.rallato.employee.bean;

public class CompanyPartBean extends BaseBean {

    private int id;
    private String departName;
    private int level;
    private boolean hasChildren;
    private int companyId;
    private String companyName;
    /**
     * departParentId and parentName are stored apart, so setting one does not update the other; a
     * caller changing the parent must set both.
     */
    private int departParentId;
    private String parentName;
    private int positionId;
    private String positionName;
    private int members;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * isHasChildren and getHasChildren further down read the same field, so they always agree;
     * either name serves callers expecting one accessor style or the other.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getDepartParentId() {
        return departParentId;
    }

    public void setDepartParentId(int departParentId) {
        this.departParentId = departParentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public boolean getHasChildren() {
        return hasChildren;
    }

    public CompanyPartBean() {
    }

    /**
     * Assigns all eleven fields in the order given. Six parameters are ints (id, level, companyId,
     * departParentId, positionId, members), so swapping two of them compiles silently; passing id
     * 5 and level 2 in each other's places yields a different entry with no error.
     */
    public CompanyPartBean(int id, String departName, int level, boolean hasChildren, int companyId, String companyName,
                           int departParentId, String parentName, int positionId, String positionName, int members) {
        this.id = id;
        this.departName = departName;
        this.level = level;
        this.hasChildren = hasChildren;
        this.companyId = companyId;
        this.companyName = companyName;
        this.departParentId = departParentId;
        this.parentName = parentName;
        this.positionId = positionId;
        this.positionName = positionName;
        this.members = members;
    }
}
