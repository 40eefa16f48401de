/*
 * Shows the signed-in user's profile and lets them replace their avatar. The profile is read from
 * a JSON string cached in shared preferences under "userInfo" and redrawn on every resume. Tapping
 * the avatar offers a camera capture or a gallery pick. The result comes back through
 * onActivityResult as a file path, and uploadAvatar sends that file as a multipart request. After
 * a successful upload, getUsrInformation fetches the profile again, writes it back to the cache
 * and redraws. The loading dialog field is shared across this chain: getDialog must create it
 * before either network callback calls dismiss on it.
 */
package com.bralavan.crm.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.FeedbackActivity;
import com.bralavan.crm.activity.SettingActivity;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.PictureChooseDialog;
import com.bralavan.crm.view.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CenterFragment extends Fragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private TextView name;
    private TextView jobNumber;
    private TextView belongDept;
    private TextView position;
    private RelativeLayout layoutFeedback;
    private RelativeLayout layoutSetting;
    private ImageView head;
    /**
     * Loading dialog created by getDialog and dismissed by the network callbacks. Each upload
     * replaces it with a new instance.
     */
    public Dialog dialog;
    /**
     * Profile currently on screen. setView rebuilds it from the cache on every call.
     */
    UserInfoBean bean;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 17 marks a
     * gallery pick and 18 a camera capture.
     */
    public static final int CHOOSE_PIC_CODE = 17;
    public static final int REQUEST_CODE_TAKE_PICTURE = 18;
    public static final int CHOOSE_FILE_CODE = 19;

    /**
     * Path of the image to upload. openCamera sets it before launching the camera, because the
     * capture result carries no path. A gallery pick overwrites it with the resolved file path.
     */
    private String path;


    /**
     * Puts both parameters into the arguments Bundle so they survive the fragment being
     * re-created. onCreate reads them back from there.
     */
    public static CenterFragment newInstance(String param1, String param2) {
        CenterFragment fragment = new CenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        // Views are bound here, before onResume runs, because setView writes into them and would
        // fail on unbound fields.
        initView(view);

        FileChooseUtil.initPhotoError();
        return view;
    }


    private void initView(View view){

        name = (TextView) view.findViewById(R.id.name);
        jobNumber = (TextView) view.findViewById(R.id.job_number);
        belongDept = (TextView) view.findViewById(R.id.belong_dept);
        position = (TextView) view.findViewById(R.id.position);

        layoutFeedback = (RelativeLayout) view.findViewById(R.id.layout_feedback);
        layoutFeedback.setOnClickListener(this);
        layoutSetting = (RelativeLayout) view.findViewById(R.id.layout_setting);
        layoutSetting.setOnClickListener(this);

        head = (ImageView) view.findViewById(R.id.head);
        head.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reading the cache on each resume picks up profile changes saved while another screen
        // was in front.
        setView();
    }

    private void setView() {
        // Reads the cached profile JSON. When StringUtil.isEmpty reports it empty, a blank
        // UserInfoBean is used instead, so the getters below still have an object to call.
        String info = (String)SharedPreferenceUtil.getInstance().getParam("userInfo",1,"");
        if(!StringUtil.isEmpty(info)){
            bean = GsonUtil.gsonToBean(info,UserInfoBean.class);
        }else {
            bean = new UserInfoBean();
        }
        name.setText(bean.getRealName());
        jobNumber.setText("工号："+bean.getEmployeeId());
        belongDept.setText("部门："+bean.getDeptName());
        // When there is no major position, the position label keeps whatever text it already
        // showed, because it is not cleared.
        if(bean.getMajorPosition() != null){
            position.setText("职务：" + bean.getMajorPosition().getName());
        }
        // Circle-crops the avatar and shows the bundled head image both while loading and when the
        // load fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head);
        // The image URL is the fixed base plus the avatar string. A null avatar is appended as the
        // text "null".
        Glide.with(getActivity())
                .load("https://internal-api-v1.example/oa-api/"+ bean.getAvatar())
                .apply(options)
                .into(head);
    }

    /**
     * Called only after a successful upload, while the loading dialog is still open, so both of
     * its callbacks close that dialog.
     */
    private void getUsrInformation() {

        HttpManager manager = HttpManager.getInstance();
        HttpRequest request = manager.getRetrofit1().create(HttpRequest.class);
        manager.request(request.getUserInformation(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();

                UserInfoBean bean = (UserInfoBean) data;
                // The profile is saved before setView runs, because setView reads from the cache
                // and not from this bean. If the order were swapped, the old profile would be
                // drawn.
                SharedPreferenceUtil.getInstance().putParam("userInfo", GsonUtil.beanToGson(bean),1);
                setView();
            }

            @Override
            public void onFail(String errMsg) {
                dialog.dismiss();
                ToastUtils.showToast(getActivity(), "",errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_feedback: {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
            case R.id.layout_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.head:
                showDialog();
                break;
            default:
                break;
        }

    }

    /**
     * 选择文件
     *
     * @param requestCode
     */
    public void chooseFile(int requestCode) {
        // Asks for any openable content of any type and shows a system chooser. The selection
        // comes back to onActivityResult under the given request code. If no app can handle the
        // request, the user sees a toast instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {


            startActivityForResult(
                    Intent.createChooser(intent, "Choose File"),
                    requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "设备没有文件管理器!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定开启系统相机的Action
        // 根据文件地址创建文件
        String fileName = System.currentTimeMillis() + ".png";

        path = FileUtil.BASE_PIC_PATH + fileName;

        File file = new File(path);
        // 把文件地址转换成Uri格式
        Uri uri = Uri.fromFile(file);

        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The camera writes the photo to path. onActivityResult then uploads that stored path
        // under code 18.
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    public void showDialog() {

        // This local variable hides the loading-dialog field only inside this method.
        final PictureChooseDialog dialog = new PictureChooseDialog();
        // The first label is the camera option and the second is the gallery option. The listener
        // maps chooseCamera to openCamera and chooseImg to a gallery pick.
        dialog.showDialog(getActivity(), "拍照", "从相册中选取");
        dialog.setListener(new PictureChooseDialog.ChooseListener() {

            @Override
            public void chooseImg() {
                chooseFile(CHOOSE_PIC_CODE);
            }

            @Override
            public void chooseCamera() {
                openCamera();
            }
        });
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PIC_CODE:
                // The gallery case checks only that a result Intent came back. An empty resolved
                // path is caught later by uploadAvatar.
                if (data != null) {
                    Uri uri = data.getData();
                    path = FileChooseUtil.getPath(getActivity(), uri);
                    uploadAvatar(path);

                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                // The photo was written to the path set in openCamera, so that stored path is
                // uploaded; nothing is read from data.
                if (resultCode == Activity.RESULT_OK) {

                    uploadAvatar(path);
                }

                break;


            default:
                break;
        }

    }

    private void uploadAvatar(String path){

        // The empty path is rejected before the loading dialog opens, so no dialog is left showing
        // with nothing to close it.
        if(StringUtil.isEmpty(path)){
            ToastUtils.showToast(getActivity(),"","头像获取失败， 请重试");
            return;
        }

        // The dialog must exist before the request starts, because both callbacks dismiss the
        // field.
        getDialog();

        File file = new File(path);

        // Sends the file under form field "avatar", using the full path as the file name and a
        // generic binary content type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", path, RequestBody.create(MediaType.parse("application/octet-stream"), file));

        HttpManager manager = HttpManager.getInstance();
        HttpRequestSec request = manager.getRetrofit1().create(HttpRequestSec.class);
        manager.request(request.uploadAvatar(body), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The dialog stays open here. getUsrInformation dismisses it once the refreshed
                // profile arrives or fails.
                getUsrInformation();
            }

            @Override
            public void onFail(String errMsg) {
                dialog.dismiss();
                ToastUtils.showToast(getActivity(), "", errMsg);
            }
        });

    }

    /**
     * Builds a new dialog on each call and stores it in the field. It cannot be cancelled by the
     * back key or an outside touch, so only the network callbacks close it.
     */
    public void getDialog(){
        LoadingDialog.Builder loadBuilder=new LoadingDialog.Builder(getActivity())
                .setMessage("正在上传...")
                .setCancelable(false)
                .setCancelOutside(false);
        dialog=loadBuilder.create();
        dialog.show();
    }

}
