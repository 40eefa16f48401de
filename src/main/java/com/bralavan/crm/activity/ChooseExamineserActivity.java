/*
 * Lets the user pick people from a department-grouped expandable list loaded from the server, then
 * returns the checked people to the caller as JSON. The "type" extra chooses the title and whether
 * several people ("chaosong") or only one may be checked. The list is filled asynchronously by
 * getDepart. Child clicks flip each person's checked flag in levelBeans. The submit button
 * serializes whatever is checked at that moment and finishes with a result.
 */
package com.bralavan.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.report.ChooseExamineserAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseExamineserActivity extends BaseViewActivity {

    private ExpandableListView expandableListView;
    /**
     * Starts empty and is replaced by the server list in onSuccess, so clicks and submits before
     * the response see no people.
     */
    private List<DepartListByCurPostLevelBean> levelBeans = new ArrayList<>();
    private ChooseExamineserAdapter chooseExamineserAdapter;
    private String type;
    /**
     * When false, each click clears every person's check before toggling, so at most one person
     * stays selected.
     */
    private boolean isMultipleChoice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_choose_examineser);

        type = getIntent().getStringExtra("type");

        if (type.equals("chaosong")) {
            setTitle("选择抄送人");
            isMultipleChoice = true;
        } else if (type.equals("piyue")) {
            setTitle("选择批阅人");
            isMultipleChoice = false;
        } else {
            setTitle("请选择转移人");
            isMultipleChoice = false;
        }

        // The submit button in the title bar returns the selection; it can be pressed before the
        // list arrives, which yields an empty JSON list.
        setRightTv(getString(R.string.submit));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getExamineser();
                Intent intent = new Intent();
                intent.putExtra("data", getExamineser());
                intent.putExtra("type", type);
                // The caller receives result code 0x99 with "data" holding the JSON list and
                // "type" echoing the mode, so one handler can tell the modes apart.
                setResult(0x99, intent);
                finish();
            }
        });

        initView();
        getDepart();

    }

    private void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expand_list);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // In single-choice mode the clicked person is cleared here too, so the toggle
                // below always checks them. Clicking an already selected person therefore keeps
                // them selected instead of deselecting.
                if (!isMultipleChoice) {
                    for (int i = 0; i < levelBeans.size(); i++) {
                        for (int j = 0; j < levelBeans.get(i).getUserinforsps().size(); j++) {
                            levelBeans.get(i).getUserinforsps().get(j).setChecked(false);
                        }
                    }
                }

                // In multiple-choice mode this flips only the clicked person, e.g. checked becomes
                // unchecked and vice versa.
                if (!levelBeans.get(groupPosition).getUserinforsps().get(childPosition).isChecked()) {
                    levelBeans.get(groupPosition).getUserinforsps().get(childPosition).setChecked(true);
                } else if (levelBeans.get(groupPosition).getUserinforsps().get(childPosition).isChecked()) {
                    levelBeans.get(groupPosition).getUserinforsps().get(childPosition).setChecked(false);
                } else {
                    levelBeans.get(groupPosition).getUserinforsps().get(childPosition).setChecked(true);
                }
                // Collapsing and re-expanding the group rebinds its child rows so the new checked
                // states are drawn.
                parent.collapseGroup(groupPosition);
                parent.expandGroup(groupPosition);
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * 选中人员列表的JSON
     */
    private String getExamineser() {
        // Walks every group and person in order, collecting the checked ones, so the JSON keeps
        // department-then-position order.
        List<DepartListByCurPostLevelBean.userInfoRsps> list = new ArrayList<>();
        for (int i = 0; i < levelBeans.size(); i++) {
            for (int j = 0; j < levelBeans.get(i).getUserinforsps().size(); j++) {
                if (levelBeans.get(i).getUserinforsps().get(j).isChecked()) {
                    list.add(levelBeans.get(i).getUserinforsps().get(j));
                }
            }
        }
        return GsonUtil.beanToGson(list);
    }

    private void getDepart() {
        HttpManager httpManager = HttpManager.getInstance();
        Call call = httpManager.getRetrofit1().create(HttpRequestSec.class).getDepartList();
        httpManager.request(call, new HttpManager.ResponeListener<List<DepartListByCurPostLevelBean>>() {
            @Override
            public void onSuccess(List<DepartListByCurPostLevelBean> data) {
                // The adapter is built only after the data arrives, and it shares this same list,
                // so setChecked calls in the click handler are what the adapter renders.
                levelBeans = data;
                // Runs before the adapter is created, so the current user never appears as a
                // choice.
                removeMySelf();
                chooseExamineserAdapter = new ChooseExamineserAdapter(ChooseExamineserActivity.this, levelBeans, isMultipleChoice);
                expandableListView.setAdapter(chooseExamineserAdapter);
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void removeMySelf() {
        // Matches people by real name stored in shared preferences; if none is stored the default
        // is "", which matches only people with an empty name.
        String realName = (String) SharedPreferenceUtil.getInstance().getParam("realName", 1, "");
        for (DepartListByCurPostLevelBean bean : levelBeans) {
            for (int i = 0; i < bean.getUserinforsps().size(); i++) {
                if (bean.getUserinforsps().get(i).getRealName().equals(realName)) {
                    bean.getUserinforsps().remove(i);
                }
            }
        }
    }
}
