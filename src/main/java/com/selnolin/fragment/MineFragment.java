/*
 * Shows the user's profile page: avatar, nickname, points and a sign-in button, plus entries that
 * open other screens or a share panel. On creation the views are bound, storage permission is
 * requested if it is missing, and the sign-in icon starts unset. Each onResume reloads the avatar
 * and nickname from preferences and calls getPerData, which fetches points and sign-in state from
 * the server. The qd flag is set only by the network callbacks, and it decides whether a tap on
 * the sign-in icon posts a request through getData or just shows a toast. Both requests send the
 * stored uid as the token header.
 */
package com.selnolin.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.PerMessM;
import com.com.selnolin.demon.QianDaoM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CircleImageView;
import com.example.lenovo.weiyi.MineCollectionActivity;
import com.example.lenovo.weiyi.MyErWeiMaActivity;
import com.example.lenovo.weiyi.MyServiceActivity;
import com.example.lenovo.weiyi.PayServiceActivity;
import com.example.lenovo.weiyi.PersonalDataActivity;
import com.example.lenovo.weiyi.R;
import com.example.lenovo.weiyi.SettingActivity;
import com.example.lenovo.weiyi.XiaoFeiJiLuActivity;
import com.example.lenovo.weiyi.YiJianFanKuiActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MineFragment extends Fragment {

    private Request<String> mRequest;
    private View fview;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.tv_nicehng)
    TextView tvNicehng;
    @BindView(R.id.tv_per_jf)
    TextView tvPerJf;

    @BindView(R.id.iv_qiandao)
    ImageView ivQiandao;
    /**
     * Reused for each navigation tap; it holds only the most recent Intent.
     */
    private Intent intent;

    /**
     * Filled by ShowPopShare from the popup layout each time it runs.
     */
    private LinearLayout ll_share_qq, ll_share_qq_kongjian, ll_share_weixin, ll_share_pengyou_quan, ll_cancel, ll_cancel_pop;
    /**
     * Sign-in state: 0 means not signed in and 1 means signed in. It is set from the server reply
     * in getPerData and after a successful sign-in in getData.
     */
    int qd = 0;

    /**
     * Factory used in place of the constructor; it passes no arguments.
     */
    public static MineFragment instantiation() {
        return new MineFragment();
    }

    @BindView(R.id.tv_view)
    View tvView;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_xiaofei_jilu)
    LinearLayout llXiaofeiJilu;
    @BindView(R.id.ll_personal_date)
    LinearLayout llPersonalDate;
    @BindView(R.id.ll_my_erweima)
    LinearLayout llMyErweima;
    @BindView(R.id.ll_tuijian_share)
    LinearLayout llTuijianShare;
    @BindView(R.id.ll_goumai_fuwu)
    LinearLayout llGoumaiFuwu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent. ButterKnife must bind before init or any other
        // use of the @BindView fields, which are null until then.
        fview = inflater.inflate(R.layout.mine_fragment_layout, null);
        ButterKnife.bind(this, fview);
        // Checked on every view creation; the reply arrives in onRequestPermissionsResult.
        checkStoragePermission();
        init();
        return fview;
    }

    public void init() {
        // Starts with the not-signed-in icon; getPerData swaps it once the server reports the real
        // state.
        ivQiandao.setImageResource(R.drawable.self_qd);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar loads only when a url is stored, and its full address is HttpIP.Base_IpIMage
        // followed by that stored value. This runs on every resume, so the avatar, nickname and
        // points are re-read each time the fragment comes back into view.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),"url")))
            ImgDataUtil.loadYuanImage(getActivity(), HttpIP.Base_IpIMage + PreferencesUtils.getString(getActivity(), "url"), ivTouxiang);
        tvNicehng.setText(PreferencesUtils.getString(getActivity(), "user_name"));
        getPerData();
    }

    @OnClick({R.id.ll_yijian_fankui, R.id.ll_personal_date, R.id.ll_goumai_fuwu, R.id.ll_xiaofei_jilu,
            R.id.ll_my_service, R.id.ll_my_erweima, R.id.ll_my_collection, R.id.ll_tuijian_share, R.id.ll_set, R.id.iv_qiandao})
    public void onClick(View view) {
        // Each navigation case starts a screen and then sets the next_in/next_out transition. The
        // transition call must come right after startActivity to apply to that launch.
        switch (view.getId()) {
            case R.id.ll_yijian_fankui:
                intent = new Intent(getActivity(), YiJianFanKuiActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_personal_date:
                intent = new Intent(getActivity(), PersonalDataActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_goumai_fuwu:
                intent = new Intent(getActivity(), PayServiceActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_xiaofei_jilu:
                intent = new Intent(getActivity(), XiaoFeiJiLuActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_service:
                intent = new Intent(getActivity(), MyServiceActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_erweima:
                intent = new Intent(getActivity(), MyErWeiMaActivity.class);
                // Only this screen receives an extra: key per with the string value 1.
                intent.putExtra("per","1");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_collection:
                intent = new Intent(getActivity(), MineCollectionActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_tuijian_share:
                // Opens the Umeng share panel limited to QQ, Qzone, WeChat and WeChat Moments. It
                // shares a title, the share.rm link under HttpIP.Base_IpXX and the app logo, and
                // results go to umShareListener.
                new ShareAction(getActivity()).withTitle("欢迎使用未医")
                        .withTargetUrl(HttpIP.Base_IpXX + "share.rm?type=android")
                        .withMedia(new UMImage(getActivity(), R.drawable.logo))
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.ll_set:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.iv_qiandao:
                // qd changes only inside the response callbacks, not here, so this guard reflects
                // the last reply received.
                if (qd == 0) {
                    getData();
                } else {
                    CommonUtil.showToask(getActivity(), "您已签到！");
                }

                break;
        }


    }

    /**
     * Reports share outcomes: start, failure and cancel each show a toast, while a finished share
     * is only logged with its platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when present.
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a full-screen popup from share_pop_layout, centred on tvView; each of the three wired
     * items only dismisses it.
     */
    private void ShowPopShare() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.share_pop_layout, null);
        ll_share_qq = (LinearLayout) v.findViewById(R.id.ll_share_qq);
        ll_share_qq_kongjian = (LinearLayout) v.findViewById(R.id.ll_share_qq_kongjian);
        ll_share_weixin = (LinearLayout) v.findViewById(R.id.ll_share_weixin);
        ll_share_pengyou_quan = (LinearLayout) v.findViewById(R.id.ll_share_pengyou_quan);
        ll_cancel = (LinearLayout) v.findViewById(R.id.ll_cancel);
        ll_cancel_pop = (LinearLayout) v.findViewById(R.id.ll_cancel_pop);
        final PopupWindow pop = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // Being focusable, together with a background drawable and outside touch, lets taps
        // outside the content or the back key close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(tvView, Gravity.CENTER, 0, 0);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        ll_cancel_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which the Umeng share flow needs in order to
        // deliver its callbacks to umShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    private void getData() {

        // Posts to HttpIP.QD with the stored uid as the token. This local request shadows the
        // field of the same name.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.QD, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<QianDaoM>(getActivity(), true, QianDaoM.class) {
            @Override
            public void doWork(QianDaoM model, boolean isGson) {
                PreferencesUtils.putString(getActivity(), "IsQD", "true");
                ivQiandao.setImageResource(R.drawable.self_qd_pre);
                qd = 1;
                getPerData();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }
        }, true, true);
    }


    private void getPerData() {

        // Fetches profile data from HttpIP.PerMess. The reply's isSign value overwrites IsQD in
        // preferences, and its points fill tvPerJf.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<PerMessM>(getActivity(), true, PerMessM.class) {
            @Override
            public void doWork(PerMessM model, boolean isGson) {
                PreferencesUtils.putString(getActivity(), "IsQD", model.getObject().getIsSign());
                // Empty or null points show 0分; for example, points 35 shows 35分.
                if (!TextUtils.isEmpty(model.getObject().getPoints())) {
                    tvPerJf.setText(model.getObject().getPoints() + "分");
                } else {
                    tvPerJf.setText("0分");
                }
                // Only the exact string false counts as not signed in. A stored false sets qd to
                // 0, while true or any other stored value sets qd to 1 and shows the signed icon.
                if ("false".equals(PreferencesUtils.getString(getActivity(), "IsQD"))) {
                    ivQiandao.setImageResource(R.drawable.self_qd);
                    qd = 0;
                } else {
                    ivQiandao.setImageResource(R.drawable.self_qd_pre);
                    qd = 1;
                }
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }
        }, true, false);
    }

    /**
     * Request code for the storage request; onRequestPermissionsResult matches it to pick the
     * handler.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 0;

    private void checkStoragePermission() {
        // Runtime permissions exist only from Android 6.0 (M); below that nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                //如果应用之前请求过此权限但用户拒绝了请求, 此方法将返回 true
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), "没权限", Toast.LENGTH_SHORT).show();
                    // After an earlier denial, only read access is requested again, with a short
                    // toast first. Otherwise read and write are requested together.
                    requestPermissions(
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_EXTERNAL_STORAGE);
                } else {
                    //申请权限，字符串数组内是一个或多个要申请的权限，REQUEST_EXTERNAL_STORAGE是申请权限结果的返回参数，在onRequestPermissionsResult可以得知申请结果
                    requestPermissions(
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_EXTERNAL_STORAGE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled. A grant does nothing, while a denial or an
        // empty result array, which can come from a cancelled request, shows a long toast.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                //存储权限申请
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许该权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1

                } else {
                    //用户拒绝该权限，提示用户没有该权限
                    Toast.makeText(getActivity(), "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


}
