/*
 * Group member entry exposed as public fields, with no accessors.
 */
package cn.rallato.employee.bean;

public class GroupMemberItemBean extends BaseBean {

    public int memberId;

    public String headImage;//头像

    public int groupOwner;//群主标志
}
