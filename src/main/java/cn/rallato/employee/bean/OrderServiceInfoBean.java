/*
 * Holds the prices and quantities of one ordered service (cost, total cost, original, unit and
 * order prices, count, series and filing numbers, down payment) with text for SKU, classification,
 * specification, split status, late fees and remark. It is a plain holder, and no field is
 * computed from another.
 */
package cn.rallato.employee.bean;

public class OrderServiceInfoBean extends BaseBean {

    /**
     * Prices are ints with no unit conversion here; callers decide how they are scaled and shown.
     */
    private int costPrice;
    /**
     * totalCostPrice is stored as set, not derived, so it can disagree with costPrice times
     * number: costPrice 100 with number 3 leaves totalCostPrice at 0 until it is set.
     */
    private int totalCostPrice;
    private String skuName;
    private int originalPrice;
    private String classificationName;
    private String separateStatus;
    /**
     * number defaults to 0 when unset, like every int field here.
     */
    private int number;
    private String specificName;
    private int unitPrice;
    /**
     * total and orderPrice are independent values; neither setter updates the other.
     */
    private int total;
    private int orderPrice;
    private int seriesNum;
    private int filingNum;
    private int downPayment;
    /**
     * lateFees is a String although the other amounts are ints, so it cannot be added to them
     * without parsing.
     */
    private String lateFees;
    private String remark;

    public int getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public int getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(int totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getSeparateStatus() {
        return separateStatus;
    }

    public void setSeparateStatus(String separateStatus) {
        this.separateStatus = separateStatus;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSpecificName() {
        return specificName;
    }

    public void setSpecificName(String specificName) {
        this.specificName = specificName;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public int getFilingNum() {
        return filingNum;
    }

    public void setFilingNum(int filingNum) {
        this.filingNum = filingNum;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public String getLateFees() {
        return lateFees;
    }

    public void setLateFees(String lateFees) {
        this.lateFees = lateFees;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
 }
