/*
 * Edits an enterprise's due-diligence survey. The screen is filled from a SurveyBean passed in the
 * launching intent, and the user can change four text fields, pick two report files, and add or
 * remove pictures in two grids. Everything is then sent as one multipart request. The shared field
 * typeDefault records which report or grid the current file pick or camera shot is for, and
 * onActivityResult and addFile read it to route the result. Removing a picture that carries an id
 * queues that id in deletePic, which goes out in the request body. Saving checks the score, shows
 * a progress dialog, and closes the page only when the request succeeds.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.companyManager.SurveyBean;
import com.bralavan.crm.bean.companyManager.SurveyEntBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 页面：企业尽调修改
 */

public class CompanySurveyModifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity is kept as a Context for the adapters, intents and toasts created inside the
     * anonymous listeners.
     */
    private CompanySurveyModifyActivity context;

    private RecyclerView recySurveyPic;
    private RecyclerView recySupplementPic;
    private ImageView imageView1;
    private ImageView imageView2;
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;

    /**
     * The survey being edited comes from the "data" intent extra. It must be present, because
     * setView and both adapter setups read it without a null check.
     */
    private SurveyBean data;
    /**
     * The enterprise id comes from the "entId" extra and is passed as the first argument of
     * modifySurvey.
     */
    private String entId;
    private Call call;
    /**
     * These are the target codes stored in typeDefault: 1 and 2 select a report file, and 3 and 4
     * select a picture grid.
     */
    private int TYPE_FILE_ENT_SURVEY_REPORT = 1;
    private int TYPE_FILE_ENT_SURVEY_SUPPLEMENT_REPORT = 2;
    private int TYPE_FILE_ENT_SURVEY_PICTURE = 3;
    private int TYPE_FILE_ENT_SURVEY_SUPPLEMENT_PICTURE = 4;

    /**
     * Holds the last target chosen. It stays 0 until a report button or grid tile is tapped, and
     * while it is 0, addFile and the file-pick branch discard the result.
     */
    private int typeDefault;
    private FollowRecordPictureAdapter surveyPicAdapter;
    private FollowRecordPictureAdapter surveySupAdapter;
    /**
     * Each grid list ends with the "add" tile appended by setAddPic. The adapters hold these same
     * lists, so any change here needs notifyDataSetChanged.
     */
    private List<FilesType> surveyPictureList = new ArrayList<>();
    private List<FilesType> surveySupplementPictureList = new ArrayList<>();
    /**
     * Local paths of the chosen report files. Each stays null until a file is picked, and while it
     * is null no report part is sent.
     */
    private String surveyReportFilePath;
    private String surveySupplementReportFilePath;
    /**
     * Ids of pictures removed by long press. getModifyEntBean sends them as the attachment delete
     * list.
     */
    private List<String> deletePic = new ArrayList<>();
    /**
     * Status read from saved preferences by getEntStatusValue and sent as its own form part. It is
     * an empty string when nothing is stored.
     */
    private String entStatusValue;
    private SurveyEntBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_survey_modify);
        setTitle("企业尽调");

        setRightTv(getString(R.string.save));
        // The Save button in the title bar runs validation and the upload through initFile.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFile();
            }
        });

        entId = getIntent().getStringExtra("entId");
        data = (SurveyBean) getIntent().getSerializableExtra("data");
        context = this;

        // Views must be bound before the adapter setups, because those attach to the recycler
        // views found in initView. The status is read once, before any save can run.
        initView();
        initSurveyPicAdapter();
        initSurveySupAdapter();
        getEntStatusValue();
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the page cancels any save still in flight.
        if(call!=null) {
            call.cancel();
        }
    }

    private void initView() {
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (EditText) findViewById(R.id.edittext4);
        imageView1 = (ImageView) findViewById(R.id.imageview1);
        imageView2 = (ImageView) findViewById(R.id.imageview2);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        recySurveyPic = (RecyclerView) findViewById(R.id.recycler1);
        recySupplementPic = (RecyclerView) findViewById(R.id.recycler2);
    }

    private void setView() {
        // The score is shown as text and read back as text; filter checks it only when saving.
        editText1.setText(data.getResult());
        editText2.setText(data.getRemark());
        editText3.setText(data.getSupplement());
        editText4.setText(data.getScore());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview1:
                // Both report buttons use request code CHOOSE_FILE_CODE, so typeDefault is what tells
                // onActivityResult which report path and icon to update.
                typeDefault = TYPE_FILE_ENT_SURVEY_REPORT;
                chooseFile(CHOOSE_FILE_CODE);
                break;
            case R.id.imageview2:
                typeDefault = TYPE_FILE_ENT_SURVEY_SUPPLEMENT_REPORT;
                chooseFile(CHOOSE_FILE_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh bean from the current text fields on each call, so edits made after a failed
     * save are picked up on retry. The bean also carries the deletePic list.
     */
    private SurveyEntBean getModifyEntBean() {
        bean = new SurveyEntBean();
        bean.setResult(editText1.getText().toString());
        bean.setRemark(editText2.getText().toString());
        bean.setSupplement(editText3.getText().toString());
        bean.setScore(editText4.getText().toString());
        bean.setAttachDeleteIdList(deletePic);
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Gallery result: only checks that an intent came back, then adds the resolved path to
            // the grid chosen by typeDefault.
            case CHOOSE_PIC_CODE://选择文件
                if (data != null) {
                    String scheme = FileChooseUtil.getPath(this, data.getData());
                    addFile(scheme);
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE://相机拍照
                // Camera result: the photo is at the inherited path field, so only RESULT_OK is
                // checked.
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE://选择文件
                // A cancelled pick returns before super.onActivityResult is reached.
                if (data == null) {
                    return;
                }
                String scheme = FileChooseUtil.getPath(this, data.getData());
                if (typeDefault == TYPE_FILE_ENT_SURVEY_REPORT) {
                    surveyReportFilePath = scheme;
                    // The icon switches to the generic file image to show that a report is queued.
                    // The file itself is read only when saving.
                    imageView1.setBackgroundResource(R.mipmap.defalut_file);
                } else if (typeDefault == TYPE_FILE_ENT_SURVEY_SUPPLEMENT_REPORT) {
                    surveySupplementReportFilePath = scheme;
                    imageView2.setBackgroundResource(R.mipmap.defalut_file);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null paths are dropped. The new tile goes to index 0 so the "add" tile stays last; for
     * example, a grid [a, add] becomes [new, a, add].
     */
    private void addFile(String scheme) {
        if (scheme == null) {
            return;
        }
        FilesType filesType = new FilesType();
        filesType.setName(scheme);
        if (typeDefault == TYPE_FILE_ENT_SURVEY_PICTURE) {
            surveyPictureList.add(0, filesType);
            surveyPicAdapter.notifyDataSetChanged();
        } else if (typeDefault == TYPE_FILE_ENT_SURVEY_SUPPLEMENT_PICTURE) {
            surveySupplementPictureList.add(0, filesType);
            surveySupAdapter.notifyDataSetChanged();
        }
    }

    private void getEntStatusValue() {
        // The preference holds the enterprise info as JSON, and only its status is kept.
        String status = (String) SharedPreferenceUtil.getInstance().getParam("EnterpriseInfoBeanRsp", 1, "");
        if (StringUtil.isEmpty(status)) {
            entStatusValue = "";
        } else {
            EnterpriseInfoBeanRsp bean = GsonUtil.gsonToBean(status, EnterpriseInfoBeanRsp.class);
            entStatusValue = bean.getStatus();
        }
    }

    private void initSurveyPicAdapter() {
        //初始化数据
        if(data.getEntSurveyPicture()!=null)
        surveyPictureList.addAll(0, data.getEntSurveyPicture());
        setAddPic(surveyPictureList);
        surveyPicAdapter = new FollowRecordPictureAdapter(context, surveyPictureList, false);
        recySurveyPic.setAdapter(surveyPicAdapter);
        GridLayoutManager gridLayoutEventManager = new GridLayoutManager(context, 3);
        recySurveyPic.setLayoutManager(gridLayoutEventManager);

        surveyPicAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // This is set before the dialog opens so that the later gallery or camera result
                // lands in this grid.
                typeDefault = TYPE_FILE_ENT_SURVEY_PICTURE;
                if (surveyPictureList.get(position).getName().equals("add")) {
                    showDialog();
                    return;
                }
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putExtra("path", surveyPictureList.get(position).getName());
                intent.putExtra("id", surveyPictureList.get(position).getId());
                // isLocal is passed as true for every tile, including those loaded with the
                // survey.
                intent.putExtra("isLocal", true);
                startActivity(intent);
            }
        });

        surveyPicAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String path = surveyPictureList.get(position).getName();
                String id = surveyPictureList.get(position).getId();
                if (path.equals("add")) {
                    return;
                }
                // Tiles created in addFile set only a name. A tile with an id is therefore one
                // loaded with the survey, and its id is queued for deletion on the server.
                if (!StringUtil.isEmpty(id)) {
                    //删除也加进去，置后台和本地
                    deletePic.add(id);
                }
                // The tile is removed by adapter position, and the whole set is refreshed so the
                // add tile stays last.
                surveyPictureList.remove(position);
                surveyPicAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initSurveySupAdapter() {
        //初始化数据
        if(data.getEntSurveySupplementPicture()!=null)
        surveySupplementPictureList.addAll(0, data.getEntSurveySupplementPicture());
        setAddPic(surveySupplementPictureList);
        surveySupAdapter = new FollowRecordPictureAdapter(context, surveySupplementPictureList, false);
        recySupplementPic.setAdapter(surveySupAdapter);
        GridLayoutManager gridLayoutEventManager = new GridLayoutManager(context, 3);
        recySupplementPic.setLayoutManager(gridLayoutEventManager);

        surveySupAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The supplement grid follows the same flow as the survey grid. Setting
                // typeDefault to 4 sends new pictures to this list.
                typeDefault = TYPE_FILE_ENT_SURVEY_SUPPLEMENT_PICTURE;
                if (surveySupplementPictureList.get(position).getName().equals("add")) {
                    showDialog();
                    return;
                }
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putExtra("path", surveySupplementPictureList.get(position).getName());
                intent.putExtra("id", surveySupplementPictureList.get(position).getId());
                intent.putExtra("isLocal", true);
                startActivity(intent);
            }
        });

        surveySupAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String path = surveySupplementPictureList.get(position).getName();
                String id = surveySupplementPictureList.get(position).getId();
                // The add tile cannot be removed, so each grid always keeps a way to add pictures.
                if (path.equals("add")) {
                    return;
                }
                if (!StringUtil.isEmpty(id)) {
                    //删除也加进去，置后台和本地
                    deletePic.add(id);
                }
                surveySupplementPictureList.remove(position);
                surveySupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends the sentinel tile named "add". The click handlers open the picker for it, and long
     * press ignores it.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType add = new FilesType();
        add.setName("add");
        list.add(add);
    }

    /**
     * 修改尽调表
     */
    private void initFile() {
        // Validation runs before the dialog is shown, so a bad score never leaves a dialog open.
        if (!filter()) {
            ToastUtils.showToast(context, "", "请输入有效的评分(0-100)");
            return;
        }

        getDialog();
        dialog.show();
        MultipartBody.Part reportPart = null;
        MultipartBody.Part supplementReportPart = null;
        if (!StringUtil.isEmpty(surveyReportFilePath)) {
            File file = new File(surveyReportFilePath);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),
                    file);
            // The file name is passed through MatchUtil.encode before it becomes the part's
            // filename, and the whole file is streamed as octet-stream.
            reportPart = MultipartBody.Part.createFormData("entSurveyReport", MatchUtil.encode(file.getName()), body);
        }
        if (!StringUtil.isEmpty(surveySupplementReportFilePath)) {
            File file = new File(surveySupplementReportFilePath);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),
                    file);
            supplementReportPart = MultipartBody.Part.createFormData("entSurveySupplementReport", MatchUtil.encode(file.getName()), body);
        }
        //尽调图片
        List<MultipartBody.Part> picList = HttpUtil.getParts1(surveyPictureList, "entSurveyPicture");
        List<MultipartBody.Part> supplementPicList = HttpUtil.getParts1(surveySupplementPictureList, "entSurveySupplementPicture");



        RequestBody entStateValueBody = RequestBody.create(MediaType.parse("multipart/form-data"), entStatusValue);

        //请求
        HttpManager manager = HttpManager.getInstance();
        // Report parts stay null when no report was picked and are passed to modifySurvey as they
        // are.
        call = manager.getRetrofit1().create(HttpRequest.class)
                .modifySurvey(entId,entStateValueBody,getModifyEntBean(),
                        reportPart,picList,supplementReportPart,supplementPicList);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // Success closes the page. Failure keeps it open with the edits intact, so Save
                // can be tapped again.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                ToastUtils.showToast(context, "", msg);
            }
        });


    }

    /**
     * Accepts a score from 0 to 100 written in fewer than six characters. "85.5" passes, "100.00"
     * fails on length, and "101" fails on range. An empty or non-numeric value throws
     * NumberFormatException and fails.
     */
    private boolean filter(){
        String result =editText4.getText().toString();
        Float score;
        try {
            score = Float.valueOf(result);
        } catch (NumberFormatException e) {
            // 评分为空或不是数字
            return false;
        }
        return score>=0&&score<=100&&result.length()<6;
    }
}
