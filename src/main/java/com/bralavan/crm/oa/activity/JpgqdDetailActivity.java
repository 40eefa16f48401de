/*
 * Shows one flight refund-or-change application. When the screen is opened for action, it also
 * lets the user approve, reject, withdraw or archive that application. onCreate reads the id, type
 * and status extras, builds the views and adapters, and then requests the detail. The success
 * callback fills two key/value lists, one for the original flight and one for the requested
 * change, and then fills the header fields. A bottom action panel is inflated only when type is
 * non-empty and status is false. Its buttons go through onClick into uploadApproval, which picks
 * one of four requests from type and isAgree and closes the screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.FlightInfoRsp;
import com.bralavan.crm.oa.bean.JpgqdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class JpgqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode,tvApplyPosition,tvApplyPerson,tvApplyDate,tvNoFile,tvApprovalProcess;
    private RecyclerView recyApplyDetail,recyFileShow,recyNew;//机票改签
    private RecyclerView recyFile;
    private OaDetailKeyValueAdapter adapter;//机票改签
    private OaDetailKeyValueAdapter newAdapter;
    /**
     * Rows for the original flight; filled by initApplyDetailData and shown through adapter in
     * recyApplyDetail.
     */
    private List<OaDetailKeyValueItemBean> beanList =new ArrayList<>();
    /**
     * Rows for the requested refund or change; filled by initNewDetailData and shown through
     * newAdapter in recyNew.
     */
    private List<OaDetailKeyValueItemBean> beanNewList =new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    private JpgqdDetailBean bean;//机票改签
    private LinearLayout layoutApproval,layoutApprovalOpinion,layoutRemark;
    private TextView tvApproval1,tvApproval2,tvAgree,tvRefuse;
    private MyEditText etRemark;
    /**
     * status comes from the intent and defaults to true, which means view only. isAgree is set to
     * true only by the agree button in "is_approval" mode. Otherwise it stays false, so
     * uploadApproval then requires a non-empty remark.
     */
    private boolean status,isAgree;//true 表示只查看  false表示审批

    private FrameLayout bottomContent;
    /**
     * id is the application id sent with every request. type selects the panel mode
     * ("is_approval", "is_reback", "is_archive"). The initial "" is replaced by the intent extra,
     * which is null when absent; initView treats null and empty alike as "no panel".
     */
    private String id,type="";
    private ImageView imgOpen;
    /**
     * Tracks whether the approval-opinion block is expanded; it starts expanded and the img_open
     * tap flips it.
     */
    private boolean isOpen=true;//true 表示展开  false 表示不展开
    /**
     * Attachments for the action panel. setAddPic appends the "add" placeholder once, and addFile
     * inserts new entries at index 0, so the placeholder stays last.
     */
    private List<FilesType> addFileTypes =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_jpgqd_detail);
        setTitle("机票退/改签详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // The detail activity reads the application id, the panel mode and the view-only flag;
        // status falls back to true when the extra is missing.
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        status=getIntent().getBooleanExtra("status",true);
        // initView must run before the two requests. The detail callback uses the adapters created
        // there, and getApprovalDetail receives views that initView looks up.
        initView();
        getDetial();
        // The same key string is sent to ApprovalProcessActivity in onClick, so both refer to the
        // same approval flow.
        getApprovalDetail("change_flight_info_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {
        tvApplyCode= (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition= (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson= (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate= (TextView) findViewById(R.id.tv_apply_date);
        tvNoFile= (TextView) findViewById(R.id.tv_no_file);

        tvApprovalProcess= (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);

        recyApplyDetail= (RecyclerView) findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();

        recyFileShow= (RecyclerView) findViewById(R.id.recy_file_show);

        recyNew = (RecyclerView) findViewById(R.id.recy_new);
        setNewDetailAdapter();

        // The panel is inflated only for actionable entries. With type empty or status true,
        // bottomContent, etRemark, tvAgree and tvRefuse stay null, so the panel-related click
        // branches cannot be reached.
        if(TextUtils.isEmpty(type)||status) {
        }else {
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        // These approval-history views exist in the main layout and are looked up whatever the
        // panel mode.
        layoutApproval= (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion= (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1= (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2= (TextView) findViewById(R.id.tv_approval_2);
        imgOpen= (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void getDetial() {
        HttpManager manager=HttpManager.getInstance();
        // On success, the three fill steps run in order: original flight rows, requested change
        // rows, then header and attachments. On failure, only a toast with the error text is
        // shown.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJpgqdDetail(id),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object result) {
                        bean= (JpgqdDetailBean) result;
                        initApplyDetailData();
                        initNewDetailData();
                        setData();
                    }

                    @Override
                    public void onFail(String error) {
                        Toast.makeText(JpgqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        // The creation timestamp is formatted by DateUtil.timestampToDate's default pattern,
        // unlike the "yyyy-MM-dd HH:mm" used for flight times.
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        // This passes the application's attachment list, which may be null; the overload below
        // shows tvNoFile in that case.
        initFileAdapter(bean.getAttachList(),recyFileShow);
    }

    private void setNewDetailAdapter() {
        newAdapter=new OaDetailKeyValueAdapter(this,beanNewList);
        // Disabling vertical scrolling stops this list from consuming drags, so the rows are
        // simply stacked.
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyNew.setAdapter(newAdapter);
        recyNew.setLayoutManager(manager);
    }

    private void setApplyDetailAdapter() {
        adapter=new OaDetailKeyValueAdapter(this,beanList);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(manager);
    }

    /**
     * Shows read-only attachments in a four-column grid and toggles tvNoFile when the list is null
     * or empty. The parameter named bean shadows the detail field, so taps index into this list.
     */
    private void initFileAdapter(List<FilesType> bean,RecyclerView recyclerView) {
        if(bean==null||bean.size()==0) {
            tvNoFile.setVisibility(View.VISIBLE);
        }else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this,bean,true);
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // A tap downloads the tapped entry through FileUtil.downloadOaFile.
                FileUtil.downloadOaFile(JpgqdDetailActivity.this,bean.get(position),true);
            }
        });
    }

    private void initApplyDetailData() {
        // The original flight is a nested object; its fields fill seven of the nine rows below,
        // and the other two come from the application itself.
        FlightInfoRsp flightInfoRsp = bean.getOriginalFlightInfo();
        OaDetailKeyValueItemBean itemBean=new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company),bean.getCompanyName());
        OaDetailKeyValueItemBean code=new OaDetailKeyValueItemBean(getResources().getString(R.string.travel_application_form_2),bean.getObjIdCode());
        OaDetailKeyValueItemBean itemBean2=new OaDetailKeyValueItemBean(getResources().getString(R.string.departure_airport),flightInfoRsp.getDepartureAirport());
        OaDetailKeyValueItemBean itemBean3=new OaDetailKeyValueItemBean(getResources().getString(R.string.arrival_airport),flightInfoRsp.getDestinationAirport());
        OaDetailKeyValueItemBean itemBean4=new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date),DateUtil.timestampToDate(flightInfoRsp.getDepartureDate(),"yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean itemBean5=new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date),DateUtil.timestampToDate(flightInfoRsp.getArrivalDate(),"yyyy-MM-dd HH:mm"));
        // The passenger cell is the joined name string built by getTraveStaff.
        OaDetailKeyValueItemBean itemBean6=new OaDetailKeyValueItemBean(getResources().getString(R.string.passenger),getTraveStaff(flightInfoRsp.getUserInfo()));
        // The boolean is shown as 接受 (accept) or 不接受 (do not accept) rather than true/false.
        OaDetailKeyValueItemBean itemBean7=new OaDetailKeyValueItemBean(getResources().getString(R.string.rtire_replace),flightInfoRsp.isAcceptChange()?"接受":"不接受");
        OaDetailKeyValueItemBean itemBean8=new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),flightInfoRsp.getRemark());

        beanList.add(itemBean);
        beanList.add(code);
        beanList.add(itemBean2);
        beanList.add(itemBean3);
        beanList.add(itemBean4);
        beanList.add(itemBean5);
        beanList.add(itemBean6);
        beanList.add(itemBean7);
        beanList.add(itemBean8);

        // The adapter holds beanList itself, so appending and then notifying is enough to redraw.
        adapter.notifyDataSetChanged();
    }

    private void initNewDetailData() {
        // isRefundOrChangeType true means refund (退票), false means change (改签). Only a change adds
        // the five new-flight rows before the three common rows, giving 8 rows for a change and 3
        // for a refund.
        OaDetailKeyValueItemBean itemBean=new OaDetailKeyValueItemBean("退改类型",bean.isRefundOrChangeType()?"退票":"改签");
        if(!bean.isRefundOrChangeType()) {
            OaDetailKeyValueItemBean itemBean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.departure_airport), bean.getDepartureAirport());
            OaDetailKeyValueItemBean itemBean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.arrival_airport), bean.getDestinationAirport());
            OaDetailKeyValueItemBean itemBean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date), DateUtil.timestampToDate(bean.getDepartureDate(),"yyyy-MM-dd HH:mm"));
            OaDetailKeyValueItemBean itemBean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date), DateUtil.timestampToDate(bean.getArrivalDate(),"yyyy-MM-dd HH:mm"));
            OaDetailKeyValueItemBean itemBean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.passenger),getTraveStaff(bean.getUserInfo()));

            beanNewList.add(itemBean2);
            beanNewList.add(itemBean3);
            beanNewList.add(itemBean4);
            beanNewList.add(itemBean5);
            beanNewList.add(itemBean6);
        }
        OaDetailKeyValueItemBean itemBean9=new OaDetailKeyValueItemBean(getResources().getString(R.string.reback_reason),bean.getChangeReason());
        OaDetailKeyValueItemBean itemBean8=new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),bean.getRemark());

        beanNewList.add(itemBean);
        beanNewList.add(itemBean9);
        beanNewList.add(itemBean8);

        newAdapter.notifyDataSetChanged();
    }

    /**
     * Joins passenger names with a trailing space after each one. For example, the names "Li" and
     * "Wang" give "Li Wang ", and an empty list gives "".
     */
    private String getTraveStaff(List<TravelStaffInfo> userInfo) {
        String name="";
        for(TravelStaffInfo item:userInfo) {
            name=name+item.getName()+" ";
        }
        return name;
    }

    @Override
    public void onClick(View v) {
        // This handles the title-bar text, the approval-process link, the panel buttons, the
        // expand arrow and the remark area.
        switch (v.getId()){
            // R.id.message shares the approval-process branch; both open ApprovalProcessActivity
            // with the same code and id used for getApprovalDetail.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent1=new Intent(JpgqdDetailActivity.this,ApprovalProcessActivity.class);
                intent1.putExtra("code","change_flight_info_application");
                intent1.putExtra("id",id);
                startActivity(intent1);
                break;

            case R.id.tv_agree:
                // Only approval mode records agreement. In withdraw and archive modes, isAgree
                // stays false, so uploadApproval still insists on a remark.
                if(type.equals("is_approval")) {
                    isAgree=true;
                    uploadApproval();
                }else if(type.equals("is_reback")) {
                    uploadApproval();
                }else {
                    uploadApproval();
                }
                break;

            case R.id.tv_refuse:
                // Refuse in approval mode sends a rejection, and the remark is required. In
                // withdraw mode, the button is relabelled as cancel and just closes the screen. In
                // archive mode, initBottomView hides it.
                if(type.equals("is_approval")) {
                    isAgree=false;
                    uploadApproval();
                }else if(type.equals("is_reback")) {
                    finish();
                }
                break;

            case R.id.img_open:
                // First tap: isOpen goes from true to false, the opinion block is hidden, and the
                // arrow switches to the "xiala" image. The next tap reverses both.
                if(isOpen) {
                    isOpen=false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else {
                    isOpen=true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.layout_remark:
                // Tapping anywhere in the remark row raises the soft keyboard for etRemark.
                CommonUtil.showSoftKey(this,etRemark);
                break;
        }

    }

    /**
     * The parameter id is a layout resource and shadows the application id field, which is why the
     * field is not used here.
     */
    private void initBottomView(int id) {
        // Clearing first keeps a single panel inside bottomContent even if this runs again.
        bottomContent.removeAllViews();
        View bottomView = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(bottomView);
        TextView tvTitle= (TextView) bottomView.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) bottomView.findViewById(R.id.recy_file);
        tvAgree = (TextView) bottomView.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) bottomView.findViewById(R.id.tv_refuse);
        etRemark= (MyEditText) bottomView.findViewById(R.id.et_remark);
        layoutRemark= (LinearLayout) bottomView.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        // Withdraw mode hides the attachment section and relabels the panel as a revoke reason
        // with cancel/submit buttons. Its request in uploadApproval sends no files.
        if(type.equals("is_reback")) {
            LinearLayout layoutFile = (LinearLayout) bottomView.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        }else if(type.equals("is_archive")){
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }

        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // The no-argument overload builds the editable attachment grid backed by addFileTypes.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code REQUEST_CODE_TAKE_PICTURE only adds a file when the result is RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;

            // Request code CHOOSE_FILE_CODE is the chooser opened from the "add" tile. A missing Intent is
            // skipped in getPath.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    /**
     * The chooser result is resolved to a file path by FileChooseUtil from the returned Uri before
     * being added.
     */
    private void getPath(Intent data) {
        if(data!=null) {
            addFile(FileChooseUtil.getPath(JpgqdDetailActivity.this,data.getData()));
        }
    }

    /**
     * The entry named "add" marks the add-file tile; the click and long-click handlers treat it
     * specially by comparing names.
     */
    private void setAddPic(List<FilesType> addPhotoTypes) {
        FilesType filesType= new FilesType();
        filesType.setName("add");
        addPhotoTypes.add(filesType);
    }

    private void addFile(String path) {
        FilesType file=new FilesType();
        file.setName(path);
        // Inserting at index 0 keeps the placeholder last. For example, with [add], adding a.jpg
        // then b.jpg gives [b.jpg, a.jpg, add].
        addFileTypes.add(0, file);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Placeholder tap opens the chooser (CHOOSE_FILE_CODE), other taps download the file, and long-press
     * removes any entry except the placeholder.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        // The adapter holds addFileTypes itself, so addFile and the removal handler only need to
        // notify after changing the list.
        fileAdapter = new FollowRecordPictureAdapter(this,addFileTypes,true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tiles are matched by the name "add", so a real file whose name equals "add"
                // would also open the chooser.
                if(addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                }else {
                    FileUtil.downloadOaFile(JpgqdDetailActivity.this,addFileTypes.get(position),true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The placeholder is protected from removal, so the add tile is always available.
                if(!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // This sends the whole of addFileTypes under the form field "files", as converted by
        // HttpUtil.getParts1.
        return HttpUtil.getParts1(addFileTypes,"files");
    }

    private void uploadApproval() {
        // The check runs before the dialog is shown, so an empty remark leaves the screen
        // unchanged apart from the 请输入意见 (enter your opinion) toast.
        if(!isAgree) {
            if(TextUtils.isEmpty(etRemark.getText().toString())) {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The progress dialog is shown before the request and dismissed in both callbacks.
        getDialog();
        dialog.show();

        HttpManager manager=HttpManager.getInstance();
        // Request choice: approval mode plus agree calls approvingTask, and approval mode plus
        // refuse calls rejectedJpgqd, both with files. Withdraw mode calls rebackJpgqd with only
        // id and remark. Any other type calls archive with files.
        manager.request(type.equals("is_approval")?(isAgree?manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id,etRemark.getText().toString(),getPart()):
                         manager.getRetrofit1().create(HttpRequestOa.class).rejectedJpgqd(id,etRemark.getText().toString(),getPart())):
                         (type.equals("is_reback")?manager.getRetrofit1().create(HttpRequestOa.class).rebackJpgqd(id,etRemark.getText().toString()):
                            manager.getRetrofit1().create(HttpRequestOa.class).archive(id,etRemark.getText().toString(),getPart())),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object result) {
                        dialog.dismiss();
                        // Success closes this screen; failure keeps it open and shows 审批失败
                        // (approval failed) followed by the error.
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        dialog.dismiss();
                        Toast.makeText(JpgqdDetailActivity.this,"审批失败"+error,Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
