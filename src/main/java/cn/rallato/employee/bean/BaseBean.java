/*
 * Empty Serializable parent; each bean that extends it becomes serializable without declaring the
 * interface itself.
 */
package cn.rallato.employee.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
