/*
 * Shows a four-column grid of game ads to a logged-in user and opens the chosen ad through the
 * XWADPage SDK. initView builds the adapter and grid, attaches the tap handler and requests the ad
 * list. The request is sent only when a user token is stored, and the items from an ok reply are
 * appended to the adapter. A tap sends a user without a token to SMS-code login; otherwise it
 * opens the tapped item's ad id for the stored user id. The list field is shared: the response
 * callback assigns it and the tap handler reads positions from it.
 */
package com.solbetia.jiyu.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.XianWanData;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.muser.LoginBySMSCodeActivity;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.adapter.XianWanAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XianWanGameActivity extends BaseActivity {
    @BindView(R.id.xianwangame_rv)
    RecyclerView xianwangameRv;
    private XianWanAdapter adapter;
    /**
     * Null until the first ok response assigns the returned items.
     */
    private List<XianWanData.XWBean.XWItem> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianwan_game;
    }

    @Override
    protected void initView() {
        initTitle("闲玩游戏");

        // The adapter is created while list is still unset, so the grid starts empty; rows arrive
        // only through addData in the response callback.
        adapter = new XianWanAdapter(R.layout.index_hot_item, list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        xianwangameRv.setLayoutManager(manager);
        xianwangameRv.setAdapter(adapter);

        getXianWanAdsData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The token is checked on each tap rather than once in initView.
                if (StringUtils.isEmpty(AppSPUtils.userToken())) {
                    jumpToPage(LoginBySMSCodeActivity.class);
                } else {
                    // The ad id is read from list at the tapped position, so list and the
                    // adapter's rows must stay in the same order; pageType 1 and an empty OAID are
                    // passed as they stand.
                    XWADPageConfig config = new XWADPageConfig.Builder(AppSPUtils.getUserId()).pageType(1).msaOAID("").advertID(list.get(position).getAdid()).build();
                    XWADPage.jumpToAD(config);
                }
            }
        });

    }

    private void getXianWanAdsData() {
        // Without a token nothing is requested and the grid stays empty.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei = "";
            // getDeviceId throws SecurityException when the phone-state permission is missing; the
            // error is logged and the request still goes out with an empty device id.
            try {
                @SuppressLint("MissingPermission") String deviceId = tm.getDeviceId();
                imei = deviceId;
            } catch (SecurityException e) {
                LogUtils.logE(e.toString());
            }

            // Request body: token, SDK level, empty OAID, device id, and fixed ptype and page
            // values, with page always "1".
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppSPUtils.userToken());
            map.put("androidosv", Build.VERSION.SDK_INT);//获取设备SDK版本
            map.put("msaoaid", "");
            map.put("deviceid", imei); //设备imei号
            map.put("ptype", "2");
            map.put("page", "1");
            APIUtils.postWithSignature("api/xianwamgame/ads_lists", map, new APICallback<String>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    LogUtils.logJson(response);
                    XianWanData data = ResultUtils.getData(response, XianWanData.class);
                    // A reply that is not ok shows nothing and leaves list unchanged.
                    if (data.ok()) {
                        list = data.getData().getItems();
                        // addData appends rather than replaces, so the rows from each ok reply
                        // accumulate in the grid.
                        adapter.addData(list);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    super.onError(throwable, isOnCallback);
                    // Failures are only logged; the grid keeps whatever it showed before.
                    LogUtils.logE(throwable.toString());
                }
            });
        }
    }

}
