/*
 * Shows a step count and progress bar that advance on a fixed timer. initView sets the bar's range
 * and starting value. initTimer then posts a runnable through wHandler that adds 10 steps every 3
 * seconds and reposts itself. The runnable and the bar share nowStep and maxStep, and onDestroy
 * removes the pending runnable. Of the three target buttons, only the third does anything: it
 * opens StepLoginActivity.
 */
package com.solbetia.jiyu.vestbag.step;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.utils.WHandler;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * 计步的Fragment主页面的Fragment
 * @ClassName:      StepHomeFragment
 */
public class StepHomeFragment extends BaseFragment {


    @BindView(R.id.fmstephome_qmui_pb)
    QMUIProgressBar fmstephomeQmuiPb;
    @BindView(R.id.fmstephome_stepnum_tv)
    TextView fmstephomeStepnumTv;
    @BindView(R.id.fmstephome_mileage_tv)
    TextView fmstephomeMileageTv;
    @BindView(R.id.fmstephome_fat_tv)
    TextView fmstephomeFatTv;
    @BindView(R.id.fmstephome_calorie_tv)
    TextView fmstephomeCalorieTv;
    @BindView(R.id.fmstephome_target1_iv)
    ImageView fmstephomeTarget1Iv;
    @BindView(R.id.fmstephome_target1_title_tv)
    TextView fmstephomeTarget1TitleTv;
    @BindView(R.id.fmstephome_target1_hint_tv)
    TextView fmstephomeTarget1HintTv;
    @BindView(R.id.fmstephome_target1_btn)
    Button fmstephomeTarget1Btn;
    @BindView(R.id.fmstephome_target2_iv)
    ImageView fmstephomeTarget2Iv;
    @BindView(R.id.fmstephome_target2_title_tv)
    TextView fmstephomeTarget2TitleTv;
    @BindView(R.id.fmstephome_target2_hint_tv)
    TextView fmstephomeTarget2HintTv;
    @BindView(R.id.fmstephome_target2_btn)
    Button fmstephomeTarget2Btn;
    @BindView(R.id.fmstephome_target3_iv)
    ImageView fmstephomeTarget3Iv;
    @BindView(R.id.fmstephome_target3_title_tv)
    TextView fmstephomeTarget3TitleTv;
    @BindView(R.id.fmstephome_target3_hint_tv)
    TextView fmstephomeTarget3HintTv;
    @BindView(R.id.fmstephome_target3_btn)
    Button fmstephomeTarget3Btn;

    /**
     * Upper bound of both the bar and the count. At 10 steps per 3-second tick it takes 10,000
     * ticks, about 8.3 hours, to get there.
     */
    private int maxStep = 100000;
    private int nowStep = 0;

    private WHandler wHandler;
    private Runnable runnable;

    @Override
    protected void initView(View view) {

        //设置最大值
        fmstephomeQmuiPb.setMaxValue(maxStep);
        //当前进度
        fmstephomeQmuiPb.setProgress(nowStep);

        //开始计时
        initTimer();
    }


    @OnClick({R.id.fmstephome_target1_btn, R.id.fmstephome_target2_btn, R.id.fmstephome_target3_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fmstephome_target1_btn:
                break;
            case R.id.fmstephome_target2_btn:
                break;
            case R.id.fmstephome_target3_btn:
                jumpToPage(StepLoginActivity.class);
                break;
        }
    }

    /**
     * 初始化定时器
     */
    private void initTimer() {
        //每3秒进度条自增10
        wHandler = new WHandler(getActivity());
        runnable = new Runnable() {
            @Override
            public void run() {

                // The check runs before the increment, so the runnable keeps rescheduling until
                // nowStep is above maxStep and then stops posting. For example, after 3 ticks (9
                // s) nowStep is 30 and the label reads "30步".
                if (nowStep <= maxStep) {
                    nowStep = nowStep + 10;
                    fmstephomeStepnumTv.setText(nowStep + "步");
                    fmstephomeQmuiPb.setProgress(nowStep);
                    // Reposting this same runnable, rather than a new one, lets
                    // removeCallbacks(runnable) in onDestroy cancel the whole chain.
                    wHandler.postDelayed(this, 3000);
                }
            }
        };
        wHandler.postDelayed(runnable, 3000);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a pending tick would still run after destruction and update the views of a
        // destroyed fragment.
        wHandler.removeCallbacks(runnable);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_home;
    }


}
