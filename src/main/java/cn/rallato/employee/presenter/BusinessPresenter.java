/*
 * Presenter for the brand, order, patent and project case screens. Each public method forwards its
 * paging, keyword or date-range arguments, together with the stored Context, to one shared
 * CaseApi. CaseApi reports back through this ApiCallback. Every result reaches the view through
 * refreshData with tag 0, so the view must tell responses apart by their content. Error code 103
 * opens the login screen, other codes show only the message, and nothing is shown once the weakly
 * held view is gone.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.CaseApi;
import cn.rallato.employee.view.BaseView;

public class BusinessPresenter extends BasePresenter<BaseView> implements ApiCallback{

    private CaseApi repository;
    private Context context;

    public BusinessPresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        // The repository is created after the view is attached and reports to this presenter, so
        // all case requests share the same three callbacks.
        repository = new CaseApi(this);
    }

    @Override
    public void onSuccess(Object result) {
        // The tag is fixed at 0, so list, search and detail results all arrive with the same tag.
        if(getView()!=null)
            getView().refreshData(result,0);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if(getView()==null)
            return;
        // For example, code 103 opens login without a toast, while 404 shows just the message with
        // no code prefix.
        if (errorCode != 103)
            getView().showToastMessage(msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if(getView()!=null)
            getView().showToastMessage(msg);
    }

    public void listBrandCases(int pageNo,int pageSize){
        repository.getBrandCaseList(context,pageNo,pageSize);
    }

    /**
     * Uses the same paging as listBrandCases, but limited to the brand cases of one customer id.
     */
    public void listBrandCasesForCustomer(int customerId,int pageNo, int pageSize){
        repository.getCustomerBrandCaseList(context,customerId,pageNo,pageSize);
    }

    public void searchBrandCases(String keyword , int pageNo, int pageSize){
        repository.searchBrandCaseList(context,keyword,pageNo,pageSize);
    }

    /**
     * The start and end times are passed through as strings, with no parsing or checking here.
     */
    public void listBrandCasesByDate(String startTime , String endTime , int pageNo, int pageSize){
        repository.getBrandCaseListByDate(context,startTime,endTime,pageNo,pageSize);
    }

    public void getBrandCaseDetails(int brandCaseId){
        repository.getBrandCaseDetails(context,brandCaseId);
    }


    /**
     * Lists orders with no keyword or date filter. The search and date-range variants below take
     * the same pageNo and pageSize.
     */
    public void listOrders(int pageNo, int pageSize){
        repository.getOrderList(context,pageNo,pageSize);
    }


    public void getOrderDetails(int orderId){
        repository.getOrderDetails(context,orderId);
    }


    public void searchOrders(String keyword , int pageNo, int pageSize){
        repository.searchOrderList(context,keyword,pageNo,pageSize);
    }


    public void listOrdersByDate(String startTime , String endTime , int pageNo, int pageSize){
        repository.getOrderListByDate(context,startTime,endTime,pageNo,pageSize);
    }



    /**
     * Patent and project methods mirror the brand case set: plain list, keyword search, date
     * range, and detail by id.
     */
    public void listPatentCases(int pageNo, int pageSize){
        repository.getPatentCaseList(context,pageNo,pageSize);
    }


    public void searchPatentCases(String keyword , int pageNo, int pageSize){
        repository.searchPatentCaseList(context,keyword,pageNo,pageSize);
    }


    public void listPatentCasesByDate(String startTime , String endTime , int pageNo, int pageSize){
        repository.getPatentCaseListByDate(context,startTime,endTime,pageNo,pageSize);
    }


    public void getPatentCaseDetails(int patentCaseId){
        repository.getPatentCaseDetails(context,patentCaseId);
    }




    public void listProjectCases(int pageNo, int pageSize){
        repository.getProjectCaseList(context,pageNo,pageSize);
    }


    public void searchProjectCases(String keyword , int pageNo, int pageSize){
        repository.searchProjectCaseList(context,keyword,pageNo,pageSize);
    }


    public void listProjectCasesByDate(String startTime , String endTime , int pageNo, int pageSize){
        repository.getProjectCaseListByDate(context,startTime,endTime,pageNo,pageSize);
    }


    public void getProjectCaseDetails(int projectCaseId){
        repository.getProjectCaseDetails(context,projectCaseId);
    }
}
