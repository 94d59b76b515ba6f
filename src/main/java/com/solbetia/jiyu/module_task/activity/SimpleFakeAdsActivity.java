/*
 * Shows a vertical list of images from a JSON array passed in the "data" extra, counts down from
 * 30 on screen, and then asks the server for a red packet. A runnable and a Handler alternate: the
 * runnable decrements countDownTime and sends a message, and the handler either reposts the
 * runnable after 1100 ms or, at zero, hides the counter, shows a loading dialog and calls
 * requestGetRedpacket. With 30 steps of 1100 ms each, the request starts about 33 seconds after
 * initView. The isFinished flag, set on back press and destroy, stops both further ticks and the
 * request.
 */
package com.solbetia.jiyu.module_task.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.LargePictureAdapter;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.activity.BindBankcardActivity;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.GetTwoYuanRedpacketDialog;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹窗广告：一元红包之类的广告页面。
 */

public class SimpleFakeAdsActivity extends BaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    private List<String> imageUrls;
    private String imageUrl;

    private LargePictureAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
  private LoadingDialog dialog;


  /* 倒计时显示 */
  private int countDownTime = 30;//倒计时时间，秒
  /**
   * The handler never reads msg.what, so this value only labels the message.
   */
  private final int FLAG_COUNT_DOWN_NEXT = 1;//继续
    /**
     * Created during construction on the main thread, so the handler and its runnable share that
     * thread's looper and never run at the same time.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(countDownTime>0){
              handler.postDelayed(runnable,1100);
            }else{
              tvCountDown.setVisibility(View.GONE);
              handler.removeCallbacks(runnable);

              // A message already queued before back press is still handled, so this check
              // prevents a request after the user has left.
              if(isFinished){
                return;
              }
              // 显示领取中的对话框，并发出领取红包的请求。
              dialog = new LoadingDialog(SimpleFakeAdsActivity.this, "领取中 ...");
              dialog.show();
              requestGetRedpacket();//请求奖励
            }
        }

    };
    private Runnable runnable = new Runnable() {
        public void run() {
            // Guards against a tick that was already running when the page was closed.
            if(isFinished){
                return;
            }
            countDownTime--;
            tvCountDown.setText(String.valueOf(countDownTime));
            handler.sendEmptyMessage(FLAG_COUNT_DOWN_NEXT);//继续倒计时
        }
    };
  //是否完成了。结束了。
  private boolean isFinished=false;


  /**
   * Confirming opens BindBankcardActivity with isJustBind set to false. Both confirming and
   * cancelling finish this page.
   */
  private void showGetOneYuanRedpacketDialog() {
    GetTwoYuanRedpacketDialog dialog = new GetTwoYuanRedpacketDialog(this, new DialogSimpleInterface<String>() {
      @Override
      public void onActionDone(String obj) {
        Intent intent = new Intent(SimpleFakeAdsActivity.this, BindBankcardActivity.class);
        intent.putExtra("isJustBind",false);
        startActivity(intent);
        // 绑定银行卡页面
        finish();
      }

      @Override
      public void onActionCanceled(String obj) {
        finish();
      }
    });
    dialog.show();
  }

  private void requestGetRedpacket() {
    // With no stored user token, no request is sent and neither callback runs.
    if(TextUtils.isEmpty(AppSPUtils.userToken())) {
      return;
    }

    Map<String, Object> map = new HashMap<>();
    map.put("token", AppSPUtils.userToken());

    // Posts the token to api/user/redBag through the signed-request helper.
    APIUtils.postWithSignature("api/user/redBag", map, new APICallback<String>() {
      @Override
      public void onSuccess(String object) {
        // dialog is the loading dialog created by the handler when the countdown reaches zero.
        if(dialog!=null) {
          dialog.dismiss();
        }
        if(APIResultDataParseUtils.isSuccess(object)){// 红包领取成功
          ToastUtils.showLong("红包已到账");
          // 通知各页面红包已领取
          EventBusHelper eb = new EventBusHelper();
          eb.setEventName("change_user_nickname");
          eb.setResultCode(EventBusHelper.ResultType.SUCCESSS);
          EventBus.getDefault().post(eb);

          eb = new EventBusHelper();
          eb.setEventName("two_yuan_red_packet_get_success");
          eb.setResultCode(EventBusHelper.ResultType.SUCCESSS);
          EventBus.getDefault().post(eb);

          eb = new EventBusHelper();
          eb.setEventName("new_user_two_yuan_red_packet_get_successful");
          eb.setResultCode(EventBusHelper.ResultType.SUCCESSS);
          EventBus.getDefault().post(eb);

          // 弹出去绑定银行卡的对话框。
          showGetOneYuanRedpacketDialog();
        }else{// 红包领取失败。
          // Failure hands a message back to the caller under "result" with RESULT_CANCELED, with
          // the server's message appended.
          Intent intent = new Intent();
          intent.putExtra("result","本次红包领取失败！。"+ APIResultDataParseUtils.getMessage(object));
          setResult(RESULT_CANCELED,intent);
          SimpleFakeAdsActivity.this.finish();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        if(dialog!=null) {
          dialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("result","红包领取不成功，请关闭页面重新进入");
        setResult(RESULT_CANCELED,intent);
        SimpleFakeAdsActivity.this.finish();
        // The base error handling runs only after the page has already been closed.
        super.onError(ex, isOnCallback);
      }
    });
  }

  @Override
  protected void initView() {
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

    // 数据
    imageUrl = getIntent().getStringExtra("data");
    if(StringUtils.isEmpty(imageUrl)){
      ToastUtils.showShort("点击的任务链接地址不存在或者错误，无法加载。请您更换一个重试");
      finish();
      return;
    }
    // Both an empty list and a null parse result close the page with the same message as a missing
    // extra.
    imageUrls = JSONArray.parseArray(imageUrl, String.class);
    if(imageUrls == null || imageUrls.size() == 0) {
      ToastUtils.showShort("点击的任务链接地址不存在或者错误，无法加载。请您更换一个重试");
      finish();
      return;
    }

    adapter = new LargePictureAdapter(imageUrls);
    // A span count of 1 makes the staggered grid a single vertical column.
    layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    rvData.setLayoutManager(layoutManager);
    rvData.setAdapter(adapter);
    // After 2 seconds the list scrolls back to the top and redraws. Any exception from this is
    // only logged.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          layoutManager.scrollToPosition(0);
          adapter.notifyDataSetChanged();
        } catch (Exception e){
          Log.d(TAG, "run: " + e.getMessage());
        }
      }
    }, 2000l);

    // The first tick runs after 1100 ms and brings the counter from 30 to 29.
    handler.postDelayed(runnable, 1100);
  }

  @Override
  public void onBackPressed() {
    // 退出
    isFinished=true;
    // Only the runnable is removed here. A queued message is stopped by the isFinished check in
    // the handler.
    handler.removeCallbacks(runnable);

    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    isFinished=true;
    // Passing null clears every pending runnable and message, so no tick or request fires after
    // destruction.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
        return R.layout.activity_simple_fake_ads;
    }
}
