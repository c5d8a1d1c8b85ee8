/*
 * Holds one data-dictionary entry as an int id with a detail name and a detail key.
 */
package cn.rallato.employee.bean;

public class DataDictionaryBean extends BaseBean {

    /**
     * No lookup or uniqueness is enforced here: two instances can share a key, and id reads 0 when
     * unset.
     */
    private int id;
    private String dictionaryDetailName;
    private String dictionaryDetailKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDictionaryDetailName() {
        return dictionaryDetailName;
    }

    public void setDictionaryDetailName(String dictionaryDetailName) {
        this.dictionaryDetailName = dictionaryDetailName;
    }

    public String getDictionaryDetailKey() {
        return dictionaryDetailKey;
    }

    public void setDictionaryDetailKey(String dictionaryDetailKey) {
        this.dictionaryDetailKey = dictionaryDetailKey;
    }
}
