/*
 * Shows the activity_cha_kan layout, then sets the 评分说明 title and calls LayBack, both after
 * setContentView.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;

/*
 * 评分说明：报告详情里评分一栏的“查看”
 */
public class ChaKanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_kan);
        ChangLayTitle("评分说明");
        LayBack();
    }
}
