/*
 * Gives BaseFragment layout id 0 and does nothing when its view is set up, so it holds no views or
 * state of its own.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;

import com.solbetia.jiyu.base.BaseFragment;

//非VIP用户显示
public class VIPIntroduceForNormalFragment extends BaseFragment {



    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initView(View baseView) {
        

    }

}
