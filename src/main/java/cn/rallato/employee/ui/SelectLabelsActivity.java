/*
 * Lets the user pick up to 100 labels from a list loaded by IntentionPresenter, then returns the
 * picks. onCreate binds the views, parses the preselected label ids from the "labels" extra, and
 * asks the presenter for labels. refreshData stores the list and calls setupAdapter, which marks
 * preselected rows in checkedStates, hands that array to the adapter, and shows the count. Each
 * tap toggles a row in the adapter and copies the adapter's states back. Confirming collects the
 * checked labels and returns them with result code 1001.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LabelBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.IntentionPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.view.CustomerView;
import cn.rallato.employee.ui.adapter.SelectLabelsAdapter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelsActivity extends BaseActivity implements CustomerView{
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.num_tv)
    TextView numTv;
    List<LabelBean> labels=new ArrayList<>();
    SelectLabelsAdapter adapter;
    private Unbinder unbinder;
    /**
     * Maps a row position to its checked flag. Entries may hold false, which is why the count
     * loops over the values instead of using size().
     */
    SparseBooleanArray checkedStates=new SparseBooleanArray();
    /**
     * Label ids parsed from the "labels" extra. It stays null when that extra is empty.
     */
    List<Integer> selectedIds;

    @Override
    public BasePresenter createPresener() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_flow_contacts);
        unbinder = ButterKnife.bind(this);
        initTopLayout((byte) 2);
        setPageTitle(R.string.select_labels);
        // initList runs first so that selectedIds is already set when setupAdapter later reads it
        // from refreshData.
        initList();
        ((IntentionPresenter)mPresenter).loadIntentions(0);
    }


    private void initList() {
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("labels"))){
            selectedIds=JSON.parseArray(getIntent().getStringExtra("labels"),Integer.class);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                /*最多选中100个标签
                1:当前已经选中的小于100个
                2:当前已经选中的达到100个，同时需要取消点击的item已经选中，直接执行取消动作
                3:当前已经选中的达到100个，同时需要取消点击的item未被选中，提示超过限制
                */
                if(countChecked()<100){
                    // toggleChecked flips the row inside the adapter. checkedStates is then
                    // replaced by the adapter's array so the limit test and the count read current
                    // data.
                    adapter.toggleChecked(position);
                    checkedStates=adapter.getCheckedStates();
                    updateCountText();
                }else {
                    // At the limit, checked becomes true when the tapped position appears as a
                    // key holding true. Only then is the tap toggled; otherwise the limit toast is shown.
                    boolean checked=false;
                    for (int i=0;i<checkedStates.size();i++){
                        if(checkedStates.keyAt(i)==position && checkedStates.valueAt(i)){
                            checked=true;
                        }
                    }
                    if(checked){
                        adapter.toggleChecked(position);
                        checkedStates=adapter.getCheckedStates();
                        updateCountText();
                    }else {
                        CommonUtils.showToast((Context) SelectLabelsActivity.this,"最多选100个标签");
                    }
                }

            }
        });
    }

    /**
     * Counts only true values. For example, {0:true, 3:false, 5:true} gives 2.
     */
    private int countChecked() {
        int n=0;
        for (int j=0;j<checkedStates.size();j++){
            if(checkedStates.valueAt(j))n++;
        }
        return n;
    }

    private void updateCountText() {
        // The count is highlighted in red within the formatted text.
        int i=countChecked();
        String text=String.format(getResources().getString(R.string.select_labels_num),i);
        CommonUtils.setHighlightText(numTv,
                text, i + "", Color.RED);
    }

    private void setupAdapter(){
        adapter=new SelectLabelsAdapter(this,labels);
        recyclerView.setAdapter(adapter);
        if(!EmptyUtils.isEmpty(selectedIds)){
            // Every position whose label id matches a preselected id is marked. Duplicate ids just
            // rewrite the same entry.
            for (Integer selectedId : selectedIds) {
                for (int i=0;i<labels.size();i++) {
                    if (selectedId == labels.get(i).getId()) {
                        checkedStates.put(i, true);
                    }
                }
            }
        }
        // The states are handed over only after they are filled, so the adapter's first bind
        // already shows the preselection.
        adapter.setCheckedStates(checkedStates);
        updateCountText();
    }

    public IntentionPresenter newPresenter() {
        return new IntentionPresenter(this,this);
    }


    @OnClick(R.id.confirm_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        if(adapter==null){
            return;
        }
        List<LabelBean> selected=new ArrayList<>();
        // Keys are row positions, so keyAt indexes into labels. The result carries the chosen
        // LabelBean list as fastjson text and the whole state array as Gson text under "position".
        checkedStates=adapter.getCheckedStates();
        for (int i=0;i<checkedStates.size();i++){
            if(checkedStates.valueAt(i)){
                selected.add(labels.get(checkedStates.keyAt(i)));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selected", JSON.toJSONString(selected));
        intent.putExtra("position", new Gson().toJson(checkedStates));
        setResult(1001, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if(unbinder!=null){
            unbinder.unbind();
        }
        super.onDestroy();
    }


    @Override
    public <T> void refreshData(T t, int requestCode) {
        // The list is assumed to hold LabelBean elements, and requestCode is ignored. Each call
        // rebuilds the adapter from the new list.
        labels= (List<LabelBean>) t;
        setupAdapter();
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showError(String msgId, int requestCode, int code) {
        CommonUtils.showToast(this,msgId);
    }
}
