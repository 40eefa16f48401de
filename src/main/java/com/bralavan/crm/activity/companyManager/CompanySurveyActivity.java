/*
 * Shows an enterprise's survey: text results, a score and its level, two report files and two
 * picture grids. onResume fetches the SurveyBean for entId, and setData fills the views. onPause
 * cancels that request, and the failure callback stays silent for a cancelled call, so leaving the
 * screen mid-load shows no error. The right-hand text opens CompanySurveyModifyActivity with the
 * current bean, and coming back refetches. Tapping a report icon downloads that file; tapping a
 * picture opens ShowPictureActivity.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.companyManager.SurveyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

import retrofit2.Call;

public class CompanySurveyActivity extends BaseActivity implements View.OnClickListener {

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private RelativeLayout layoutModel;
    private ImageView imageView1;
    private ImageView imageView2;
    private RecyclerView recySurveyPic;
    private RecyclerView recySupplementPic;
    /**
     * Null until the first successful fetch; onClick returns early while it is null, so report
     * taps before loading do nothing.
     */
    private SurveyBean bean;
    /**
     * Holds this activity for use inside the anonymous listeners.
     */
    private CompanySurveyActivity context;
    private String entId;
    private boolean limit;
    private TextView tvPic;
    private TextView tvPic2;
    private TextView tvFile;
    private TextView tvFile2;
    /**
     * The request in flight, kept so that onPause can cancel it and onFail can tell a cancel from
     * a real error.
     */
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_survey);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        setTitle("企业尽调");
        // The modify label is shown only with the limit extra and function "FN2056".
        if (limit && FunctionManager.isHaveFunction("FN2056")) {
            setRightTv(getString(R.string.modify));
        }
        context = this;
        initView();
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CompanySurveyModifyActivity.class);
                intent.putExtra("entId", entId);
                // bean is whatever getData loaded last.
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up edits saved on the modify screen.
        getData();
        setCompanyIntroduceText(layoutModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        layoutModel = findViewById(R.id.model1);
        textView1 = findViewById(R.id.textview1);
        textView2 = findViewById(R.id.textview2);
        textView3 = findViewById(R.id.textview3);
        textView4 = findViewById(R.id.textview4);
        textView5 = findViewById(R.id.textview5);
        imageView1 = findViewById(R.id.imageview1);
        imageView2 = findViewById(R.id.imageview2);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        recySurveyPic = findViewById(R.id.recycler1);
        recySupplementPic = findViewById(R.id.recycler2);
        tvPic = findViewById(R.id.tv_unload_pic);
        tvPic2 = findViewById(R.id.tv_unload_pic2);
        tvFile = findViewById(R.id.tv_unload_file);
        tvFile2 = findViewById(R.id.tv_unload_file2);
    }

    private void setData(SurveyBean bean) {
        textView1.setText(bean.getResult());
        textView2.setText(bean.getRemark());
        textView3.setText(bean.getSupplement());
        // An empty score is shown as blank text, while scoreToLevel gets the raw score in either
        // case.
        textView4.setText(StringUtil.isEmpty(bean.getScore()) ? "" : bean.getScore());
        textView5.setText(StringUtil.scoreToLevel(bean.getScore()));
        // A report whose id is non-null counts as uploaded: the placeholder text is hidden and the
        // icon switches to the file image; otherwise the placeholder is shown.
        if (bean.getEntSurveyReport().getId() != null) {
            tvFile.setVisibility(View.GONE);
            imageView1.setBackgroundResource(R.mipmap.defalut_file);
        } else {
            tvFile.setVisibility(View.VISIBLE);
        }
        if (bean.getEntSurveySupplementReport().getId() != null) {
            tvFile2.setVisibility(View.GONE);
            imageView2.setBackgroundResource(R.mipmap.defalut_file);
        } else {
            tvFile2.setVisibility(View.VISIBLE);
        }
        initAdapter(bean.getEntSurveyPicture(), recySurveyPic);
        initAdapter(bean.getEntSurveySupplementPicture(), recySupplementPic);
    }

    /**
     * Both grids share this method. The target is told apart by comparing the RecyclerView
     * reference with recySurveyPic, so any other grid toggles tvPic2.
     */
    private void initAdapter(List<FilesType> types, RecyclerView recyclerView) {
        // A null list and an empty list both show the grid's placeholder text; the adapter is
        // still attached afterwards and receives the list as it is, null included.
        if (types == null || types.size() == 0) {
            if (recyclerView == recySurveyPic) {
                tvPic.setVisibility(View.VISIBLE);
            } else {
                tvPic2.setVisibility(View.VISIBLE);
            }
        } else {
            if (recyclerView == recySurveyPic) {
                tvPic.setVisibility(View.GONE);
            } else {
                tvPic2.setVisibility(View.GONE);
            }
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(context, types, false);
        recyclerView.setAdapter(adapter);
        // Three columns per row; for example, seven pictures fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                // The picture's id and name are passed as the "id" and "path" extras, with isLocal
                // set to false.
                intent.putExtra("id", types.get(position).getId());
                intent.putExtra("path", types.get(position).getName());
                intent.putExtra("isLocal", false);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        call = manager.getRetrofit1().create(HttpRequest.class).getSurvey(entId);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                bean = (SurveyBean) obj;
                setData(bean);
            }

            @Override
            public void onFail(String error) {
                // A cancel made in onPause also arrives here, and checking isCanceled keeps that
                // case from showing a toast.
                if (!call.isCanceled()) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (bean == null) {
            return;
        }
        // Each icon downloads its own report object from the loaded bean.
        switch (view.getId()) {
            case R.id.imageview1:
                FileUtil.downloadFile(this, bean.getEntSurveyReport());
                break;
            case R.id.imageview2:
                FileUtil.downloadFile(this, bean.getEntSurveySupplementReport());
                break;
            default:
                break;
        }
    }
}
