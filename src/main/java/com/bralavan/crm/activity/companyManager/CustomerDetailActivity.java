/*
 * Shows one enterprise's detail screen: a header with name, owner, status and level, a progress
 * row, and a tab area that switches between a follow-record fragment and a detail-record fragment.
 * It also offers actions to write a follow record, visit, open progress details, or transfer the
 * customer to another user or to the high sea. The enterprise id comes either from a serialized
 * list item under the "data" extra or from a plain "entId" extra. Each onResume starts three
 * independent requests (company header, flow status and supplement agreement), whose callbacks
 * fill beanRsp, rsp and json. setRateView reads both beanRsp and rsp, so both the header callback
 * and the flow callback run it, because either response may arrive first.
 */
package com.bralavan.crm.activity.companyManager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.ChooseExamineserActivity;
import com.bralavan.crm.activity.WriteFollowRecordActivity;
import com.bralavan.crm.activity.signIn.SignMapActivity;
import com.bralavan.crm.bean.CompanyManagerListBean;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.companyManager.EntFlowElementRsp;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.bean.companyManager.SupplementAgreeBean;
import com.bralavan.crm.bean.companyManager.SupplementItemBean;
import com.bralavan.crm.bean.companyManager.UploadHighSeaBean;
import com.bralavan.crm.fragment.companyManager.DetailRecordFragment;
import com.bralavan.crm.fragment.companyManager.FollowRecordFragment;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CustomDialog;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.SupplementAgreementPopWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CustomerDetailActivity extends FragmentActivity implements View.OnClickListener{
    private TextView title;
    private ImageView back;
    private LinearLayout layoutDetail,layoutFollow;
    private TextView followRecord,detailRecord;
    private View viewFollow,viewDetail;
    private TextView writeFollow,visit;
    /**
     * These three fields and name are first seeded from the list item, then overwritten by every
     * header response; they are forwarded to WriteFollowRecordActivity, and consultantId also goes
     * into the high-sea upload.
     */
    private String status;
    private String statusId;
    private String consultantId;
    private TextView transferOther,transferHighSea;
    private EnterpriseInfoBeanRsp beanRsp;
    /**
     * Both fragments are created eagerly; onCreate swaps in the instances the fragment manager
     * already holds after recreation.
     */
    private FollowRecordFragment followRecordFragment=new FollowRecordFragment();
    private DetailRecordFragment detailRecordFragment=new DetailRecordFragment();
    private String entId;
    /**
     * Placeholder until switchFragment records the fragment it has shown.
     */
    private Fragment currentFragment=new Fragment();
    private TextView companyName;
    private TextView possessor;
    private TextView tvStatus;
    private TextView level;
    private CompanyManagerListBean.CompanyList data;
    private String name;
    private TextView rateContent;
    private Button rateDetail;
    private TextView rate;
    private CustomDialog dialog;
    /**
     * Holds only the most recently started request, because each loader overwrites it.
     */
    private Call call;
    private ImageView img;
    private View viewLine;
    SupplementAgreementPopWindow popWindow;
    /**
     * JSON of the last supplement-agreement response, handed to the popup; it stays null until
     * getSupplementAgree succeeds.
     */
    String json;
    private List<SupplementItemBean> itemBeanList;
    /**
     * Starts as an empty instance so setRateView can query isCurFlowLastFlag before the
     * flow-status response arrives.
     */
    EntFlowElementRsp rsp=new EntFlowElementRsp();
    SupplementAgreeBean bean=new SupplementAgreeBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        //设置通知栏颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        ActivityListManager.getInstance().addActivity(this);
        // When opened from a list the full item is passed; otherwise only the id is, and the other
        // fields wait for the header response.
        data= (CompanyManagerListBean.CompanyList) getIntent().getSerializableExtra("data");
        if(data==null){
            entId=getIntent().getStringExtra("entId");
        }else {
            entId=data.getId();
            name=data.getName();
            status=data.getStatus();
            consultantId=data.getConsultantId();
            statusId=data.getStatusId();
        }
        initView();
        // After recreation the fragment manager has already re-added fragments under their
        // class-name tags (the tag switchFragment uses), so the fields are pointed at those
        // instances instead of adding fresh duplicates.
        if (savedInstanceState != null) {
            Fragment follow = getSupportFragmentManager().findFragmentByTag(FollowRecordFragment.class.getName());
            if (follow != null) {
                followRecordFragment = (FollowRecordFragment) follow;
            }
            Fragment detail = getSupportFragmentManager().findFragmentByTag(DetailRecordFragment.class.getName());
            if (detail != null) {
                detailRecordFragment = (DetailRecordFragment) detail;
                currentFragment = detail;
            }
        }
        // The follow-record tab is always the one shown and highlighted at start.
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the loads on every resume refreshes the header and progress after returning from
        // the follow-record or transfer screens.
        getCompanyInfos();
        getFlowStatus();
        getSupplementAgree();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityListManager.getInstance().removeActivity(this);
    }

    private void initView() {
        rate= (TextView) findViewById(R.id.rate);
        rateContent= (TextView) findViewById(R.id.rate_content);
        rateDetail= (Button) findViewById(R.id.rate_detail);
        rateDetail.setOnClickListener(this);
        img= (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);

        viewLine=findViewById(R.id.customer_detail_model_top_divide_line);
        viewLine.setVisibility(View.GONE);
        layoutDetail=(LinearLayout) findViewById(R.id.layout_detail);
        layoutFollow=(LinearLayout) findViewById(R.id.layout_follow);
        layoutDetail.setOnClickListener(this);
        layoutFollow.setOnClickListener(this);
        followRecord=(TextView) findViewById(R.id.customer_detail_select_follow_record);
        detailRecord=(TextView) findViewById(R.id.customer_detail_select_detail_record);
        viewFollow=findViewById(R.id.customer_detail_select_view);
        viewDetail=findViewById(R.id.customer_detail_select_view1);
        title=(TextView) findViewById(R.id.title);
        title.setText("客户详情");
        back=(ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        writeFollow=(TextView) findViewById(R.id.write_follow_file);
        writeFollow.setOnClickListener(this);
        visit=(TextView) findViewById(R.id.visit);
        visit.setOnClickListener(this);
        transferOther=(TextView) findViewById(R.id.transfer_to_other);
        transferOther.setOnClickListener(this);
        transferHighSea=(TextView) findViewById(R.id.transfer_to_all);
        transferHighSea.setOnClickListener(this);

        //第一个界面
        companyName=(TextView) findViewById(R.id.company_name);
        possessor=(TextView) findViewById(R.id.possessor);
        tvStatus=(TextView) findViewById(R.id.status);
        level=(TextView) findViewById(R.id.level);
    }

    private void initFragment() {
        // switchFragment returns an uncommitted transaction, so each caller must commit it.
        switchFragment(followRecordFragment).commit();
        setBtnColor(followRecord,viewFollow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
            case R.id.img:
                popWindow=null;
                // A new popup is built on each tap, with the current json (null if the agreement
                // has not loaded) and the item list read fresh from preferences.
                popWindow=new SupplementAgreementPopWindow(CustomerDetailActivity.this,img,json,getSupItemList());
                break;
            case R.id.layout_detail:
                // Both tabs are cleared first, then only the chosen tab is highlighted.
                resetBtnColor();
                switchFragment(detailRecordFragment).commit();
                setBtnColor(detailRecord,viewDetail);
                break;
            case R.id.layout_follow:
                resetBtnColor();
                switchFragment(followRecordFragment).commit();
                setBtnColor(followRecord,viewFollow);
                break;
            case R.id.write_follow_file:
                Intent intent0=new Intent(CustomerDetailActivity.this,WriteFollowRecordActivity.class);
                intent0.putExtra("entId",entId);
                intent0.putExtra("status",status);
                intent0.putExtra("statusId",statusId);
                intent0.putExtra("name",name);
                intent0.putExtra("from","customerDetail");
                startActivity(intent0);
                break;
            case R.id.visit:
                startActivity(new Intent(CustomerDetailActivity.this,SignMapActivity.class));
                break;
            case R.id.rate_detail:
                judgeNextView();
                break;
            case R.id.transfer_to_other:
                Intent intent = new Intent();
                intent.setClass(CustomerDetailActivity.this, ChooseExamineserActivity.class);
                intent.putExtra("type","zhuanyi");
                // Request code 149 is matched in onActivityResult, together with result code 153.
                startActivityForResult(intent,149);
                break;
            case R.id.transfer_to_all:
                transferTOAll();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned "data" extra is a JSON array of user records, and only the first user's id
        // is used as the transfer target.
        if(requestCode==149&&resultCode==153){
            String userId=data.getStringExtra("data");
            List<DepartListByCurPostLevelBean.userInfoRsps> userInfoRsps= GsonUtil.gsonToList(userId,DepartListByCurPostLevelBean.userInfoRsps.class);
            transferOther(userInfoRsps.get(0).getUserId());
        }
    }

    private void transferTOAll(){
        // The transfer runs only from the positive button, and the dialog is dismissed through the
        // field, not the callback parameter.
        dialog=new CustomDialog.Builder(this)
                .setStyle(3).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadHighSea();
                        CustomerDetailActivity.this.dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CustomerDetailActivity.this.dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private List<SupplementItemBean> getSupItemList(){
        // Reads the "supplement" string with mode 1 and default ""; an empty value gives a new
        // empty list, so the popup never receives null.
        String strbean= (String) SharedPreferenceUtil.getInstance().getParam("supplement",1,"");
        if(!StringUtil.isEmpty(strbean)){
            itemBeanList=GsonUtil.gsonToList(strbean,SupplementItemBean.class);
        }else {
            itemBeanList=new ArrayList<>();
        }
        return itemBeanList;
    }

    /**
     * Opens InvestmentActivity with only the enterprise id.
     */
    private void judgeNextView(){
        Intent intent=new Intent();
        intent.putExtra("entId",entId);
            intent.setClass(CustomerDetailActivity.this,InvestmentActivity.class);
        startActivity(intent);
    }

    /**
     * Highlights one tab: title text and underline both take the title color, and the underline is
     * made visible.
     */
    private void setBtnColor(TextView textView,View view){
        textView.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this,R.color.colorTitle));
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(ContextCompat.getColor(CustomerDetailActivity.this,R.color.colorTitle));
    }

    /**
     * Returns both tabs to the unselected look: dark text and a white underline that is hidden but
     * still takes its space.
     */
    private void resetBtnColor(){
        followRecord.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this,R.color.color_383838));
        viewFollow.setBackgroundColor(ContextCompat.getColor(CustomerDetailActivity.this,R.color.white));
        viewFollow.setVisibility(View.INVISIBLE);
        detailRecord.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this,R.color.color_383838));
        viewDetail.setBackgroundColor(ContextCompat.getColor(CustomerDetailActivity.this,R.color.white));
        viewDetail.setVisibility(View.INVISIBLE);
    }

    /**
     * The first time a fragment is shown, it is added to layout_frame under its class name (the
     * tag onCreate looks up on restore) while the current one is hidden. Later it is only shown
     * and the current one hidden. The entId arguments are set on every switch, and currentFragment
     * is updated before the caller commits.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle =new Bundle();
        bundle.putString("entId", entId);
        targetFragment.setArguments(bundle);
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.layout_frame, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    private void sendMessage(Fragment fragment){
        Bundle bundle =new Bundle();
        bundle.putString("entId", entId);
        fragment.setArguments(bundle);
    }

    /**
     * Loading dialog shown during a transfer to another user; the back key can cancel it but a
     * touch outside cannot.
     */
    private Dialog getFileDownloadDialog() {
        return new LoadingDialog.Builder(this)
                .setMessage("转移中...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }

    private void getCompanyInfos(){
        HttpManager httpManager=HttpManager.getInstance();
        // On success the header fields used by the follow-record intent and the high-sea upload
        // are refreshed. The whole response is also stored in preferences as JSON under
        // "EnterpriseInfoBeanRsp" before the views are filled.
        call= httpManager.getRetrofit1().create(HttpRequest.class).getCompanyDetailHeadModel(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                beanRsp= (EnterpriseInfoBeanRsp) object;
                consultantId=beanRsp.getConsultantId();
                statusId=beanRsp.getStatusId();
                name=beanRsp.getName();
                status=beanRsp.getStatus();
                SharedPreferenceUtil.getInstance().putParam("EnterpriseInfoBeanRsp", GsonUtil.beanToGson(object), 1);
                setRateView(beanRsp);
                setModel1(beanRsp);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(CustomerDetailActivity.this,"",error);
            }
        });
    }

    /**
     * Fills the header views directly from the response.
     */
    private void setModel1(EnterpriseInfoBeanRsp beanRsp) {
        companyName.setText(beanRsp.getName());
        possessor.setText(beanRsp.getConsultant());
        tvStatus.setText(beanRsp.getStatus());
        level.setText(beanRsp.getLevel());
    }

    private void getFlowStatus(){
        HttpManager httpManager=HttpManager.getInstance();
        call= httpManager.getRetrofit1().create(HttpRequest.class).getFlowStatus(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                rsp = (EntFlowElementRsp) object;
                // The header may not have arrived yet; if it arrives later, its own callback runs
                // setRateView with this rsp.
                if(beanRsp!=null){
                    setRateView(beanRsp);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void getSupplementAgree(){
        HttpManager httpManager=HttpManager.getInstance();
        call= httpManager.getRetrofit1().create(HttpRequest.class).getSupplementAgree(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                bean= (SupplementAgreeBean) object;
                // Kept as JSON because the popup takes the serialized form.
                json=GsonUtil.beanToGson(object);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Example: statusId "entStatusSigned" with a non-empty project manager and isCurFlowLastFlag
     * false shows the project-progress label, shows the image and hides the details button. In
     * that branch rateContent is not set, so it keeps its earlier text. The same signed state with
     * the flag true, or any other status or an empty manager, shows the investment-progress label,
     * the status text and the details button.
     */
    private void setRateView(EnterpriseInfoBeanRsp entInfoBean){
        if(entInfoBean.getStatusId().equals("entStatusSigned")&&
                !StringUtil.isEmpty(entInfoBean.getProjectManager())){
            if(!rsp.isCurFlowLastFlag()){
                rate.setText("项目进度: ");
                img.setVisibility(View.VISIBLE);
                rateDetail.setVisibility(View.GONE);
            }else {
                rate.setText("招商进度: ");
                rateContent.setText(entInfoBean.getStatus());
                rateDetail.setVisibility(View.VISIBLE);
                rateDetail.setText("进度详情");
                img.setVisibility(View.GONE);
            }
        }else {
            rate.setText("招商进度: ");
            rateContent.setText(entInfoBean.getStatus());
            rateDetail.setVisibility(View.VISIBLE);
            rateDetail.setText("进度详情");
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the enterprise id and the current consultantId as the previous consultant. On success
     * the screen closes.
     */
    private void uploadHighSea(){
        UploadHighSeaBean bean=new UploadHighSeaBean();
        bean.setEntId(entId);
        bean.setPreConsultantId(consultantId);
        HttpManager httpManager=HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequest.class).uploadHighSea(bean), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.showToast(CustomerDetailActivity.this,"","转移公海成功");
                finish();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(CustomerDetailActivity.this,"","转移公海失败: "+error);
            }
        });
    }

    private void transferOther(String userId){
        // The loading dialog is shown before the request and dismissed in both callbacks; the
        // screen closes only on success.
        Dialog dialog=getFileDownloadDialog();
        dialog.show();
        HttpManager manager=HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequest.class).transferTOther(entId, userId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                ToastUtils.showToast(CustomerDetailActivity.this,"","转移成功");
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                ToastUtils.showToast(CustomerDetailActivity.this,"",error);
            }
        });
    }
}
