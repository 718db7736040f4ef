/*
 * Handles the string responses of a request as JSON and branches on "msgcode". On "100" the body
 * is mapped to dataM through JsonUtil and passed to doWork, but only when isGson is set and the
 * mapping is non-null. On "102" the saved login preferences are cleared, the activities tracked by
 * BaseActivity are closed and LoginActivity is started. Other codes do nothing. onFinally then
 * runs in every case with the parsed object. Subclasses supply doWork and may override onFinally.
 * Failures are only logged.
 */
package nohttp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.com.selnolin.utils.JsonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.example.lenovo.weiyi.BaseActivity;
import com.example.lenovo.weiyi.LoginActivity;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装回调接口类
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {

    private Context context;
    private boolean isGson;
    /**
     * Target class for JSON mapping; null disables the doWork call.
     */
    private Class<?> dataM;
    /**
     * Kept in a field between calls, so when parsing fails, onFinally receives the object from the
     * previous response, or null on the first.
     */
    private JSONObject object;

    public CustomHttpListener(Context context, boolean isGson, Class<?> dataM) {
        this.context = context;
        this.isGson = isGson;
        this.dataM = dataM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSucceed(int what, Response<String> response) {
        Log.i("onSucceed", "请求成功：\n" + response.get());
        try {
            object = new JSONObject(response.get());

            if ("100".equals(object.getString("msgcode"))) {

                // jsonToBean runs twice here, once for the null check and once for the value
                // passed on.
                if (isGson && dataM != null
                        && JsonUtil.jsonToBean(response.get(), dataM) != null) {
                    doWork((T) JsonUtil.jsonToBean(response.get(), dataM), true);
                    Log.i("isGo", "true");
                }
            } else if ("102".equals(object.getString("msgcode"))) {

                // Any exception while clearing data or switching activities is discarded, so the
                // finally block still reaches onFinally.
                try {

                    setcleardata();
                    BaseActivity.clearActivity();
                    BaseActivity.clearMainActivity();
                    Intent in = new Intent(context, LoginActivity.class);
                    context.startActivity(in);
                } catch (Exception e) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after both codes, after any other code and after a parse failure; exceptions
            // thrown by onFinally are caught and logged.
            try {
                onFinally(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

//     数据成功，处理完业务数据后的回调
    public void onFinally(JSONObject object) throws JSONException {
    }

    /**
     * 数据缓存和网路都失败
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
        Log.i("onFailed", "请求失败：\n" + e.getMessage());
    }

    /**
     * The isGson argument is always true when called from onSucceed.
     */
    public abstract void doWork(T object, boolean isGson);


    /**
     * Overwrites each saved user key with an empty string and sets "Login" to 0 instead of
     * removing the keys.
     */
    public void setcleardata() {
        PreferencesUtils.putString(context, "user_name", "");
        PreferencesUtils.putString(context, "psw", "");
        PreferencesUtils.putString(context, "enable", "");
        PreferencesUtils.putString(context, "salt", "");
        PreferencesUtils.putString(context, "danwei", "");
        PreferencesUtils.putString(context, "bumen", "");
        PreferencesUtils.putString(context, "email", "");
        PreferencesUtils.putString(context, "statues", "");
        PreferencesUtils.putString(context, "url", "");
        PreferencesUtils.putString(context, "uid", "");
        PreferencesUtils.putString(context, "age", "");
        PreferencesUtils.putString(context, "statues", "");
        PreferencesUtils.putString(context, "IsQD", "");
        PreferencesUtils.putString(context, "qcard", "");
        PreferencesUtils.putInt(context, "Login",0);

    }

}
