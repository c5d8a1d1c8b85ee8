/*
 * Has the same page shape as ListBaseBean, but keeps CustomerBean records in a List instead of an
 * array; total and pages are stored as given and never derived from the list size.
 */
package cn.rallato.employee.bean;

import java.util.List;

public class ListCustomerBean extends BaseBean {

    private List<CustomerBean> records;
    private int total;
    private int pages;

    public List<CustomerBean> getRecords() {
        return records;
    }

    public void setRecords(List<CustomerBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
