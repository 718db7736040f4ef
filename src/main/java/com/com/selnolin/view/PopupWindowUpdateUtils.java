/*
 * Builds the two app-update dialogs through one lazily created instance that holds no state. Each
 * dialog is shown at once and reports the user's choice through PopupYearWindowCallBack.
 */
package com.com.selnolin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 版本更新提示框
 */
public class PopupWindowUpdateUtils {

    /**
     * doWork: the user chose to update; doBack: the user cancelled.
     */
    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();
    }

    private static PopupWindowUpdateUtils instance;

    private PopupWindowUpdateUtils() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static PopupWindowUpdateUtils getInstance() {
        if (instance == null) {
            instance = new PopupWindowUpdateUtils();
        }
        return instance;
    }

    /**
     * 强制更新: shows the new version's title and content with only an update button; the dialog
     * cannot be cancelled with back or a touch outside.
     */
    public void getSmartUpdateDialog(Context context, String content, String title,
                                     final PopupYearWindowCallBack callBack) {
        // Only doWork can be called from this dialog, and the dialog closes after the button is
        // pressed.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // callBack must be non-null by the time the button is pressed.
                        callBack.doWork();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 普通更新: asks whether to update, with update and cancel buttons.
     */
    public void getUpdateDialog(Context context, final PopupYearWindowCallBack callBack) {
        // Back cancels this dialog, which reaches doBack through the cancel listener; the cancel
        // button calls doBack directly and only dismisses, so each way out runs one callback.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("检测到新版本，是否更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callBack.doWork();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callBack.doBack();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        callBack.doBack();
                    }
                })
                .create();
        dialog.show();
    }
}
