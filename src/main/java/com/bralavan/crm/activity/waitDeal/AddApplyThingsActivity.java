/*
 * Runs a form for asking for help with a task: the user types the content, picks a priority status
 * and a co-organiser, attaches pictures and files, and submits. On create, two server calls fill
 * the priority list (followTypes, with display names in priorityStr) and the department and staff
 * data (departBeans, plus the picker columns options1Items and options2Items). The pickers store
 * the chosen priority index in choose and the chosen person in userId, and getUploadStr reads both
 * to build the AddApplyBean. Attachments live in addPicTypes and addFileTypes, each ending in an
 * "add" placeholder, and the shared isFile flag decides which list a returned path joins.
 */
package com.bralavan.crm.activity.waitDeal;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.waitDeal.AddApplyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SecondaryPopupWindow;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinnerWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 申请事务协助
 */

public class AddApplyThingsActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvStatus;
    private EditText editContent;
    private RecyclerView recyPicture;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter pictureAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    private ImageView imgSubmit;
    /**
     * Set by the tapped grid just before a chooser opens, so the result from onActivityResult goes
     * into the matching list; false means pictures.
     */
    private boolean isFile = false;
    private List<DepartListByCurPostLevelBean> departBeans = new ArrayList<>();
    /**
     * Id of the chosen co-organiser, sent as the coordinator; stays null until a picker or the
     * single-user auto-fill sets it.
     */
    private String userId;
    private TextView tvCoOrangiser;
    private SecondaryPopupWindow mPopupWindow = null;
    private List<FilesType> addPicTypes = new ArrayList<>();
    private List<FilesType> addFileTypes = new ArrayList<>();
    private AddApplyBean applyBean;
    private List<String> priorityStr = new ArrayList<>();
    private List<FollowType> followTypes = new ArrayList<>();

    /**
     * Index picked in the priority picker; getUploadStr uses it to index followTypes, so the code
     * relies on priorityStr and followTypes keeping the same positions.
     */
    private int choose;
    private SpinnerWindow spinnerWindow;
    private SpinnerWindow.SelectListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_apply_things);
        setTitle("申请事务协助");
        initView();
        initData();

    }

    /**
     * The adapters are built last because they attach to the RecyclerViews found above.
     */
    private void initView() {
        editContent = (EditText) findViewById(R.id.edit_content);
        imgSubmit = (ImageView) findViewById(R.id.img_submit);
        imgSubmit.setOnClickListener(this);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvStatus.setOnClickListener(this);
        tvCoOrangiser = (TextView) findViewById(R.id.tv_co_organiser);
        tvCoOrangiser.setOnClickListener(this);
        recyPicture = (RecyclerView) findViewById(R.id.recy_picture);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initPicAdapter();
        initFileAdapter();
    }

    private void initData() {
        getPriorityStatus();
        getDepartList();
    }

    /**
     * Checks run in order: content, status, co-organiser. The first empty one shows a toast and
     * returns false, so nothing is built or sent. For example, if the picker chose index 2, the
     * bean gets followTypes.get(2).getValue() as its priority.
     */
    private boolean getUploadStr() {
        String content = editContent.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showToast(this, "", "事务内容不能为空");
            return false;
        }
        String status = tvStatus.getText().toString();
        if (StringUtil.isEmpty(status)) {
            ToastUtils.showToast(this, "", "请选择状态");
            return false;
        }
        status = tvCoOrangiser.getText().toString();
        if (StringUtil.isEmpty(status)) {
            ToastUtils.showToast(this, "", "请选择协办人");
            return false;
        }
        applyBean = new AddApplyBean();
        applyBean.setContent(content);
        applyBean.setPriorityStatus(followTypes.get(choose).getValue());
        applyBean.setCoordinator(userId);

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status:
                openPicker(priorityStr, tvStatus);
                break;
            case R.id.tv_co_organiser:
                openPicker();
                break;
            case R.id.img_submit:
                uploadAddApply();
                break;
        }
    }

    /**
     * 多级分类选择
     */
    private SecondaryPopupWindow.SelectCategory selectCategory = new SecondaryPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int groupPosition, int childPosition) {
            String orgName = departBeans.get(groupPosition).getOrgName();
            // Group and child positions index straight into departBeans and that department's user
            // list.
            String userName = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getRealName();
            userId = departBeans.get(groupPosition).getUserinforsps().get(childPosition).getUserId();
            tvCoOrangiser.setText(userName);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both CHOOSE_PIC_CODE and CHOOSE_FILE_CODE hand back a chosen content Uri. Whether the path is added as a picture or
        // a file depends on isFile, not on the request code.
        switch (requestCode) {
            case CHOOSE_PIC_CODE:
                if (data != null) {
                    getPath(data);
                }
                break;
            // The captured photo's path comes from the inherited path field, and it is added only
            // when the camera returns RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                if (data != null) {
                    getPath(data);
                }
                break;
        }
    }

    /**
     * FileChooseUtil turns the returned content Uri into a file path. If that path is null,
     * addFile ignores it.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    /**
     * New entries go in at index 0 so the "add" placeholder stays last. For example, [add] becomes
     * [A, add] after adding A, then [B, A, add] after adding B.
     */
    private void addFile(String path) {
        if (path == null) {
            return;
        }
        FilesType filesType = new FilesType();
        filesType.setName(path);
        if (isFile) {
            addFileTypes.add(0, filesType);
            fileAdapter.notifyDataSetChanged();
        } else {
            addPicTypes.add(0, filesType);
            pictureAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The placeholder is added before the adapter is built, so the grid always has at least one
     * cell to tap for adding.
     */
    private void initPicAdapter() {
        setAddPic(addPicTypes);
        pictureAdapter = new FollowRecordPictureAdapter(this, addPicTypes, false);
        recyPicture.setAdapter(pictureAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyPicture.setLayoutManager(layoutManager);
        pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Clearing isFile here makes the result of the add dialog land in addPicTypes.
                isFile = false;
                // An item named "add" is the placeholder; any other name is a local path, which is
                // opened in the picture viewer with isLocal set.
                if (addPicTypes.get(position).getName().equals("add")) {
                    showDialog();
                } else {
                    Intent intent = new Intent(AddApplyThingsActivity.this, ShowPictureActivity.class);
                    intent.putExtra("path", addPicTypes.get(position).getName());
                    intent.putExtra("id", addPicTypes.get(position).getId());
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                }
            }
        });

        pictureAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The placeholder can't be removed, so this list never drops below one entry.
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
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Setting isFile here makes the chooser result from CHOOSE_FILE_CODE land in
                // addFileTypes.
                isFile = true;
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {

                    FileUtil.downloadFile(AddApplyThingsActivity.this, addFileTypes.get(position));
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // As with pictures, only real entries can be removed; the "add" placeholder always
                // stays.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置添加图片
     *
     * @param list
     */
    private void setAddPic(List<FilesType> list) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        list.add(filesType);
    }

    private void initSpinner(List<String> strings, TextView textView) {
        initListener(textView);
        spinnerWindow = null;
        spinnerWindow = new SpinnerWindow(this, listener, textView, strings);
    }

    /**
     * The listener writes the priorityStr entry at the picked position into tvStatus.
     */
    private void initListener(final TextView textView) {
        listener = null;
        listener = new SpinnerWindow.SelectListener() {
            @Override
            public void selectItem(int position) {
                tvStatus.setText(priorityStr.get(position));
            }
        };
    }

    /**
     * 获取优先级状态
     */
    private void getPriorityStatus() {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestSec requestSec = httpManager.getRetrofit1().create(HttpRequestSec.class);
        httpManager.request(requestSec.getPriorityStatus(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // On success, both lists are replaced. If the call fails, they stay empty and the
                // status picker has nothing to offer.
                followTypes = (List<FollowType>) object;
                priorityStr = StringUtil.getNameList(followTypes);
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * 获取部门
     */
    private void getDepartList() {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestSec requestSec = httpManager.getRetrofit1().create(HttpRequestSec.class);
        httpManager.request(requestSec.getDepartList(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                departBeans = (List<DepartListByCurPostLevelBean>) object;
                // With exactly one department holding exactly one user, that person is filled in
                // and the field is made unclickable. In that case the picker columns are never
                // filled.
                if(departBeans.size()==1&&departBeans.get(0).getUserinforsps().size()==1){
                    tvCoOrangiser.setText(departBeans.get(0).getUserinforsps().get(0).getRealName());
                    userId = departBeans.get(0).getUserinforsps().get(0).getUserId();
                    tvCoOrangiser.setClickable(false);
                }else {
                    // The first column holds department names, in departBeans order.
                    for (DepartListByCurPostLevelBean departBean : departBeans) {
                        options1Items.add(departBean.getOrgName());
                    }
                    // The second column gets one name list per department, in the same order, so
                    // picker indices map straight back into departBeans and its user lists.
                    for (DepartListByCurPostLevelBean departBean : departBeans) {
                        List<String> s = new ArrayList<>();
                        List<DepartListByCurPostLevelBean.userInfoRsps> userinforsps = departBean.getUserinforsps();
                        for (DepartListByCurPostLevelBean.userInfoRsps userinforsp : userinforsps) {
                            s.add(userinforsp.getRealName());
                        }
                        options2Items.add(s);
                    }
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void uploadAddApply() {
        // The dialog is created before validation and is shown only after getUploadStr passes. On
        // failure it is dismissed and no request is sent.
        final Dialog dialog = getProgressDialog("正在上传中...");
        // Both lists are handed over as they stand, "add" placeholder included; HttpUtil.getParts1
        // builds the multipart parts from them.
        List<MultipartBody.Part> pics = HttpUtil.getParts1(addPicTypes, "transactionPicture");//图片
        List<MultipartBody.Part> files = HttpUtil.getParts1(addFileTypes, "transactionFile");//文件
        if (getUploadStr()) {
            dialog.show();
        } else {
            dialog.dismiss();
            return;
        }
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestSec requestSec = httpManager.getRetrofit1().create(HttpRequestSec.class);
        httpManager.request(requestSec.uploadAddApplyThings(applyBean, pics, files), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // On success the screen closes. On failure the form stays as it was so the user
                // can retry.
                finish();
                dialog.dismiss();
            }

            @Override
            public void onFail(String message) {
                dialog.dismiss();
            }
        });
    }

    private void openPicker(final List<String> list, final TextView textView) {
        // The field's current text is passed to the picker along with the options.
        String s = textView.getText().toString();
        SingleOptionsPicker pwOptions = new SingleOptionsPicker<>(this, s, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                choose = options1;
            }
        }, textView);
        pwOptions.show();
    }

    /**
     * Column data for the two-level co-organiser picker, filled once by getDepartList and only in
     * the multi-user case.
     */
    List<String> options1Items = new ArrayList<>();
    List<List<String>> options2Items = new ArrayList<>();
    /**
     * The last chosen department and person indices, passed back in when the picker is opened
     * again. Both start at 0.
     */
    private int select1 ;
    private int select2 ;
    // 部门与人员两级联动选择协办人
    private void openPicker() {
        SingleOptionsPicker pwOptions = new SingleOptionsPicker<>(this, select1, select2, options1Items, options2Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 picks the department and option2 the person within it, matching how
                // getDepartList filled the columns.
                String userName = departBeans.get(options1).getUserinforsps().get(option2).getRealName();
                userId = departBeans.get(options1).getUserinforsps().get(option2).getUserId();
                tvCoOrangiser.setText(userName);
                select1 = options1;
                select2 = option2;
            }
        }, tvCoOrangiser);
        pwOptions.show();
    }
}
