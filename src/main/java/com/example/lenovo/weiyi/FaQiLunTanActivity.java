/*
 * Lets the user post a forum topic with a title and a body. A tap on bt_fqlt_sure checks that
 * neither field is empty, then getData posts both fields with the stored token. On success it sets
 * Params.fqlt to 1 and closes the screen, and onFinally shows the server's "msg" text as a toast.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class FaQiLunTanActivity extends BaseActivity {

  @BindView(R.id.ed_falt_title)
  EditText edFaltTitle;
  @BindView(R.id.ed_fqlt_content)
  EditText edFqltContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fa_qi_lun_tan);
    ButterKnife.bind(FaQiLunTanActivity.this);
    ChangLayTitle("发起论坛");
    LayBack();
  }

  /**
   * Only the bt_fqlt_sure ID is handled; clicks from any other view fall through the switch and do
   * nothing.
   */
  @Override
  public void doClick(View v) {
    switch (v.getId()) {
      case R.id.bt_fqlt_sure:
        // The title is checked before the content, so only one toast shows at a time. isEmpty only
        // rejects zero length, so text made only of spaces passes.
        if(TextUtils.isEmpty(edFaltTitle.getText().toString())){
          CommonUtil.showToask(this,"请输入标题！");
        }else if(TextUtils.isEmpty(edFqltContent.getText().toString())){
          CommonUtil.showToask(this,"请输入内容！");
        }else {
          getData();
        }
        break;
    }
  }

  private void getData() {
    Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FaBuLunTan, Const.POST);
    mRequest.addHeader("token", PreferencesUtils.getString(FaQiLunTanActivity.this, "uid"));
    // Both values are read again from the fields at send time, after the checks in doClick passed.
    mRequest.add("content",edFqltContent.getText().toString());
    mRequest.add("title",edFaltTitle.getText().toString());
    CallServer.getRequestInstance().add(FaQiLunTanActivity.this, 0, mRequest, new CustomHttpListener(FaQiLunTanActivity.this, true, CommonM.class) {
      @Override
      public void doWork(Object data, boolean isGson) {
        // The flag is set before finish(), so it is already 1 when this screen closes.
        Params.fqlt = 1;
        finish();
      }

      @Override
      public void onFinally(JSONObject obj) throws JSONException {
        super.onFinally(obj);
          // org.json's getString throws JSONException if the response has no "msg" key.
          CommonUtil.showToask(FaQiLunTanActivity.this,obj.getString("msg"));
      }
    }, true, true);
  }
}
