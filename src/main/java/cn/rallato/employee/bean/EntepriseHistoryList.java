/*
 * Wraps an array of HistoryItem records; the getter returns that same array, which is null until
 * set.
 */
package cn.rallato.employee.bean;

public class EntepriseHistoryList extends BaseBean {

    private HistoryItem[] records;

    public HistoryItem[] getRecords() {
        return records;
    }

    public void setRecords(HistoryItem[] records) {
        this.records = records;
    }
}
