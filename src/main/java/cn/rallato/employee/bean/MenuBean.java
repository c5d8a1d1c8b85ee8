/*
 * Describes a menu entry by an image resource id plus either a string resource id or a literal
 * label.
 */
package cn.rallato.employee.bean;

public class MenuBean extends BaseBean {


    private int menuResid;//菜单图片
    private int menuStrId;//菜单名称 ID
    private String menuStr;

    /**
     * This constructor leaves menuStr null and the other leaves menuStrId at 0, so readers must
     * check which one was filled.
     */
    public MenuBean(int menuResid, int menuStrId) {
        this.menuResid = menuResid;
        this.menuStrId = menuStrId;
    }

    public MenuBean(int menuResid, String menuStr) {
        this.menuResid = menuResid;
        this.menuStr = menuStr;

    }

    public String getMenuStr() {
        return menuStr;
    }

    public void setMenuStr(String menuStr) {
        this.menuStr = menuStr;
    }

    public int getMenuResid() {
        return menuResid;
    }

    public void setMenuResid(int menuResid) {
        this.menuResid = menuResid;
    }

    public int getMenuStrId() {
        return menuStrId;
    }

    public void setMenuStrId(int menuStrId) {
        this.menuStrId = menuStrId;
    }
}
