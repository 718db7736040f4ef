/*
 * Lets the user ask a question of a chosen recipient. Tapping li_choose_name fetches the name
 * list, fills two parallel lists and opens a wheel picker in a popup. Picking a name writes it to
 * tvHfName and the matching id to name_id, and cancel clears both. bt_fq_sure checks that a name
 * and a question are present, then getData posts receiverId and title. On success it sets
 * Params.fqzu to 1 and closes the screen.
 */
package com.example.lenovo.weiyi;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.NameListM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import loopview.LoopView;
import loopview.OnItemSelectedListener;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class FaQiZiXunActivity extends BaseActivity {

  @BindView(R.id.tv_hf_name)
  TextView tvHfName;
  @BindView(R.id.view_line_a)
  View viewLineA;
  @BindView(R.id.ed_fqzx)
  EditText edFqzx;

  /**
   * Parallel to Temp_Name: entry i is the user name of Temp_Name entry i, so a picker index
   * selects both the shown name and its id.
   */
  ArrayList<String> temp_listname = new ArrayList<>();
  ArrayList<NameListM.UserInfosBean> Temp_Name = new ArrayList<>();
  /**
   * Holds the id of the picked recipient, which is sent as receiverId; cancel sets it to an empty
   * string.
   */
  private String name_id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fa_qi_zi_xun);
    ButterKnife.bind(FaQiZiXunActivity.this);
    ChangLayTitle("发起咨询");
    LayBack();
    init();
  }

  public void init(){

  }

  private void getData() {
    Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FaBuZiXun, Const.POST);
    mRequest.addHeader("token", PreferencesUtils.getString(FaQiZiXunActivity.this, "uid"));
    mRequest.add("receiverId",name_id);
    mRequest.add("title",edFqzx.getText().toString());
    CallServer.getRequestInstance().add(FaQiZiXunActivity.this, 0, mRequest, new CustomHttpListener(FaQiZiXunActivity.this, true, CommonM.class) {
      @Override
      public void doWork(Object data, boolean isGson) {
        Params.fqzu = 1;
        finish();
      }

      @Override
      public void onFinally(JSONObject obj) throws JSONException {
        super.onFinally(obj);
        CommonUtil.showToask(FaQiZiXunActivity.this,obj.getString("msg"));
      }
    }, true, true);
  }

  private void getNameData() {
    Request<String> mRequest = NoHttp.createStringRequest(HttpIP.nameList, Const.POST);
    mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
    CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, NameListM.class) {
      @Override
      public void doWork(Object data, boolean isGson) {
        NameListM model = (NameListM) data;
        // Both lists are cleared before refilling, so repeated taps on li_choose_name do not stack
        // duplicate names.
        Temp_Name.clear();
        temp_listname.clear();
        Temp_Name.addAll(model.getUserInfos());

        for (int i = 0; i < Temp_Name.size(); i++) {
          temp_listname.add(Temp_Name.get(i).getUserName());
        }

        // The picker opens only when at least one name came back; an empty result opens nothing.
        if(temp_listname.size()>0){
          ShowSelectname();
        }
      }

      @Override
      public void onFinally(JSONObject obj) throws JSONException {
        super.onFinally(obj);
        // The server message is shown only when msgcode is the string "101"; any other code shows
        // no toast here.
        if("101".equals(obj.getString("msgcode"))){
          CommonUtil.showToask(FaQiZiXunActivity.this,obj.getString("msg"));
        }
      }
    }, true, true);
  }

  @Override
  public void doClick(View v) {
    switch (v.getId()) {
      case R.id.li_choose_name:
        getNameData();
        break;
      case R.id.bt_fq_sure:
         // Validation reads the displayed name, not name_id; the selection callback and cancel
         // always change both together, which keeps them in step.
         if(TextUtils.isEmpty(tvHfName.getText().toString())){
           CommonUtil.showToask(this,"请选择回复人！");
         }else if(TextUtils.isEmpty(edFqzx.getText().toString())){
           CommonUtil.showToask(this,"请输入您的问题！");
         }else {
           getData();
         }
        break;

    }
  }

  private void ShowSelectname() {
    View v = LayoutInflater.from(FaQiZiXunActivity.this).inflate(R.layout.pop_choose, null);
    final LoopView loopView = (LoopView) v.findViewById(R.id.loopView);
    final View view_opo = v.findViewById(R.id.view_opo);
    final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
    TextView tv_poap_title = (TextView) v.findViewById(R.id.tv_poap_title);
    tv_poap_title.setText("请选择回复人");
    // The popup fills the screen. It uses a background drawable together with outside-touch and
    // focus so that it takes touches and can close.
    final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    pop.setFocusable(true);
    pop.setBackgroundDrawable(new BitmapDrawable());
    pop.setOutsideTouchable(true);

    // On API 24 and above, the popup top is placed from window coordinates: if viewLineA's top is
    // at y=300 and it is 2 px tall, the popup starts at y=302. Older versions drop it below
    // viewLineA with showAsDropDown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      int[] location = new int[2];
      viewLineA.getLocationInWindow(location);

      pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLineA.getHeight());
    } else {
      pop.showAsDropDown(viewLineA);
    }

    loopView.setNotLoop();
    loopView.setListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        Log.d("debug", "Item " + index);
        // The index is used in both parallel lists, so the name and the id come from the same
        // position.
        tvHfName.setText(temp_listname.get(index));
        name_id = Temp_Name.get(index).getUserInfoId();
      }
    });

    loopView.setItems(temp_listname);
    loopView.setInitPosition(2);

    view_opo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping view_opo only closes the popup and keeps any name already picked.
        pop.dismiss();
      }
    });
    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pop.dismiss();
        // Cancel clears the name and the id, so the submit check asks for a recipient again.
        tvHfName.setText("");
        name_id = "";
      }
    });
  }
}
