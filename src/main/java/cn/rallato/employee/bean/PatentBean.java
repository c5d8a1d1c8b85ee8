/*
 * Holds one patent's title, legal state, publication time and publication code as plain strings,
 * read and written only through getters and setters with no validation or conversion.
 */
package cn.rallato.employee.bean;

public class PatentBean extends BaseBean {

    /**
     * patentTitle : 计算机操作系统的指令执行处理方法和装置
     * lowState : 实质审查的生效
     * publicTime : 2019-11-15 00:00
     * publicCode : 110489179A
     */

    private String patentTitle;
    private String lowState;
    /**
     * Kept as text in the sample's date-and-minute form; nothing here parses it, so any sorting or
     * date math must parse it first.
     */
    private String publicTime;
    private String publicCode;

    public String getPatentTitle() {
        return patentTitle;
    }

    public void setPatentTitle(String patentTitle) {
        this.patentTitle = patentTitle;
    }

    public String getLowState() {
        return lowState;
    }

    public void setLowState(String lowState) {
        this.lowState = lowState;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getPublicCode() {
        return publicCode;
    }

    public void setPublicCode(String publicCode) {
        this.publicCode = publicCode;
    }
}
