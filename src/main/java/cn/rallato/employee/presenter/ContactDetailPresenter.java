/*
 * Presenter over ContactApi for contact queries, frequent contacts, departments, employee search
 * and chat group membership. One repository is shared, and it reports to this callback. Some calls
 * store a type tag before their request, and onSuccess passes the current tag to refreshData.
 * Calls that take no tag leave the previous one in place, so their results arrive with whatever
 * tag the last tagged call set, or 0 before any. Code 103 opens login, and other error codes show
 * only the message.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.ContactApi;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.CommonUtils;

import java.util.List;

public class ContactDetailPresenter extends BasePresenter<BaseView> implements ApiCallback {
    ContactApi repository;
    private Context context;
    private String token;
    /**
     * Holds the last tag set by getCommonContacts, getEmployeesByDepartment or a chat group call,
     * and is read on each success.
     */
    private int type;

    public ContactDetailPresenter(Context context, BaseView view){
        attachView(view);
        repository = new ContactApi(this);
        this.context = context;
        token = CommonUtils.getToken(context);
    }

    @Override
    public void onSuccess(Object result) {
        if (getView() == null)
            return;
        getView().refreshData(result,type);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (getView() == null)
            return;
        if (errorCode != 103)
            getView().showToastMessage(msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if (getView() == null)
            return;
        getView().showToastMessage(msg);
    }

    public void queryContacts(int companyId, String name, int partId, int pageNo, int pageSize, int status) {
        repository.queryContacts(context, companyId, name, partId,pageNo,pageSize,status);
    }

    public void getCommonContacts(int companyId,int type) {
        // The tag is stored before the request starts. A second tagged call made before the first
        // returns therefore changes the tag that both results are delivered with.
        this.type = type;
        repository.getCommonContacts(context, companyId);
    }

    /**
     * companyId is a boxed Integer here, so callers may pass null; it is handed to ContactApi as
     * is.
     */
    public void getContactDetails(Integer companyId, String companyName, int department_id){
        repository.getContactDetails(context,companyId,companyName,department_id);
    }

    public void addContact(ContactDetailBean bean) {
        repository.addContact(context, bean);
    }

    public void updateContact(ContactDetailBean bean) {
        repository.updateContact(context, bean);
    }


    public void addFrequentContact(int companyId,int userId) {
        repository.addFrequentContact(context, companyId,userId);
    }

    public void removeFrequentContact(int companyId,int userId) {
        repository.removeFrequentContact(context, companyId,userId);
    }



    public void getContactCompanies(String companyId,int page) {
        repository.getContactCompanies(context, companyId,page);
    }

    public void getContactTypes() {
        repository.getContactTypes(context);
    }

    public void getCompanyParts() {
        repository.getCompanyParts(context);
    }

    public void getEmployeesByDepartment(int departmentId,int type){
        this.type = type;
        repository.getEmployeesByDepartment(context,departmentId);
    }

    public void searchEmployees(String nameOrph,int companyId,boolean isStatus){
        // The argument order changes for ContactApi: companyId is passed before nameOrph.
        repository.searchEmployees(context,companyId,nameOrph,isStatus);
    }

    public void getIntentionCustomers(String theme, int pageIndex,  int pageSize) {
        // The page index and size are sent as strings; for example, 2 and 20 become "2" and "20".
        repository.getIntentionCustomers(context, theme, pageIndex +"", pageSize +"");
    }

    public void createChatGroup(int type,List<Long> relateIds,List<Long> ownerIds,String groupId){
        this.type = type;
        repository.createChatGroup(context,relateIds,ownerIds,groupId);
    }

    public void addUsersToChatGroup(int type,List<Long> userIds,List<Long> employeeIds,String groupId){
        this.type = type;
        repository.addUsersToChatGroup(context,userIds,employeeIds,groupId);
    }

    public void removeUsersFromChatGroup(int type,List<String> userIds,String groupId){
        // Removal takes string user ids, while the create and add calls take lists of Long.
        this.type = type;
        repository.removeUsersFromChatGroup(context,userIds,groupId);
    }

}
