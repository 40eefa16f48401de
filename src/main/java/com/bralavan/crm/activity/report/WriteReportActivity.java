/*
 * Collects a day, week or month work report and sends it as one multipart request. The report
 * holds a period chosen from a label list, a reviewer and copy recipients picked in
 * ChooseExamineserActivity, plan and summary text, and pictures and files. The log type in the
 * "followType" extra decides which StringUtil period list and date-map method are used, both at
 * start in getType and after each pick. Pictures and files live in two FilesType lists whose last
 * "add" entry acts as the add button, and the shared isFile flag, set by the tapped grid, decides
 * which list a returned path joins. Submitting first validates through the String overload of
 * getWorkLogReq, then sends the bean built by the int overload.
 */
package com.bralavan.crm.activity.report;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.ChooseExamineserActivity;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.report.WriteReportBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinerPopWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 新建日志
 */

public class WriteReportActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutTime;
    private RelativeLayout layoutPiYue;
    private RelativeLayout layoutChaoSong;
    private TextView tvChooseTime;
    private TextView tvAuditor, tvCopyPersons;
    private EditText editPlan, editSummary;
    private RecyclerView recyPicture, recyFile;
    private FollowType followType;
    /**
     * Log type code copied from followType in getType; only "DAY" and "WEEK" are matched, and any
     * other value is handled as a month.
     */
    String value;
    /**
     * Set by whichever grid was last tapped (false for pictures, true for files); addFile reads it
     * so a camera or chooser result lands in the matching list.
     */
    private boolean isFile = false;
    SpinerPopWindow mWindow;
    SpinerPopWindow.Listener listener;
    /**
     * Period labels shown in the picker; label i corresponds to index i passed to the StringUtil
     * date-map methods.
     */
    private List<String> timeStr = new ArrayList<>();
    /**
     * Replaced wholesale by each chooser result, so it only ever holds the latest selection.
     */
    private List<DepartListByCurPostLevelBean.userInfoRsps> infoRsps = new ArrayList<>();
    /**
     * Always ends with the "add" placeholder, because new entries are inserted at index 0 and
     * long-press never removes the placeholder.
     */
    private List<FilesType> addPicTypes = new ArrayList<>();
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter pictureAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Read through the keys "startDate" and "endDate" when the request bean is built.
     */
    private Map<String, String> mapTime;
    private String auditorId;
    /**
     * Cleared and refilled on each copy-recipient result, so picking again replaces rather than
     * appends.
     */
    private List<String> copyPersonList = new ArrayList<>();
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_write_report);
        // The caller must supply a FollowType under "followType"; its name forms the title and its
        // value drives getType.
        followType = (FollowType) getIntent().getSerializableExtra("followType");
        setTitle("新建" + followType.getName());
        setRightTv(getString(R.string.submit));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadReport();
            }
        });
        initView();
        // Runs after initView because getType writes into tvChooseTime, which initView looks up.
        getType();
    }

    private void initView() {
        layoutTime = (LinearLayout) findViewById(R.id.layout_time);
        layoutTime.setOnClickListener(this);
        layoutPiYue = (RelativeLayout) findViewById(R.id.layout_piyue);
        layoutChaoSong = (RelativeLayout) findViewById(R.id.layout_chaosong);
        layoutPiYue.setOnClickListener(this);
        layoutChaoSong.setOnClickListener(this);
        tvChooseTime = (TextView) findViewById(R.id.tv_choose_time);
        tvAuditor = (TextView) findViewById(R.id.tv_auditor);
        tvCopyPersons = (TextView) findViewById(R.id.tv_copyPersons);
        editPlan = (EditText) findViewById(R.id.edit_plan);
        editSummary = (EditText) findViewById(R.id.edit_summary);

        recyPicture = (RecyclerView) findViewById(R.id.recy_picture);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // Each init seeds its list with the "add" placeholder before handing that list to its
        // adapter.
        initPicAdapter();
        initFileAdapter();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE://照相返回
                if (resultCode == RESULT_OK) {
                    // The camera returns no Intent data; the photo is the inherited path field,
                    // and isFile is false here because the picture grid started the capture.
                    addFile(path);
                }
                break;
            case CHOOSE_PIC_CODE:
            case CHOOSE_FILE_CODE://选择的文档
                // Gallery and document picks share getPath, which does nothing when data is null;
                // the target list again follows isFile.
                getPath(data);
                break;
            // 152 is the request code toNextActivity uses and 153 the result code expected back;
            // the "type" extra decides whether the JSON list fills the reviewer or the copy field.
            case 152://跳转人选
                if (resultCode == 153) {
                    infoRsps = GsonUtil.gsonToList(data.getStringExtra("data"), DepartListByCurPostLevelBean.userInfoRsps.class);
                    setChooseText(data.getStringExtra("type"));
                }
                break;

        }
    }

    private void initPicAdapter() {
        setAddPic(addPicTypes);
        pictureAdapter = new FollowRecordPictureAdapter(this, addPicTypes, false);
        recyPicture.setAdapter(pictureAdapter);
        // Four-column grid for thumbnails.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyPicture.setLayoutManager(manager);
        //单击事件
        pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                isFile = false;
                // The placeholder opens the picture source dialog; any other item's name is a
                // local path opened in ShowPictureActivity with isLocal set.
                if (addPicTypes.get(position).getName().equals("add")) {
                    showDialog();
                } else {
                    Intent intent = new Intent(WriteReportActivity.this, ShowPictureActivity.class);
                    intent.putExtra("path", addPicTypes.get(position).getName());
                    intent.putExtra("id", addPicTypes.get(position).getId());
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                }
            }
        });
        //长按删除
        pictureAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Skipping the placeholder keeps the add button present; after removal the whole
                // grid is redrawn.
                if (!addPicTypes.get(position).getName().equals("add")) {
                    addPicTypes.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        // 单击事件
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Routes the chosen document to addFileTypes when the result comes back under
                // request CHOOSE_FILE_CODE.
                isFile = true;
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    // Existing file entries are handed to FileUtil.downloadFile instead of being
                    // previewed.
                    FileUtil.downloadFile(WriteReportActivity.this, addFileTypes.get(position));
                }
            }
        });
        //长按删除
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends the FilesType named "add" that every click and long-click handler tests for; called
     * once per list during init.
     */
    private void setAddPic(List<FilesType> lists) {
        FilesType picType = new FilesType();
        picType.setName("add");
        lists.add(picType);
    }


    /**
     * A null path, such as an unresolved URI, is ignored. Inserting at 0 keeps the placeholder
     * last: [add] plus a.jpg becomes [a.jpg, add].
     */
    private void addFile(String filePath) {
        if (filePath == null) {
            return;
        }
        FilesType picType = new FilesType();
        picType.setName(filePath);
        if (isFile) {
            addFileTypes.add(0, picType);
            fileAdapter.notifyDataSetChanged();
        } else {
            addPicTypes.add(0, picType);
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            LogUtils.e("patch 1 = " + uri.getPath());
            // FileChooseUtil turns the returned URI into a file path for the FilesType name.
            String filePatch = FileChooseUtil.getPath(this, uri);
            LogUtils.e("patch ====== = " + filePatch);
            addFile(filePatch);
        }
    }

    /**
     * Builds a SpinerPopWindow over the given labels, anchored to layoutTime, with a freshly
     * created listener.
     */
    private void initListItem(List<String> list, String str) {
        setPopupWindowListener();
        mWindow = null;
        mWindow = new SpinerPopWindow(this, list, str, listener, layoutTime);

    }

    private void setPopupWindowListener() {
        listener = null;
        listener = new SpinerPopWindow.Listener() {
            @Override
            public void onItemClickListener(int position) {
                // Same index serves the label and the date map, matching openPicker's handling.
                tvChooseTime.setText(timeStr.get(position));
                if (value.equals("DAY")) {
                    mapTime = StringUtil.getMapDayTime(position);
                } else if (value.equals("WEEK")) {
                    mapTime = StringUtil.getMapWeekTime(position);
                } else {
                    mapTime = StringUtil.getMapMonthTime(position);
                }
            }

            @Override
            public void onPopupWindowDismissListener() {
            }
        };
    }

    /**
     * Preselects index 0 for every type, so tvChooseTime and mapTime are filled before the user
     * can submit.
     */
    private void getType() {
        value = followType.getValue();
        if (value.equals("DAY")) {
            timeStr = StringUtil.showDay();
            tvChooseTime.setText(timeStr.get(0));
            mapTime = StringUtil.getMapDayTime(0);
        } else if (value.equals("WEEK")) {
            timeStr = StringUtil.showWeek();
            tvChooseTime.setText(timeStr.get(0));
            mapTime = StringUtil.getMapWeekTime(0);
        } else {
            timeStr = StringUtil.showMonth();
            tvChooseTime.setText(timeStr.get(0));
            mapTime = StringUtil.getMapMonthTime(0);
        }
    }


    /**
     * A null or empty list leaves the previous choice untouched.
     */
    private void setChooseText(String type) {
        if (infoRsps != null && infoRsps.size() != 0) {
            // For copy recipients all user ids are collected and names joined with commas and no
            // trailing comma, e.g. A, B, C shows "A,B,C".
            if (type.equals("chaosong")) {
                StringBuffer buffer = new StringBuffer();
                copyPersonList.clear();
                for (int i = 0; i < infoRsps.size(); i++) {
                    copyPersonList.add(infoRsps.get(i).getUserId());
                    if (i < infoRsps.size() - 1) {
                        buffer.append(infoRsps.get(i).getRealName());
                        buffer.append(",");
                    } else {
                        buffer.append(infoRsps.get(i).getRealName());
                    }
                }
                tvCopyPersons.setText(buffer.toString());
            } else {
                // Any other type is treated as the reviewer and takes only the first returned
                // user.
                auditorId = infoRsps.get(0).getUserId();
                tvAuditor.setText(infoRsps.get(0).getRealName());
            }
        }
    }

    /**
     * type is "piyue" for the reviewer or "chaosong" for copy recipients; request code 152 is
     * matched in onActivityResult.
     */
    private void toNextActivity(String type) {
        Intent intent = new Intent();
        intent.setClass(WriteReportActivity.this, ChooseExamineserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 152);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_piyue:
                toNextActivity("piyue");
                break;
            case R.id.layout_chaosong:
                toNextActivity("chaosong");
                break;
            case R.id.layout_time:
                // The time row opens the SingleOptionsPicker over the current period labels.
                openPicker(timeStr, tvChooseTime);
                break;
        }
    }

    /**
     * Checks time, reviewer, summary and plan in that order; the first empty one shows a toast and
     * returns "", which uploadReport treats as a stop. Copy recipients are optional. A complete
     * form returns the bean as JSON.
     */
    private String getWorkLogReq() {
        WriteReportBean bean = new WriteReportBean();
        if (StringUtil.isEmpty(tvChooseTime.getText().toString())) {
            ToastUtils.showToast(WriteReportActivity.this, "", "请选择时间");
            return "";
        }
        // The reviewer is checked through its label, which setChooseText fills together with
        // auditorId.
        if (StringUtil.isEmpty(tvAuditor.getText().toString())) {
            ToastUtils.showToast(WriteReportActivity.this, "", "请选择批阅人");
            return "";
        }
        if (StringUtil.isEmpty(editSummary.getText().toString())) {
            ToastUtils.showToast(WriteReportActivity.this, "", "请填写总结");
            return "";

        }
        if (StringUtil.isEmpty(editPlan.getText().toString())) {
            ToastUtils.showToast(WriteReportActivity.this, "", "请填写计划");
            return "";
        }
        bean.setStartLogDate(mapTime.get("startDate"));
        bean.setEndLogDate(mapTime.get("endDate"));
        bean.setAuditor(auditorId);
        bean.setCopyPersons(copyPersonList);
        bean.setPlan(editPlan.getText().toString());
        bean.setSummary(editSummary.getText().toString());
        bean.setLogType(followType.getValue());
        return GsonUtil.beanToGson(bean);
    }

    /**
     * Builds the same fields as the String overload without any checks, returning the bean object
     * that uploadNewReport takes.
     */
    private WriteReportBean getWorkLogReq(int index) {
        WriteReportBean bean = new WriteReportBean();
        bean.setStartLogDate(mapTime.get("startDate"));
        bean.setEndLogDate(mapTime.get("endDate"));
        bean.setAuditor(auditorId);
        bean.setCopyPersons(copyPersonList);
        bean.setPlan(editPlan.getText().toString());
        bean.setSummary(editSummary.getText().toString());
        bean.setLogType(followType.getValue());
        return bean;
    }

    private void uploadReport() {
        // Validation only; the JSON it returns is used just as a non-empty signal.
        if (StringUtil.isEmpty(getWorkLogReq())) {
            return;
        }
        final Dialog dialog = getProgressDialog("正在上传中...");
        // Pictures and files go out under the form field names "workLogPicture" and "workLogFile".
        List<MultipartBody.Part> pictureParts = HttpUtil.getParts1(addPicTypes, "workLogPicture");
        List<MultipartBody.Part> fileParts = HttpUtil.getParts1(addFileTypes, "workLogFile");
        dialog.show();
        // On success the activity closes; on failure the form stays filled and the server message
        // is shown.
        HttpManager.getInstance().request(HttpManager.getInstance().getRetrofit1().create(HttpRequestSec.class).uploadNewReport(getWorkLogReq(1), pictureParts, fileParts),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(String message) {
                        dialog.dismiss();
                        ToastUtils.showToast(WriteReportActivity.this, "", message);
                    }
                });
    }

    private void openPicker(final List<String> list, final TextView textView) {
        // The current label is passed as the preselected entry.
        String pickStr = textView.getText().toString();
        new SingleOptionsPicker<String>(this, pickStr, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Only the first column index is used; picking the third label stores
                        // list.get(2) and the map from the matching StringUtil method called with
                        // 2.
                        textView.setText(list.get(options1));
                        if (value.equals("DAY")) {
                            mapTime = StringUtil.getMapDayTime(options1);
                        } else if (value.equals("WEEK")) {
                            mapTime = StringUtil.getMapWeekTime(options1);
                        } else {
                            mapTime = StringUtil.getMapMonthTime(options1);
                        }
                    }
                }, textView).show();
    }


}
