/*
 * Shows an enterprise's detailed record in 23 text fields and two attachment grids, and saves
 * edits made on this same screen. The record is loaded once in onCreate by entId. Its text goes
 * into the fields, and its picture and file attachments go into relPicture and relFile, which the
 * two grid adapters display. While editing, the add tile opens a picker or chooser, whose result
 * comes back through onActivityResult into addFile, and a long press removes a tile, recording its
 * server id in removeIds. Saving sends the typed text, removeIds, the cached enterprise status and
 * both attachment lists as one multipart request, then closes the screen on success.
 */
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
    /**
     * Read once from the intent. It decides whether the fields are enabled, whether the save label
     * and add tiles appear, and whether a long press removes a tile.
     */
    private boolean limit = false;
    /**
     * Null until the first load succeeds, and onResume checks it to tell whether that load still
     * needs to be retried.
     */
    private DetailInformationBean bean;
    /**
     * Holds whichever request ran last, the load or the save, and onPause cancels that one.
     */
    private Call call;
    /**
     * Ids of attachments already on the server that were removed by long press.
     */
    private List<String> removeIds = new ArrayList<>();
    /**
     * Both attachment lists are changed in place by setText, addFile and long press, and each
     * change is followed by a notify on the adapter built over that list in initView.
     */
    private List<FilesType> relPicture = new ArrayList<>();//信息来源-图片
    private List<FilesType> relFile = new ArrayList<>();//信息来源-文件
    /**
     * Created once in initView and kept so that later list changes can be announced to them.
     */
    private FollowRecordPictureAdapter picAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    private RecyclerView recyPicture;
    private RecyclerView recyFile;
    /**
     * Which grid the next picked file goes to.
     */
    private boolean chooseFile;
    private EditText editText1;//专利
    private EditText editText2;//品牌
    private EditText editText3;//版权
    private EditText editText4;//占地面积
    private EditText editText5;//楼层面积
    private EditText editText6;//年产值
    private EditText editText7;//年纳税额
    private EditText editText8;//年产品产量
    private EditText editText9;//员工总数
    private EditText editText10;//员工人力成本
    private EditText editText11;//企业介绍
    private EditText editText12;//产品销往外市
    private EditText editText13;//产品原料来源
    private EditText editText14;//产品核心材料
    private EditText editText15;//当前账户余额采购量
    private EditText editText16;//新设备引入价值
    private EditText editText17;//出区时设备运输等街道价值
    private EditText editText18;//企业主要产品
    private EditText editText19;//企业主要市场分类
    private EditText editText20;//企业主要客户分类
    private EditText editText21;//产品常规销售市场
    private EditText editText22;//国内市场占比
    private EditText editText23;//国外市场占比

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
        // Loaded here, and on resume only if this first load was cancelled, so that returning from
        // the file chooser keeps what was typed and picked.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
        // Retries only when no bean has arrived and the load was cancelled by an earlier pause. A
        // cancelled save leaves bean set, so it is not retried here.
        if (bean == null && call != null && call.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (EditText) findViewById(R.id.edittext4);
        editText5 = (EditText) findViewById(R.id.edittext5);
        editText6 = (EditText) findViewById(R.id.edittext6);
        editText7 = (EditText) findViewById(R.id.edittext7);
        editText8 = (EditText) findViewById(R.id.edittext8);
        editText9 = (EditText) findViewById(R.id.edittext9);
        editText10 = (EditText) findViewById(R.id.edittext10);
        editText11 = (EditText) findViewById(R.id.edittext11);
        editText12 = (EditText) findViewById(R.id.edittext12);
        editText13 = (EditText) findViewById(R.id.edittext13);
        editText14 = (EditText) findViewById(R.id.edittext14);
        editText15 = (EditText) findViewById(R.id.edittext15);
        editText16 = (EditText) findViewById(R.id.edittext16);
        editText17 = (EditText) findViewById(R.id.edittext17);
        editText18 = (EditText) findViewById(R.id.edittext18);
        editText19 = (EditText) findViewById(R.id.edittext19);
        editText20 = (EditText) findViewById(R.id.edittext20);
        editText21 = (EditText) findViewById(R.id.edittext21);
        editText22 = (EditText) findViewById(R.id.edittext22);
        editText23 = (EditText) findViewById(R.id.edittext23);
        // Editability is set once from limit, and nothing turns it on or off later.
        editText1.setEnabled(limit);
        editText2.setEnabled(limit);
        editText3.setEnabled(limit);
        editText4.setEnabled(limit);
        editText5.setEnabled(limit);
        editText6.setEnabled(limit);
        editText7.setEnabled(limit);
        editText8.setEnabled(limit);
        editText9.setEnabled(limit);
        editText10.setEnabled(limit);
        editText11.setEnabled(limit);
        editText12.setEnabled(limit);
        editText13.setEnabled(limit);
        editText14.setEnabled(limit);
        editText15.setEnabled(limit);
        editText16.setEnabled(limit);
        editText17.setEnabled(limit);
        editText18.setEnabled(limit);
        editText19.setEnabled(limit);
        editText20.setEnabled(limit);
        editText21.setEnabled(limit);
        editText22.setEnabled(limit);
        editText23.setEnabled(limit);
        recyPicture = (RecyclerView) findViewById(R.id.recycler1);
        recyFile = (RecyclerView) findViewById(R.id.recycler2);
        // The adapters are built over the still-empty lists, so setText and addFile only need to
        // notify them.
        picAdapter = initAdapter(relPicture, recyPicture, false);
        fileAdapter = initAdapter(relFile, recyFile, true);
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getDetailInformation(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The endpoint must yield a DetailInformationBean, since the cast is unchecked.
                bean = (DetailInformationBean) result;
                setText(bean);
            }

            @Override
            public void onFail(String ex) {
                // A failed load that was not cancelled leaves bean null, and onResume does not
                // retry it.
                ToastUtils.showToast(DetailInformationActivity.this, "", ex);
            }
        });
    }

    private void setText(DetailInformationBean bean) {
        editText1.setText(bean.getPatent());
        editText2.setText(bean.getBrand());
        editText3.setText(bean.getCopyright());
        editText4.setText(bean.getAllArea());
        editText5.setText(bean.getFloorArea());
        editText6.setText(bean.getAnnualOutputValue());
        editText7.setText(bean.getAnnualTax());
        editText8.setText(bean.getAnnualOutputCount());
        editText9.setText(bean.getLaborCount());
        editText10.setText(bean.getLaborCost());
        editText11.setText(bean.getIntroduction());
        editText12.setText(bean.getProdMarket());
        editText13.setText(bean.getMaterialSource());
        editText14.setText(bean.getCoreMeterial());
        editText15.setText(bean.getAccountPurchase());
        editText16.setText(bean.getNewEquiptValue());
        editText17.setText(bean.getOldEquiptValue());
        editText18.setText(bean.getMainProd());
        editText19.setText(bean.getMainMarket());
        editText20.setText(bean.getMainCustGroup());
        editText21.setText(bean.getMainSaleMarket());
        editText22.setText(bean.getInlandMarketRatiot());
        editText23.setText(bean.getForeignMarketRatiot());
        // The lists are cleared first so a later load replaces the tiles instead of appending to
        // them. A null list from the server leaves its grid empty.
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
        // Every field is sent as its current text, so an emptied field goes out as an empty
        // string.
        modifyBean.setPatent(editText1.getText().toString());
        modifyBean.setBrand(editText2.getText().toString());
        modifyBean.setCopyright(editText3.getText().toString());
        modifyBean.setAllArea(editText4.getText().toString());
        modifyBean.setFloorArea(editText5.getText().toString());
        modifyBean.setAnnualOutputValue(editText6.getText().toString());
        modifyBean.setAnnualTax(editText7.getText().toString());
        modifyBean.setAnnualOutputCount(editText8.getText().toString());
        modifyBean.setLaborCount(editText9.getText().toString());
        modifyBean.setLaborCost(editText10.getText().toString());
        modifyBean.setIntroduction(editText11.getText().toString());
        modifyBean.setProdMarket(editText12.getText().toString());
        modifyBean.setMaterialSource(editText13.getText().toString());
        modifyBean.setCoreMeterial(editText14.getText().toString());
        modifyBean.setAccountPurchase(editText15.getText().toString());
        modifyBean.setNewEquiptValue(editText16.getText().toString());
        modifyBean.setOldEquiptValue(editText17.getText().toString());
        modifyBean.setMainProd(editText18.getText().toString());
        modifyBean.setMainMarket(editText19.getText().toString());
        modifyBean.setMainCustGroup(editText20.getText().toString());
        modifyBean.setMainSaleMarket(editText21.getText().toString());
        modifyBean.setInlandMarketRatiot(editText22.getText().toString());
        modifyBean.setForeignMarketRatiot(editText23.getText().toString());
        // Ids of server attachments removed by long press are sent along with the text.
        modifyBean.setAttachDeleteIdList(removeIds);
        return modifyBean;
    }

    /**
     * The enterprise's current status goes along as entStatusValue, read from the cached
     * enterprise info as the other multipart saves do.
     */
    private String getEntStatusValue() {
        // The cached enterprise info is stored as JSON under this key and is read with mode 1 and
        // an empty default.
        String value = (String) SharedPreferenceUtil.getInstance().getParam("EnterpriseInfoBeanRsp", 1, "");
        // With no cached info, the status is sent as an empty string.
        if (StringUtil.isEmpty(value)) {
            return "";
        }
        return GsonUtil.gsonToBean(value, EnterpriseInfoBeanRsp.class).getStatus();
    }

    private void uploadModifyData() {
        // getDialog prepares the inherited dialog field, which stays up until one of the callbacks
        // dismisses it.
        getDialog();
        dialog.show();
        // The status goes as its own form-data part, next to the attachment parts.
        RequestBody statusValue = RequestBody.create(MediaType.parse("multipart/form-data"), getEntStatusValue());
        // The lists are handed over exactly as the grids hold them, with the add tile and entries
        // already on the server included.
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
                // On failure the screen stays open with the typed text, tiles and removeIds
                // intact, so saving again resends all of them.
                dialog.dismiss();
                ToastUtils.showToast(DetailInformationActivity.this, "", ex);
            }
        });
    }

    /**
     * Appends a placeholder tile named "add". The click and long-click handlers recognise it by
     * that name alone.
     */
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
                // position indexes types, the same list the adapter shows.
                FilesType type = types.get(position);
                // Recorded on every tap, so that addFile later knows which grid a picked item
                // belongs to.
                chooseFile = isFile;
                if (type.getName().equals("add")) {
                    if (isFile) {
                        // The file grid opens the inherited chooser with CHOOSE_FILE_CODE, while
                        // the picture grid goes through the inherited showDialog instead.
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
                    // Entries added by addFile carry no id, so a null id marks a picture picked on
                    // the device and not yet uploaded.
                    intent.putExtra("isLocal", type.getId() == null);
                    startActivity(intent);
                }
            }
        });
        adapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press does nothing when the screen is read-only or on the add tile, so
                // that tile can never be removed.
                if (!limit || types.get(position).getName().equals("add")) {
                    return;
                }
                String id = types.get(position).getId();
                // Only entries that came from the server have an id to report; local picks are
                // simply dropped from the list.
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
                // Picker and chooser results are both turned into a path through FileChooseUtil,
                // and a null Intent adds nothing.
                if (data != null) {
                    addFile(FileChooseUtil.getPath(this, data.getData()));
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The camera result carries no path. The inherited path field is used instead,
                    // and only when the result is RESULT_OK.
                    addFile(path);
                }
                break;
        }
    }

    /**
     * The new entry goes in front, so the "add" tile stays last.
     */
    private void addFile(String path) {
        // Empty paths are ignored, so no tile without a name is ever added.
        if (StringUtil.isEmpty(path)) {
            return;
        }
        FilesType filesType = new FilesType();
        filesType.setName(path);
        // chooseFile was set by the last tile tap, so the result goes to the grid whose add tile
        // was pressed.
        if (chooseFile) {
            relFile.add(0, filesType);
            fileAdapter.notifyDataSetChanged();
        } else {
            relPicture.add(0, filesType);
            picAdapter.notifyDataSetChanged();
        }
    }
}
