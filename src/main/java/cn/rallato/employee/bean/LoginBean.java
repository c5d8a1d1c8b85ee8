/*
 * Stores a user's session state: a token, the current company id, company object and name, the
 * department, identity and contact text, permission URLs, an error count and a company list. Every
 * field is set and read through its own accessor with no checks or derived values. Any field that
 * is never set stays null, or 0 for the two int fields.
 */
package cn.rallato.employee.bean;

import java.util.List;

public class LoginBean extends BaseBean {

    private String token;
    /**
     * An int id that reads 0 if unset. Nothing ties it to currentCompany or companyName; the three
     * are stored separately and can disagree.
     */
    private int currentCompanyId;
    private String account;
    private String tag;
    private String headPortrait;
    private String nickname;
    private String employName;
    private String employId;
    private String roleName;
    private String phone;
    private String companyName;
    private Company currentCompany;
    private CurrentDepartmentBean department;
    /**
     * The same list reference is returned, so changes a caller makes to it are seen by every later
     * reader of this bean.
     */
    private List<String> permissionUrls;
    /**
     * A plain counter stored as given; this class never increments or resets it.
     */
    private int errorCount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCurrentCompanyId() {
        return currentCompanyId;
    }

    public void setCurrentCompanyId(int currentCompanyId) {
        this.currentCompanyId = currentCompanyId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmployName() {
        return employName;
    }

    public void setEmployName(String employName) {
        this.employName = employName;
    }

    public String getEmployId() {
        return employId;
    }

    public void setEmployId(String employId) {
        this.employId = employId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Company getCurrentCompany() {
        return currentCompany;
    }

    public void setCurrentCompany(Company currentCompany) {
        this.currentCompany = currentCompany;
    }

    public CurrentDepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(CurrentDepartmentBean department) {
        this.department = department;
    }

    public List<String> getPermissionUrls() {
        return permissionUrls;
    }

    public void setPermissionUrls(List<String> permissionUrls) {
        this.permissionUrls = permissionUrls;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    /** The companies of the user; raw, as the company menus take it as a list of any items. */
    private List<Company> companyList;

    /**
     * The raw List return type gives callers elements as Object, which they must cast to Company,
     * while the setter still accepts only List<Company>.
     */
    public List getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<Company> companyList) {
        this.companyList = companyList;
    }
}
