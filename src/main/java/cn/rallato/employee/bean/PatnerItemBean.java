/*
 * Holds one entry of four text fields, stockName, stockPercent, shouldCapi and realCapi, each
 * stored and returned unchanged.
 */
package cn.rallato.employee.bean;

public class PatnerItemBean extends BaseBean {

    private String stockName;
    /**
     * A String, not a number, so any percent sign or decimals stay in the text, and no range such
     * as 0 to 100 is checked.
     */
    private String stockPercent;
    private String shouldCapi;
    private String realCapi;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockPercent() {
        return stockPercent;
    }

    public void setStockPercent(String stockPercent) {
        this.stockPercent = stockPercent;
    }

    public String getShouldCapi() {
        return shouldCapi;
    }

    public void setShouldCapi(String shouldCapi) {
        this.shouldCapi = shouldCapi;
    }

    public String getRealCapi() {
        return realCapi;
    }

    public void setRealCapi(String realCapi) {
        this.realCapi = realCapi;
    }
}
