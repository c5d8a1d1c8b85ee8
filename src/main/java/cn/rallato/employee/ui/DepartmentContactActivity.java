/*
 * Shows a department's contacts in a vertical swipe list under a single horizontal row of labels.
 * onCreate binds the views, fills labelList, and then calls initViews. initViews reads the
 * department and company names from the launching Intent, titles the page with the department
 * name, and connects both lists to adapters built over labelList and contactList, so the activity
 * and the adapters share those list instances. Tapping a contact row opens ContactDetailActivity,
 * the phone action opens a call dialog for that row's number, and the search area opens
 * SearchContactActivity.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.adapter.CustomerContactAdapter;
import cn.rallato.employee.ui.adapter.StructureLabelAdapter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:部门联系人
 */

public class DepartmentContactActivity extends BaseActivity {
    @BindView(R.id.contact_recycler_view)
    SwipeMenuRecyclerView contactRecyclerView;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    StructureLabelAdapter labelAdapter;
    CustomerContactAdapter contactAdapter;

    List<ContactItemBean> contactList = new ArrayList<>();
    List<Object> labelList = new ArrayList<>();

    String departmentName;
    String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_contact);
        // Binding must follow setContentView so the inflated views exist, and must come before
        // initViews touches the bound recycler views.
        ButterKnife.bind(this);
        initTopLayout((byte) 2);
        // initLabels has to run first because initViews builds the label adapter over labelList,
        // so the entries must already be there.
        initLabels();
        initViews();
    }

    private void initLabels() {
        // Three fixed entries. The click handler in initViews treats the last one as the current
        // level and ignores taps on it.
        labelList.add("联系人");
        labelList.add(getString(R.string.my_hint_company));
        labelList.add("研发部");
    }

    private void initViews() {
        // Either extra is null when absent, and departmentName goes to setPageTitle unchanged.
        departmentName = getIntent().getStringExtra("department_name");
        companyName = getIntent().getStringExtra("company_name");
        setPageTitle(departmentName);
        //设置标签布局
        labelRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        labelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        labelAdapter = new StructureLabelAdapter(this, labelList);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setItemClickListener(new StructureLabelAdapter.LabelItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the last index is skipped, so with three labels, taps at positions 0 and 1
                // show a toast and position 2 does nothing.
                if (position != labelList.size() - 1) {
                    CommonUtils.showToast(DepartmentContactActivity.this, "点击" + labelList.get(position));
                }
            }
        });

        //设置列表布局
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contactRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Every row opens the detail screen with type "4" and the tapped contact.
                Intent intent = new Intent(DepartmentContactActivity.this, ContactDetailActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("data", contactList.get(position));
                startActivity(intent);
            }
        });
        contactAdapter = new CustomerContactAdapter(this, contactList);
        contactAdapter.setDisplayType(4);
        contactRecyclerView.setAdapter(contactAdapter);
        contactAdapter.setMessageClickListener(new CustomerContactAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(View v, int position) {
                CommonUtils.showToast(DepartmentContactActivity.this, "发送短信");
            }
        });
        contactAdapter.setPhoneClickListener(new CustomerContactAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(View v, int position) {
                // The position indexes contactList directly, so this depends on the adapter's rows
                // being in the same order as that list.
                DialogUtils.showCallDialog(DepartmentContactActivity.this, contactList.get(position).getContactNumber());
            }
        });

    }

    @OnClick(R.id.search_lly)
    public void onViewClicked() {
        CommonUtils.startActivity(this, SearchContactActivity.class);
    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }
}
