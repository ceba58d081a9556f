package com.ixtetix.haohuaqian;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

/**
 * Subclasses supply the layout, then find their views, set their listeners and load their data,
 * in that order, through initView, initListener and initData.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // initListener and initData may use the views initView found, so keep this order.
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayout();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public void showToast(String str) {
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//自定义相对位置
        toast.show();
    }
}
