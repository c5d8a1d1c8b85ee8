package cn.rallato.employee.chat.utils;

import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selection of a group chat being started or extended, shared by the select, search and
 * selected-list screens: the chosen departments, employees and common contacts, the department
 * path of each chosen department and employee, and the members a group already has (those cannot
 * be chosen again).
 */
public class ChatContact {

    public static List<EmployeeItemBean> oldEmployeeDatas = new ArrayList<>();
    public static List<EmployeeItemBean> tempEmployeeDatas = new ArrayList<>();
    public static List<CompanyPartBean> tempCompanyPartDatas = new ArrayList<>();
    public static List<ContactItemBean> tempCommonEmployeeDatas = new ArrayList<>();
    public static Map<CompanyPartBean, List<Integer>> tempCompanyPartIds = new HashMap<>();
    public static Map<EmployeeItemBean, List<Integer>> tempEmployeeIds = new HashMap<>();

    /**
     * Forgets the selection and the group's members, ready for the next visit.
     */
    public static void clear() {
        oldEmployeeDatas = new ArrayList<>();
        tempEmployeeDatas.clear();
        tempCompanyPartDatas.clear();
        tempCommonEmployeeDatas.clear();
        tempCompanyPartIds.clear();
        tempEmployeeIds.clear();
    }
}
