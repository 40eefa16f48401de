/*
 * Displays one workflow node, passed in whole as the serializable "data" intent extra: its name,
 * operation, duration, completion time, handling note, CC recipients and a grid of attachments. No
 * network call is made here. onCreate must read the extra before initView, because initView
 * immediately builds the attachment grid from it and then calls initData to fill the text fields.
 * Tapping an attachment downloads that file.
 */
package com.bralavan.crm.oa.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.oa.bean.FlowElementRsp;
import com.bralavan.crm.oa.bean.ProcessUserInfoRsp;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

/**
 * 流程详情
 */
public class ProcessDetailActivity extends BaseActivity {

    /**
     * Must be set before initView runs; every view-filling method dereferences it.
     */
    private FlowElementRsp data;
    private TextView tvNodeName, tvOperating, tvTimeConsuming, tvCompleteTime, tvHandSec, tvCopyFor, tvNoFile;
    private RecyclerView recyFileShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_process_detail);
        this.setTitle("流程详情");
        data = (FlowElementRsp) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        tvNodeName = (TextView) findViewById(R.id.tv_node_name);
        tvOperating = (TextView) findViewById(R.id.tv_operating);
        tvTimeConsuming = (TextView) findViewById(R.id.tv_time_consuming);
        tvCompleteTime = (TextView) findViewById(R.id.tv_complete_time);
        tvHandSec = (TextView) findViewById(R.id.tv_hand_sec);
        tvCopyFor = (TextView) findViewById(R.id.tv_copy_for);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);
        // The attachments are bound before the text fields, and the views must already be looked
        // up at this point.
        initFileAdapter(data.getAttaches(), recyFileShow);
        initData();
    }

    private void initData() {
        tvNodeName.setText(data.getNodeName());
        // Placeholders replace empty values: "无操作" for no operation and "---" for a missing end
        // date or handling note.
        tvOperating.setText(TextUtils.isEmpty(data.getOperate()) ? "无操作" : data.getOperate());
        tvTimeConsuming.setText(StringUtil.getTimeFormatTextThr(data.getDuration()));
        // The end date is converted from a timestamp string through DateUtil only when it is
        // non-empty.
        tvCompleteTime.setText(TextUtils.isEmpty(data.getEndDate()) ? "---" : DateUtil.timestampToDate(data.getEndDate()));
        tvHandSec.setText(TextUtils.isEmpty(data.getHandDesc()) ? "---" : data.getHandDesc());
        // Shows "无抄送人" when there are no CC recipients; otherwise the names are joined by
        // listToString.
        tvCopyFor.setText(data.getCopyInfos() == null || data.getCopyInfos().size() == 0 ? "无抄送人" : listToString());
    }

    private void initFileAdapter(final List<FilesType> types, RecyclerView recyFileShow) {
        // Shows the no-file label when the attachment list is null or empty.
        if (types == null || (types != null && types.size() == 0)) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }

        FollowRecordPictureAdapter fileAdapter = new FollowRecordPictureAdapter(this, types, true);
        recyFileShow.setAdapter(fileAdapter);
        // Attachments are laid out four per row.
        recyFileShow.setLayoutManager(new GridLayoutManager(this, 4));
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The tapped position indexes the same list given to the adapter, so that list
                // must not change after binding.
                FileUtil.downloadOaFile(ProcessDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * Joins the CC recipients' real names with commas and no trailing comma; for example A, B, C
     * gives "A,B,C", a single name gives just "A", and a null or empty list gives "".
     */
    public String listToString() {
        StringBuilder stringBuilder = new StringBuilder();
        List<ProcessUserInfoRsp> list = data.getCopyInfos();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // A comma is added after every name except the last.
                if (i < list.size() - 1) {
                    stringBuilder.append(list.get(i).getRealName() + ",");
                } else {
                    stringBuilder.append(list.get(i).getRealName());
                }
            }
        }
        return stringBuilder.toString();
    }
}
