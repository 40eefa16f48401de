/*
 * Shows one picture full screen and closes when the picture is tapped. onCreate tries three
 * sources in order: the "path" extra as a file path, the same path under FileUtil.BASE_PIC_PATH,
 * and, if that file does not exist, a download by the "id" extra. A downloaded image is shown and
 * then passed to FileUtil.saveImg with path. The bitmap field is shared by onCreate, the download
 * callback and onDestroy, which recycles it.
 */
package com.bralavan.crm.activity.companyManager;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.ListActivity;
import com.bralavan.crm.bean.HttpErrorBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowPictureActivity extends ListActivity {
    private ImageView imageView;
    private boolean isLocal = false;
    /**
     * Server id of the picture, used only when neither file lookup yields an image.
     */
    private String id;
    /**
     * Used first as a full file path, then as a name under BASE_PIC_PATH, and finally as the name
     * the downloaded image is saved with.
     */
    private String path;
    private Bitmap bitmap;
    /**
     * Loading dialog assigned by getDialog and shown while the download runs.
     */
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        imageView = (ImageView) findViewById(R.id.picture);
        id = getIntent().getStringExtra("id");
        path = getIntent().getStringExtra("path");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        bitmap = BitmapFactory.decodeFile(path);
        // Set even when decoding failed; a null bitmap leaves the view empty until a later source
        // fills it.
        imageView.setImageBitmap(bitmap);
        if(bitmap==null){
            // Reached when the path did not decode as a file on its own; isExist then chooses
            // between the cached file and the network.
            if(FileUtil.isExist(FileUtil.BASE_PIC_PATH + path)){
                bitmap = BitmapFactory.decodeFile(FileUtil.BASE_PIC_PATH + path);
                imageView.setImageBitmap(bitmap);
            }else {
                downPicture(imageView,id);
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void downPicture(final ImageView imageView, String id) {
        getDialog();
        dialog.show();
        final HttpManager httpManager = HttpManager.getInstance();
        // Requested as a raw ResponseBody, whose bytes are decoded into the bitmap below.
        Call<ResponseBody> responseBodyCall = httpManager.getRetrofit1().create(HttpRequest.class).downPicture(id);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // The whole body is read into memory here. An IOException while reading
                        // goes to the catch, and finally still dismisses the dialog.
                        final byte[] bytes = response.body().bytes();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Decoding and the view update run inside runOnUiThread. A null
                                // result means the bytes could not be decoded as an image, so a
                                // toast is shown and nothing is saved.
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                if(bitmap != null){
                                    imageView.setImageBitmap(bitmap);
                                    FileUtil.saveImg(bitmap,path,ShowPictureActivity.this);
                                }else {
                                    Toast.makeText(ShowPictureActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else if (response.code() == 401) {
                        // For a 401, the error body is parsed as HttpErrorBean and its message is
                        // handed to tokenChange. Codes other than 200 and 401 only close the
                        // dialog.
                        String error = response.errorBody().string();
                        String message = GsonUtil.gsonToBean(error, HttpErrorBean.class).getMessage();
                        httpManager.tokenChange(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // A network failure shows the throwable's text and leaves the screen open; tapping
                // the picture still closes it.
                ToastUtils.showToast(ShowPictureActivity.this, "", t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only at destroy: the ImageView still draws the bitmap while paused. The
        // isRecycled check and the reset to null keep it from being recycled twice.
        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void getDialog(){
        // Builds a new dialog on each call, with the cancelable flag on and cancel-on-outside off.
        dialog = new LoadingDialog.Builder(this)
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }
}
