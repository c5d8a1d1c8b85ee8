/*
 * Holds the summary of one contact: id, name, number, type name, business, portrait, fromTypes,
 * account, role name and business id. Equality and hashing use contactId alone, so sets and maps
 * treat two items with the same contactId as one entry, whatever their other fields hold.
 */
package cn.rallato.employee.bean;

public class ContactItemBean extends BaseBean {

    private int contactId;
    private String contactName;
    private String contactNumber;
    private String contactTypeName;
    private String business;
    private String headProtrait;
    private int fromTypes;
    private String account;
    private String roleName;
    private int businessId;

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactTypeName() {
        return contactTypeName;
    }

    public void setContactTypeName(String contactTypeName) {
        this.contactTypeName = contactTypeName;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getHeadProtrait() {
        return headProtrait;
    }

    public void setHeadProtrait(String headProtrait) {
        this.headProtrait = headProtrait;
    }

    public int getFromTypes() {
        return fromTypes;
    }

    public void setFromTypes(int fromTypes) {
        this.fromTypes = fromTypes;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Returns true only when o is a ContactItemBean with the same contactId; null or any other
     * type gives false because instanceof fails. For example, items with contactId 7 but different
     * names are equal, so adding both to a HashSet keeps only the first.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ContactItemBean && ((ContactItemBean) o).contactId == contactId;
    }

    /**
     * The int contactId serves as its own hash, which stays consistent with equals; contactId 7
     * hashes to 7.
     */
    @Override
    public int hashCode() {
        return contactId;
    }

    public int getBusinessId() {
        return businessId;
    }
}
