/*
 * Wraps one page of results as an array of T, with an overall total and page count that the caller
 * sets independently.
 */
package cn.rallato.employee.bean;

public class ListBaseBean<T> extends BaseBean {

    /**
     * Null until set; the getter hands back the stored array itself.
     */
    private T[] records;
    private int total;
    private int pages;

    public T[] getRecords() {
        return records;
    }

    public void setRecords(T[] records) {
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
