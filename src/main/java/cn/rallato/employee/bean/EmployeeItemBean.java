/*
 * Holds one employee entry: id, name, position, phone, role, portrait, department id, account,
 * nickname and groupMemberType. Equality and hashing use id only, so two instances with the same
 * id count as one entry in a set, or as one key in a map, even if their other fields differ.
 */
package cn.rallato.employee.bean;

public class EmployeeItemBean extends BaseBean {

    private int id;
    private String employeeName;
    private String positionName;
    private String phone;
    private String roleName;
    private String headPortrait;
    private int departId;
    private String account;
    private String nickname;
    private int groupMemberType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getDepartId() {
        return departId;
    }

    public void setDepartId(int departId) {
        this.departId = departId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGroupMemberType() {
        return groupMemberType;
    }

    public void setGroupMemberType(int groupMemberType) {
        this.groupMemberType = groupMemberType;
    }

    /**
     * Leaves every int at 0 and every string null; the fields are then filled through the setters.
     */
    public EmployeeItemBean() {
    }

    /**
     * Copies the ten arguments straight into the fields; id, departId and groupMemberType are all
     * ints, so passing them in the wrong order compiles without error.
     */
    public EmployeeItemBean(int id, String employeeName, String positionName, String phone, String roleName,
                            String headPortrait, int departId, String account, String nickname, int groupMemberType) {
        this.id = id;
        this.employeeName = employeeName;
        this.positionName = positionName;
        this.phone = phone;
        this.roleName = roleName;
        this.headPortrait = headPortrait;
        this.departId = departId;
        this.account = account;
        this.nickname = nickname;
        this.groupMemberType = groupMemberType;
    }

    /**
     * True only for another EmployeeItemBean with the same id; null or other types give false. For
     * example, two beans with id 12 and different phones compare equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof EmployeeItemBean && ((EmployeeItemBean) o).id == id;
    }

    /**
     * Returns id itself, so beans that are equal under equals share a hash; id 12 hashes to 12.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
