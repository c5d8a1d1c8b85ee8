/*
 * Client calls for contacts, frequent contacts, customer companies, the org chart, employees,
 * intention customers and chat groups, all reporting to one ApiCallback. Query-style calls pass a
 * String map to HttpClient.request. Writes and the contact list instead serialize a map or bean to
 * JSON with fastjson and send it through HttpClient.postJson. Either way, a new ProgressObserver
 * that reports back to this object receives the decoded HttpResult, and onSuccess splits it into
 * data for code 0 or an error with code and message. Only the list-style calls register their
 * observer with ProgressObserverManager, each under a fixed key.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.ContactCompanyBean;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.ContactTypeBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.ListCustomerBean;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.HttpClient;
import cn.rallato.employee.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ContactApi implements ResultCallback {

    /**
     * Callback for every request this object starts; it must be non-null before any reply arrives,
     * since both callbacks call it directly.
     */
    private ApiCallback view;

    /**
     * 构造函数
     *
     * @param view
     */
    public ContactApi(ApiCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object data) {
        // Same unwrapping as the other API classes: an object that is not an HttpResult fails the
        // cast with ClassCastException.
        HttpResult httpResult = (HttpResult) data;
        // Code 0 forwards only getData(); any other code passes the server's code and message to
        // onError.
        if (httpResult.getCode() == 0) {
            view.onSuccess(httpResult.getData());
        } else {
            view.onError(httpResult.getCode(), httpResult.getMsg());
        }

    }

    @Override
    public void onFailure(String msg) {
        view.onFailure(msg);
    }

    /**
     * 查询客户联系人
     *
     * @param context
     */
    public void queryContacts(Context context, int fromTypes, String searchKey, int custId, int currentPage, int pageSize, int isPage) {

        // Object values keep ints as JSON numbers in the body, unlike the String maps handed to
        // HttpClient.request.
        Map<String, Object> mParams = new HashMap<>();
        // A negative argument means not set and leaves the key out; zero is still sent. Example:
        // fromTypes -1, searchKey "", custId -1, currentPage 1, pageSize 20 and isPage 0 yield a
        // body holding only currentPage 1, pageSize 20 and isPage 0.
        if (fromTypes >= 0) {
            mParams.put("fromTypes", fromTypes);
        }

        // Null and empty search keys are both dropped, so no searchKey key appears in the body.
        if (searchKey != null && searchKey.length() > 0) {
            mParams.put("searchKey", searchKey);
        }

        //当前页
        if (currentPage >= 0) {
            mParams.put("currentPage", currentPage);
        }

        //每页大小
        if (pageSize >= 0) {
            mParams.put("pageSize", pageSize);
        }

        if (custId >= 0) {
            mParams.put("custId", custId);
        }

        if (isPage >= 0) {
            mParams.put("isPage", isPage);
        }


        // The body is logged under the "devtag" tag before sending, so the full request JSON shows
        // in debug logs.
        String programJson = JSON.toJSONString(mParams);
        LogUtil.debug("devtag", "programJson:" + programJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                programJson);
        // The only call in this class that passes false as the third ProgressObserver argument;
        // every other call here passes true.
        ProgressObserver observer = new ProgressObserver(context, this, false);
        ProgressObserverManager.getInstance().register("getContactlist", observer);
        // A paged result: items decode as ContactItemBean inside ListBaseBean.
        Type contactsResultType = new TypeToken<HttpResult<ListBaseBean<ContactItemBean>>>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/common/contact/list", contactsResultType, body, observer);
    }

    /**
     * 获取常用联系人
     *
     * @param context
     * @param fromTypes
     */
    public void getCommonContacts(Context context, int fromTypes) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        ProgressObserverManager.getInstance().register("getCommonContactlist", observer);

        Map<String, String> params = new HashMap<>();
        // fromTypes is always sent here, even when negative, unlike in queryContacts.
        params.put("fromTypes", fromTypes + "");
        // Unlike the paged contact list, the frequent-contact reply decodes as a plain
        // ContactItemBean array.
        Type contactsResultType = new TypeToken<HttpResult<ContactItemBean[]>>() {
        }.getType();

        HttpClient.getInstance().request("app/v1/common/contact/frequent/list", params, contactsResultType, observer);
    }

    /**
     * 获取联系人详情
     *
     * @param context
     * @param contactId
     * @param type
     */
    public void getContactDetails(Context context, Integer contactId, String account, int type) {
        // This observer is not registered with ProgressObserverManager.
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        // Exactly one identifier is sent: contactId only when EmptyUtils reports the account
        // empty, otherwise the account alone, so a non-empty account takes precedence over
        // contactId.
        if (EmptyUtils.isEmpty(account)) {
            params.put("contactId", "" + contactId);
        } else {
            params.put("account", account);
        }
        params.put("fromTypes", "" + type);

        Type contactResultType = new TypeToken<HttpResult<ContactDetailBean>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/common/contact/getDetails", params, contactResultType, observer);
    }

    /**
     * 添加联系人
     *
     * @param context
     * @param contactInfo
     */
    public void addContact(Context context, ContactDetailBean contactInfo) {
        // The whole bean is serialized as the body, so its field names become the request's JSON
        // keys.
        String programJson = JSON.toJSONString(contactInfo);
        LogUtil.debug("devtag", "programJson:" + programJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);

        // A raw HttpResult type: the reply's data payload gets no declared bean type.
        Type contactResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/common/contact/add", contactResultType, body, observer);
    }

    /**
     * 修改联系人
     *
     * @param context
     * @param contactInfo
     */
    public void updateContact(Context context, ContactDetailBean contactInfo) {
        // Same body and response handling as addContact; only the endpoint differs.
        String programJson = JSON.toJSONString(contactInfo);
        LogUtil.debug("devtag", "programJson:" + programJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type contactResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/common/contact/update", contactResultType, body, observer);
    }

    /**
     * 获取客户公司列表
     *
     * @param context
     * @param searchKey
     * @param type
     */
    public void getContactCompanies(Context context, String searchKey, int type) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        ProgressObserverManager.getInstance().register("getContactCompanyList", observer);
        Map<String, String> params = new HashMap<>();
        // searchKey goes in as given, and type is sent as intentionStatus, e.g. type 2 becomes
        // "2".
        params.put("searchKey", searchKey);
        params.put("intentionStatus", "" + type);
        Type companiesListType = new TypeToken<HttpResult<ListBaseBean<ContactCompanyBean>>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/customer/list", params, companiesListType, observer);
    }

    /**
     * 添加常用联系人
     *
     * @param context
     * @param contactId 联系人id
     * @param fromTypes
     */
    public void addFrequentContact(Context context, int contactId, int fromTypes) {
        // Adding and deleting a frequent contact send the same two-field body, e.g.
        // {"contactId":5,"fromTypes":1}, and differ only in endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("contactId", contactId);
        params.put("fromTypes", fromTypes);
        String programJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type cancelResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/common/contact/frequent/add", cancelResultType, body, observer);
    }

    /**
     * 删除常用联系人
     *
     * @param context
     * @param contactId 联系人id
     * @param fromTypes
     */
    public void removeFrequentContact(Context context, int contactId, int fromTypes) {
        Map<String, Object> params = new HashMap<>();
        params.put("contactId", contactId);
        params.put("fromTypes", fromTypes);
        String programJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type cancelResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/common/contact/frequent/delete", cancelResultType, body, observer);
    }

    /**
     * 获取联系人类型列表
     *
     * @param context
     */
    public void getContactTypes(Context context) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        // The fixed code "contactsType" selects which dictionary the shared dictionary-list
        // endpoint returns.
        params.put("code", "contactsType");
        Type customerInfoType = new TypeToken<HttpResult<ContactTypeBean[]>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/common/dataDictionary/list", params, customerInfoType, observer);
    }

    /**
     * 查询公司组织架构
     *
     * @param context
     */
    public void getCompanyParts(Context context) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        // No parameters are sent; the org list comes back as a CompanyPartBean array.
        Map<String, String> params = new HashMap<>();

        Type customerInfoType = new TypeToken<HttpResult<CompanyPartBean[]>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/common/org/list", params, customerInfoType, observer);
    }

    /**
     * 查询员工列表
     *
     * @param context
     * @param departId 部门ID
     */
    public void getEmployeesByDepartment(Context context, int departId) {
        Map<String, String> params = new HashMap<>();
        // The department int is sent under the key departmentId.
        params.put("departmentId", "" + departId);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type employeesType = new TypeToken<HttpResult<EmployeeItemBean[]>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/common/employee/list", params, employeesType, observer);
    }

    /**
     * 搜索员工列表
     *
     * @param context
     * @param searchKey
     * @param isAll     是否包含子部门
     */
    public void searchEmployees(Context context, int departId, String searchKey, boolean isAll) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        // Uses the same endpoint as getEmployeesByDepartment and adds a search key and the
        // sub-department flag, which boolean concatenation turns into "true" or "false".
        params.put("departmentId", "" + departId);
        params.put("searchKey", searchKey);
        params.put("includeSubDepart", isAll + "");
        Type employeesType = new TypeToken<HttpResult<EmployeeItemBean[]>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/common/employee/list", params, employeesType, observer);
    }

    /**
     * 查询意向客户
     *
     * @param searchKey
     * @param currentPage
     * @param pageSize
     */
    public void getIntentionCustomers(Context context, String searchKey, String currentPage, String pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        // Page values are Strings here and go in unchanged, with no range check.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("searchKey", searchKey);
        // Registers under "getIntentionCustomerList", the same key CustomerApi2 uses for its
        // intention-customer lists.
        ProgressObserverManager.getInstance().register("getIntentionCustomerList", observer);
        Type intentionListType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();

        HttpClient.getInstance().request("app/v1/customer/intention/list", params, intentionListType, observer);
    }

    /**
     * 群聊创建群
     *
     * @param context
     * @param department 部门
     * @param userIds    人员数组
     * @param groupName  群聊名称
     */
    public void createChatGroup(Context context, List<Long> department, List<Long> userIds, String groupName) {
        // fastjson writes the two Long lists as JSON arrays, e.g.
        // {"departments":[3],"userIds":[10,11],"chatGroupName":"Sales"}.
        Map<String, Object> params = new HashMap<>();
        params.put("departments", department);
        params.put("userIds", userIds);
        params.put("chatGroupName", groupName);
        String programJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type cancelResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/emchat/chatGroup/createChatGroup", cancelResultType, body, observer);
    }

    /**
     * 群聊添加成员
     *
     * @param context
     * @param department 部门
     * @param account    成员ID
     * @param groupName  群聊ID
     */
    public void addUsersToChatGroup(Context context, List<Long> department, List<Long> account, String groupName) {
        Map<String, Object> params = new HashMap<>();
        params.put("departments", department);
        params.put("userIds", account);
        // The groupName argument is sent under the key groupId.
        params.put("groupId", groupName);
        String programJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type cancelResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/emchat/chatGroup/addBatchUsersToChatGroup", cancelResultType, body, observer);
    }

    /**
     * 群聊删除人员
     *
     * @param context
     * @param users     人员列表
     * @param groupName 群聊ID
     */
    public void removeUsersFromChatGroup(Context context, List<String> users, String groupName) {
        Map<String, Object> params = new HashMap<>();
        // Members are identified by account strings under "account", while the other two
        // chat-group calls send Long userIds.
        params.put("account", users);
        params.put("groupId", groupName);
        String programJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                programJson);
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Type cancelResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson("app/v1/emchat/chatGroup/removeBatchUsersFromChatGroup", cancelResultType, body, observer);
    }
}
