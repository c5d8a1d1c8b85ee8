/*
 * Pairs a customer id with an enterprise business id.
 */
package cn.rallato.employee.bean;

public class CustomerIDBean extends BaseBean {

    /**
     * Both are primitives, so an id that was never set reads as 0, not null.
     */
    private int customerId;
    private int enterpriseBusinessId;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getEnterpriseBusinessId() {
        return enterpriseBusinessId;
    }

    public void setEnterpriseBusinessId(int enterpriseBusinessId) {
        this.enterpriseBusinessId = enterpriseBusinessId;
    }
}
