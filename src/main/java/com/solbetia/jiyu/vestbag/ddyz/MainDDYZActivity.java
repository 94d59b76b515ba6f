/*
 * Hosts two tab fragments in one container and switches between them by hiding one and showing the
 * other. initView reuses fragments found by tag, as after recreation, and adds new ones only when
 * either tag is missing. It then selects the home tab. onClick maps the mine button to the mine
 * tab and any other click to home.
 */
package com.solbetia.jiyu.vestbag.ddyz;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.vestbag.ddyz.fragment.HomeFragment;
import com.solbetia.jiyu.vestbag.ddyz.fragment.MineFragment;

/**
 * 主页：底部“首页”（HomeFragment）与“我的”（MineFragment）两个页面
 */
public class MainDDYZActivity extends BaseActivity implements View.OnClickListener {
    private Fragment homeFragment;
    private Fragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_ddyz;
    }

    @Override
    protected void initView() {
        homeFragment = getSupportFragmentManager().findFragmentByTag("home");
        mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
        // The tags used in the add calls below let the lookups above find these same instances on
        // a later initView.
        if (homeFragment == null || mineFragment == null) {
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainddyz_content_fl, homeFragment, "home")
                    .add(R.id.mainddyz_content_fl, mineFragment, "mine")
                    .commit();
        }
        findViewById(R.id.mainddyz_home_tv).setOnClickListener(this);
        findViewById(R.id.mainddyz_mine_tv).setOnClickListener(this);
        showFragment(false);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the mine button, which here means the home button, selects home.
        showFragment(view.getId() == R.id.mainddyz_mine_tv);
    }

    /**
     * hide and show keep both fragments attached, so each keeps its views across switches. The tab
     * buttons' selected state mirrors which fragment is shown.
     */
    private void showFragment(boolean mine) {
        getSupportFragmentManager().beginTransaction()
                .hide(mine ? homeFragment : mineFragment)
                .show(mine ? mineFragment : homeFragment)
                .commit();
        findViewById(R.id.mainddyz_home_tv).setSelected(!mine);
        findViewById(R.id.mainddyz_mine_tv).setSelected(mine);
    }
}
