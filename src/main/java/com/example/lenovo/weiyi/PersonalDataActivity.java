/*
 * Shows and edits the signed-in user's profile. getData posts the token stored under "uid" and
 * fills the rows from the reply, and onResume sets any non-empty values that the edit screens
 * saved in preferences. A row click opens one edit screen per field and passes the value shown.
 * Sex is changed in place through a popup and getChangeData. The avatar goes from camera or
 * gallery to the system crop screen, then to setImageToView and uploadPic; the request codes and
 * the shared tempUri link these steps. Permissions are asked in a chain: camera first, then
 * storage from the result callback.
 */
package com.example.lenovo.weiyi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.PerMessM;
import com.com.selnolin.demon.TouXiangM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.utils.Utils;
import com.com.selnolin.view.CircleImageView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PersonalDataActivity extends BaseActivity {
	// 使用照相机拍照获取图片
	protected static final int TAKE_PICTURE = 1;
    // 使用相册中的图片
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * The three request codes must stay distinct, because onActivityResult tells the camera,
     * gallery and crop results apart by these values alone.
     */
    private static final int CROP_SMALL_PICTURE = 2;

    /**
     * Holds the camera's output file while the camera runs, then the image being cropped. Being
     * static, it belongs to the class rather than to one activity instance. setImageToView hands
     * it to Utils.toRoundBitmap.
     */
    protected static Uri tempUri;
    private Intent intent;


    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.tv_lay_next)
    TextView tvLayNext;
    @BindView(R.id.ll_my_touxiang)
    LinearLayout llMyTouxiang;
    @BindView(R.id.ll_my_name)
    LinearLayout llMyName;
    @BindView(R.id.ll_my_email)
    LinearLayout llMyEmail;
    @BindView(R.id.ll_my_height)
    LinearLayout llMyHeight;
    @BindView(R.id.ll_my_weight)
    LinearLayout llMyWeight;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex_content)
    LinearLayout llSexContent;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_my_danwei)
    TextView tvMyDanwei;
    @BindView(R.id.tv_my_fbm)
    TextView tvMyFbm;
    @BindView(R.id.tv_my_tbm)
    TextView tvMyTbm;
    @BindView(R.id.tv_my_sbmi)
    TextView tvMySbmi;
    @BindView(R.id.tv_my_email)
    TextView tvMyEmail;
    @BindView(R.id.tv_my_age)
    TextView tvMyAge;
    @BindView(R.id.tv_my_qcard)
    TextView tvMyQcard;
    @BindView(R.id.tv_my_height)
    TextView tvMyHeight;
    @BindView(R.id.tv_my_weight)
    TextView tvMyWeight;
    /**
     * Last profile reply from getData; it stays null until that reply arrives.
     */
    private PerMessM model;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_fbm)
    LinearLayout llFbm;
    @BindView(R.id.ll_danwei)
    LinearLayout llDanwei;
    @BindView(R.id.ll_sbm)
    LinearLayout llSbm;
    @BindView(R.id.ll_tbm)
    LinearLayout llTbm;
    @BindView(R.id.ll_my_age)
    LinearLayout llMyAge;
    @BindView(R.id.tv_view)
    TextView tvView;
    /**
     * Sex chosen in the popup: 1 for male, 0 for female, matching how getData reads the server
     * value. getChangeData sends it, and its callback reads it back to redraw the row.
     */
    private int sex;
    /**
     * Rows of the sex popup, looked up again each time the popup is shown.
     */
    private LinearLayout ll_boy;
    private LinearLayout ll_girl;
    private LinearLayout ll_cancel_pop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personaldata);
        ButterKnife.bind(this);
        // The camera is asked for first and storage once that answer is in: a second request
        // made while the first is open would be refused at once.
        AddActivity(this);
        ChangLayTitle("个人资料");
        checkStoragePermission();
        getData();
    }

    /**
     * Posts for the profile with the token stored under "uid" and fills each row from the object
     * in the reply.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(PersonalDataActivity.this, "uid"));
        CallServer.getRequestInstance().add(PersonalDataActivity.this, 0, mRequest,
                new CustomHttpListener(PersonalDataActivity.this, true, PerMessM.class) {
                    @Override
                    public void doWork(Object o, boolean isGson) {
                        model = (PerMessM) o;
                        // The avatar path from the server is relative, so the image base address
                        // is put in front of it.
                        ImgDataUtil.loadPerImage(PersonalDataActivity.this, HttpIP.Base_IpIMage + model.getObject().getUserhead(), ivTouxiang);
                        tvName.setText(model.getObject().getUserName());

                        llSexContent.setVisibility(View.VISIBLE);
                        // A sex value of 1 shows male; any other value, 0 included, shows female.
                        if (model.getObject().getSex() == 1) {
                            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy));
                            tvSex.setText("男");
                        } else {
                            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl));
                            tvSex.setText("女");
                        }
                        tvMyDanwei.setText(model.getObject().getCompName());
                        tvMyEmail.setText(model.getObject().getEmail());
                        tvMyFbm.setText(model.getObject().getDeptName());
                        // Appending "" turns the numeric age into text. Height and weight get a
                        // unit suffix, which the click handler strips again.
                        tvMyAge.setText(model.getObject().getAge() + "");
                        tvMyQcard.setText(model.getObject().getCardNo());
                        tvMyHeight.setText(model.getObject().getStature() + "cm");
                        tvMyWeight.setText(model.getObject().getWeight() + "kg");
                        // The phone number is shown masked by setphone.
                        tvPhone.setText(setphone(model.getObject().getMobile()));
                        // An isCompany value of 0 hides the unit and department rows, so their
                        // edit screens cannot be opened; any other value shows them.
                        if (model.getObject().getIsCompany() == 0) {
                            llFbm.setVisibility(View.GONE);
                            llDanwei.setVisibility(View.GONE);
                        } else {
                            llFbm.setVisibility(View.VISIBLE);
                            llDanwei.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                    }
                }, true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values that the edit screens saved in preferences replace the shown text here, but only
        // when non-empty; an empty or missing key leaves the row as it is. Height and weight get
        // their units added back.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "user_name"))) {
            tvName.setText(PreferencesUtils.getString(PersonalDataActivity.this, "user_name"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "danwei"))) {
            tvMyDanwei.setText(PreferencesUtils.getString(PersonalDataActivity.this, "danwei"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "bumen"))) {
            tvMyFbm.setText(PreferencesUtils.getString(PersonalDataActivity.this, "bumen"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "email"))) {
            tvMyEmail.setText(PreferencesUtils.getString(PersonalDataActivity.this, "email"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "age"))) {
            tvMyAge.setText(PreferencesUtils.getString(PersonalDataActivity.this, "age"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "qcard"))) {
            tvMyQcard.setText(PreferencesUtils.getString(PersonalDataActivity.this, "qcard"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "stature"))) {
            tvMyHeight.setText(PreferencesUtils.getString(PersonalDataActivity.this, "stature") + "cm");
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(PersonalDataActivity.this, "weight"))) {
            tvMyWeight.setText(PreferencesUtils.getString(PersonalDataActivity.this, "weight") + "kg");
        }
    }

    /**
     * One handler for every bound row.
     */
    @OnClick({R.id.ll_my_phone, R.id.ll_fbm, R.id.ll_danwei, R.id.ll_my_touxiang, R.id.ll_my_name, R.id.imv_lay_back, R.id.ll_my_email, R.id.ll_my_sex, R.id.ll_my_age, R.id.ll_my_height, R.id.ll_my_weight, R.id.ll_my_qcard})
    @Override
    public void onClick(View view) {
        // Each edit screen gets the row's current text under its own extra key, such as "age",
        // "bm" or "dw"; the phone row passes nothing.
        switch (view.getId()) {
            case R.id.imv_lay_back:
                // the binding's listener replaces the title bar's doClick, so hand it on
                doClick(view);
                break;
            case R.id.ll_my_touxiang:
                ActionSheetDialog();
                break;
            case R.id.ll_my_sex:
                ShowPopSelectSex();
                break;
            case R.id.ll_my_age:
                Intent in1 = new Intent(PersonalDataActivity.this, ChangeAgeActivity.class);
                in1.putExtra("age", tvMyAge.getText().toString());
                startActivity(in1);
                break;
            case R.id.ll_my_name:
                Intent in = new Intent(PersonalDataActivity.this, ChangeNameActivity.class);
                in.putExtra("name", tvName.getText().toString());
                startActivity(in);
                break;
            case R.id.ll_my_phone:
                Intent in0 = new Intent(PersonalDataActivity.this, ChangePhonePswActivity.class);
                startActivity(in0);
                break;
            //部门
            case R.id.ll_fbm:
                Intent in3 = new Intent(PersonalDataActivity.this, ChangeBMActivity.class);
                in3.putExtra("bm", tvMyFbm.getText().toString());
                startActivity(in3);
                break;
            //单位
            case R.id.ll_danwei:
                Intent in4 = new Intent(PersonalDataActivity.this, ChangeDanWeiActivity.class);
                in4.putExtra("dw", tvMyDanwei.getText().toString());
                startActivity(in4);
                break;
            case R.id.ll_my_email:
                Intent in2 = new Intent(PersonalDataActivity.this, ChangeEmailActivity.class);
                in2.putExtra("email", tvMyEmail.getText().toString());
                startActivity(in2);
                break;
            case R.id.ll_my_qcard:
                Intent in7 = new Intent(PersonalDataActivity.this, ChangeQCardActivity.class);
                in7.putExtra("qcard", tvMyQcard.getText().toString());
                startActivity(in7);
                break;
            case R.id.ll_my_height:
                Intent in5 = new Intent(PersonalDataActivity.this, ChangeHeightActivity.class);
                // Height and weight are passed as shown, without their units.
                in5.putExtra("hight", tvMyHeight.getText().toString().replace("cm", ""));
                startActivity(in5);
                break;
            case R.id.ll_my_weight:
                Intent in6 = new Intent(PersonalDataActivity.this, ChangeWeightActivity.class);
                // For example, "65kg" is sent as "65" under the key "tz".
                in6.putExtra("tz", tvMyWeight.getText().toString().replace("kg", ""));
                startActivity(in6);
                break;
        }
    }

    /**
     * Shows a full-screen popup centred on tvView. Choosing a row sets sex, sends it with
     * getChangeData and closes the popup; cancel only closes it. The sex label is not changed here
     * but in the request's success callback.
     */
    private void ShowPopSelectSex() {
        View v = LayoutInflater.from(this).inflate(R.layout.sex_selector_pop_layout, null);
        ll_girl = (LinearLayout) v.findViewById(R.id.ll_girl);
        ll_boy = (LinearLayout) v.findViewById(R.id.ll_boy);
        ll_cancel_pop = (LinearLayout) v.findViewById(R.id.ll_cancel_pop);
        PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set along with outside-touchable and focusable, so a touch
        // outside the content or the back key dismisses the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(tvView, Gravity.CENTER, 0, 0);
        ll_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 0;
                getChangeData();
                pop.dismiss();
            }
        });
        ll_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 1;
                getChangeData();
                pop.dismiss();
            }
        });
        ll_cancel_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /**
     * 上传头像ActionSheetDialog
     */
    private void ActionSheetDialog() {
        // Item 0 takes a photo and item 1 picks from the gallery; the dialog is dismissed after
        // either choice.
        final String[] stringItems = {"拍照", "从图库选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16f)
                .itemTextColor(getResources().getColor(R.color.FirstGrayColor))
                .cancelText(getResources().getColor(R.color.SeconedGrayColor)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its full-size image to image.jpg in the external
                        // storage root. The result Intent is not read for this case, so tempUri is
                        // the only link to the file.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent,
                                TAKE_PICTURE);
                        break;
                    case 1:
                        // 激活系统图库，选择一张图片
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, CHOOSE_PICTURE);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果返回码为 RESULT_OK
        if (resultCode == RESULT_OK) {
            // Only reached on RESULT_OK, so a cancelled step ends the chain without a message.
            // Both gallery and camera go on to the crop screen, and the crop result is shown and
            // uploaded.
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // For the gallery, the chosen image's Uri comes back as the result Intent's
                    // data.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        // From here tempUri points at the image being cropped, which setImageToView later passes
        // to Utils.toRoundBitmap.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 设置允许裁剪
        intent.putExtra("aspectX", 1);  // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150); // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputY", 150);
        // The crop screen is asked for two outputs: the small bitmap in the result extras under
        // "data", which setImageToView reads, and the file crop.png, which uploadPic sends.
        intent.putExtra("return-data", true);
        Uri cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }


    /**
     * 显示并上传头像
     *
     * @param data
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        // Without extras, nothing is shown or uploaded.
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photo = Utils.toRoundBitmap(photo, tempUri); // 这个时候的图片已经被处理成圆形的了

            ivTouxiang.setImageBitmap(photo);

            //上传图片
            uploadPic(photo);
        }
    }

    /**
     * 图片上传
     */
    private void uploadPic(Bitmap bitmap) {
        // The part sent as "userhead" is crop.png in the external storage root, as written by the
        // crop screen. The reply's object is the new avatar path; it is shown with the base
        // address in front and saved under "url". The reply's msg is toasted in onFinally.
        mRequest = NoHttp.createStringRequest(HttpIP.TouXiang, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(PersonalDataActivity.this, "uid"));
        mRequest.add("userhead", new FileBinary(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png")));
        CallServer.getRequestInstance().add(PersonalDataActivity.this, 0, mRequest, new CustomHttpListener(PersonalDataActivity.this, true, TouXiangM.class) {
            @Override
            public void doWork(Object o, boolean isGson) {
                TouXiangM changeHeadM = (TouXiangM) o;
                ImgDataUtil.loadImage(PersonalDataActivity.this, HttpIP.Base_IpIMage + changeHeadM.getObject(), ivTouxiang);
                PreferencesUtils.putString(PersonalDataActivity.this, "url", changeHeadM.getObject());
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                CommonUtil.showToask(PersonalDataActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }

    //运行时权限方法
    private void checkStoragePermission() {
        //判断当前系统的版本
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Below API 23 nothing is asked. If the camera is already granted, the storage check runs
        // at once; otherwise it runs from onRequestPermissionsResult after the camera answer.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            //检查权限
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            // 未授权时请求权限
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Both branches send the same camera request with code 0; the rationale branch
                // only shows a short toast first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);


                }
            } else {
                checkReadPermission();
            }

        }
    }

    private void checkReadPermission() {
        //判断当前系统的版本
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            //检查权限
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // 未授权时请求权限
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // When no rationale is due, write permission is requested together with read. Code
                // 1 marks the storage request in either branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 answers the camera request, which then asks for storage (code 1). Only the first
        // permission in the result is checked, so a denied second permission shows no message.
        switch (requestCode) {
            case 0:
                // After the camera answer, the storage check runs whatever that answer was.
                // Control then falls through into case 1, so the first entry of the camera result
                // decides whether the denial toast shows.
                checkReadPermission();
            case 1: {
                // An empty result array, which the platform gives when a request is interrupted,
                // counts as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
            }

        }
    }


    /**
     * Posts only the sex field with the "uid" token. The row is redrawn from the sex field in
     * doWork.
     */
    private void getChangeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(PersonalDataActivity.this, "uid"));
        mRequest.add("sex", sex);
        CallServer.getRequestInstance().add(PersonalDataActivity.this, 0, mRequest,
                new CustomHttpListener(PersonalDataActivity.this, true, CommonM.class) {
                    @Override
                    public void doWork(Object o, boolean isGson) {
                        // A sex value of 1 draws male and anything else female, the same rule
                        // getData uses.
                        if (sex != 1) {
                            llSexContent.setVisibility(View.VISIBLE);
                            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl));
                            tvSex.setText("女");
                        } else {
                            llSexContent.setVisibility(View.VISIBLE);
                            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy));
                            tvSex.setText("男");
                        }


                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                        // A msgcode other than "100" has its msg toasted. getString throws
                        // JSONException if either key is absent.
                        if (!"100".equals(jsonObject.getString("msgcode"))) {
                            CommonUtil.showToask(PersonalDataActivity.this, jsonObject.getString("msg"));
                        }
                    }
                }, true, true);
    }

    //隐藏手机号第4到第7位
    public String setphone(String phone_str) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(phone_str)) {
            // Null, empty, or strings of 6 characters or fewer give an empty result rather than
            // the input. Otherwise indices 3 to 6 become stars; for example, "13812345678" gives
            // "138****5678".
            if (phone_str.length() > 6) {
                for (int i = 0; i < phone_str.length(); i++) {
                    char c = phone_str.charAt(i);
                    if (i >= 3 && i <= 6) {
                        stringBuilder.append('*');
                    } else {

                        stringBuilder.append(c);

                    }
                }
            }
        }

        return stringBuilder.toString();

    }
}
