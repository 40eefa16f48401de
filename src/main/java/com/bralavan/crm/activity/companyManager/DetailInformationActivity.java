package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.DetailInformationBean;
import com.bralavan.crm.bean.companyManager.DetailInformationModifyBean;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 详细信息。没有单独的修改页：limit为true时输入框可编辑、附件可增删，右上角保存。
 */
public class DetailInformationActivity extends BaseActivity {
    private String entId;
    private boolean limit = false;
    private DetailInformationBean bean;
    private Call call;
    /**
     * Ids of attachments already on the server that were removed by long press.
     */
    private List<String> removeIds = new ArrayList<>();
    private List<FilesType> relPicture = new ArrayList<>();//信息来源-图片
    private List<FilesType> relFile = new ArrayList<>();//信息来源-文件
    private FollowRecordPictureAdapter picAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    private RecyclerView recyPicture;
    private RecyclerView recyFile;
    /**
     * Which grid the next picked file goes to.
     */
    private boolean chooseFile;
    private EditText[] editTexts = new EditText[23];
    private static final int[] EDIT_IDS = {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4,
            R.id.edittext5, R.id.edittext6, R.id.edittext7, R.id.edittext8, R.id.edittext9, R.id.edittext10,
            R.id.edittext11, R.id.edittext12, R.id.edittext13, R.id.edittext14, R.id.edittext15, R.id.edittext16,
            R.id.edittext17, R.id.edittext18, R.id.edittext19, R.id.edittext20, R.id.edittext21, R.id.edittext22,
            R.id.edittext23};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_detail_information);
        setTitle("详细信息");
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        if (limit) {
            setRightTv(getString(R.string.save));
        }
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadModifyData();
            }
        });
        initView();
        // Loaded once here, not on resume, so that returning from the file chooser keeps what was
        // typed and picked.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        for (int i = 0; i < EDIT_IDS.length; i++) {
            editTexts[i] = (EditText) findViewById(EDIT_IDS[i]);
            editTexts[i].setEnabled(limit);
        }
        recyPicture = (RecyclerView) findViewById(R.id.recycler1);
        recyFile = (RecyclerView) findViewById(R.id.recycler2);
        picAdapter = initAdapter(relPicture, recyPicture, false);
        fileAdapter = initAdapter(relFile, recyFile, true);
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getDetailInformation(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                bean = (DetailInformationBean) result;
                setText(bean);
            }

            @Override
            public void onFail(String ex) {
                ToastUtils.showToast(DetailInformationActivity.this, "", ex);
            }
        });
    }

    private void setText(DetailInformationBean bean) {
        String[] values = {bean.getPatent(), bean.getBrand(), bean.getCopyright(), bean.getAllArea(),
                bean.getFloorArea(), bean.getAnnualOutputValue(), bean.getAnnualTax(), bean.getAnnualOutputCount(),
                bean.getLaborCount(), bean.getLaborCost(), bean.getIntroduction(), bean.getProdMarket(),
                bean.getMaterialSource(), bean.getCoreMeterial(), bean.getAccountPurchase(), bean.getNewEquiptValue(),
                bean.getOldEquiptValue(), bean.getMainProd(), bean.getMainMarket(), bean.getMainCustGroup(),
                bean.getMainSaleMarket(), bean.getInlandMarketRatiot(), bean.getForeignMarketRatiot()};
        for (int i = 0; i < values.length; i++) {
            editTexts[i].setText(values[i]);
        }
        relPicture.clear();
        relFile.clear();
        if (bean.getEntExtraInfoRelPictureFiles() != null) {
            relPicture.addAll(bean.getEntExtraInfoRelPictureFiles());
        }
        if (bean.getEntExtraInfoRelFileFiles() != null) {
            relFile.addAll(bean.getEntExtraInfoRelFileFiles());
        }
        // The "add" tile is only offered when editing is allowed, and always stays last.
        if (limit) {
            setAddPic(relPicture);
            setAddPic(relFile);
        }
        picAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();
    }

    private DetailInformationModifyBean getModifyData() {
        DetailInformationModifyBean modifyBean = new DetailInformationModifyBean();
        modifyBean.setPatent(text(0));
        modifyBean.setBrand(text(1));
        modifyBean.setCopyright(text(2));
        modifyBean.setAllArea(text(3));
        modifyBean.setFloorArea(text(4));
        modifyBean.setAnnualOutputValue(text(5));
        modifyBean.setAnnualTax(text(6));
        modifyBean.setAnnualOutputCount(text(7));
        modifyBean.setLaborCount(text(8));
        modifyBean.setLaborCost(text(9));
        modifyBean.setIntroduction(text(10));
        modifyBean.setProdMarket(text(11));
        modifyBean.setMaterialSource(text(12));
        modifyBean.setCoreMeterial(text(13));
        modifyBean.setAccountPurchase(text(14));
        modifyBean.setNewEquiptValue(text(15));
        modifyBean.setOldEquiptValue(text(16));
        modifyBean.setMainProd(text(17));
        modifyBean.setMainMarket(text(18));
        modifyBean.setMainCustGroup(text(19));
        modifyBean.setMainSaleMarket(text(20));
        modifyBean.setInlandMarketRatiot(text(21));
        modifyBean.setForeignMarketRatiot(text(22));
        modifyBean.setAttachDeleteIdList(removeIds);
        return modifyBean;
    }

    private String text(int index) {
        return editTexts[index].getText().toString();
    }

    /**
     * The enterprise's current status goes along as entStatusValue, read from the cached
     * enterprise info as the other multipart saves do.
     */
    private String getEntStatusValue() {
        String value = (String) SharedPreferenceUtil.getInstance().getParam("EnterpriseInfoBeanRsp", 1, "");
        if (StringUtil.isEmpty(value)) {
            return "";
        }
        return GsonUtil.gsonToBean(value, EnterpriseInfoBeanRsp.class).getStatus();
    }

    private void uploadModifyData() {
        getDialog();
        dialog.show();
        RequestBody statusValue = RequestBody.create(MediaType.parse("multipart/form-data"), getEntStatusValue());
        List<MultipartBody.Part> pictureParts = HttpUtil.getParts1(relPicture, "entExtraInfoRelPicture");
        List<MultipartBody.Part> fileParts = HttpUtil.getParts1(relFile, "entExtraInfoRelFile");
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class)
                .modifyDetailInformation(entId, getModifyData(), statusValue, pictureParts, fileParts);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                ToastUtils.showToast(DetailInformationActivity.this, "", ex);
            }
        });
    }

    private void setAddPic(List<FilesType> list) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        list.add(filesType);
    }

    private FollowRecordPictureAdapter initAdapter(final List<FilesType> types, RecyclerView recyclerView, final boolean isFile) {
        final FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, isFile);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FilesType type = types.get(position);
                chooseFile = isFile;
                if (type.getName().equals("add")) {
                    if (isFile) {
                        chooseFile(CHOOSE_FILE_CODE);
                    } else {
                        showDialog();
                    }
                } else if (isFile) {
                    FileUtil.downloadFile(DetailInformationActivity.this, type);
                } else {
                    Intent intent = new Intent(DetailInformationActivity.this, ShowPictureActivity.class);
                    intent.putExtra("id", type.getId());
                    intent.putExtra("path", type.getName());
                    intent.putExtra("isLocal", type.getId() == null);
                    startActivity(intent);
                }
            }
        });
        adapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                if (!limit || types.get(position).getName().equals("add")) {
                    return;
                }
                String id = types.get(position).getId();
                if (!StringUtil.isEmpty(id)) {
                    removeIds.add(id);
                }
                types.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_PIC_CODE:
            case CHOOSE_FILE_CODE:
                if (data != null) {
                    addFile(FileChooseUtil.getPath(this, data.getData()));
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
        }
    }

    /**
     * The new entry goes in front, so the "add" tile stays last.
     */
    private void addFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        FilesType filesType = new FilesType();
        filesType.setName(path);
        if (chooseFile) {
            relFile.add(0, filesType);
            fileAdapter.notifyDataSetChanged();
        } else {
            relPicture.add(0, filesType);
            picAdapter.notifyDataSetChanged();
        }
    }
}
