/*
 * Shows the user's bound bank card and a list of related agreement documents. initView sets up a
 * one-column list, then getBindCardInfo posts the user token to the bank list API. Only when that
 * returns at least one card does it keep the first card's number, fetch the agreement list and
 * show the masked number. Agreement entries open in the PDF viewer when their URL ends with ".pdf"
 * and in the web view otherwise. With no stored token, neither request is sent, and the card views
 * keep the visibility set in the layout.
 */
package com.solbetia.jiyu.muser;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.UserAgreementAdapter;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ResponseBean.MyBindBankCardRep;
import com.solbetia.jiyu.bean.UserAgreementResp;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.pdf.PdfWebViewActivity;
import com.solbetia.jiyu.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankcardActivity extends BaseActivity {
    @BindView(R.id.fl_cardView)
    FrameLayout flCardView;

    @BindView(R.id.tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.rl_noCardData)
    RelativeLayout rlNoCardData;
    /**
     * Null until the first card arrives; showBankCard uses it to choose between the card panel and
     * the no-card panel.
     */
    private String cardNumber = null;

    /**
     * getAgreementdData replaces this list with a new one and hands it to the adapter. The click
     * listener reads this field, so it has to point at the list the adapter shows.
     */
    private List<UserAgreementResp> list = new ArrayList<>();
    @BindView(R.id.rv_agreement)
    RecyclerView rvAgreement;
    private UserAgreementAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    @Override
    protected void initView() {
        initTitle("我的银行卡");
        adapter = new UserAgreementAdapter(list);
        layoutManager = new
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvAgreement.setLayoutManager(layoutManager);
        rvAgreement.setAdapter(adapter);
        getBindCardInfo();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", list.get(position).getName());
                bundle.putString("url", list.get(position).getUrl());
                if (list.get(position).getUrl().endsWith(".pdf")) {
                    jumpToPage(PdfWebViewActivity.class, bundle);
                } else {
                    jumpToPage(WebViewActivity.class, bundle);
                }
            }
        });
    }

    //获取绑定的银行卡信息
    private void getBindCardInfo() {
        // An empty token stops here, so no request is sent and showBankCard is never called.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> mapParms = new HashMap<>();
        mapParms.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/bank/list", mapParms, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess");
                if (APIResultDataParseUtils.isSuccess(response)) {
                    List<MyBindBankCardRep> list = new APIResultDataParseUtils.COVERT<List<MyBindBankCardRep>>(response).toList(MyBindBankCardRep.class);
                    // An empty or missing card list returns before showBankCard, so neither
                    // panel's visibility is changed by code.
                    if (list == null || list.size() == 0) return;
                    // Only the first card is shown, even when the server returns several.
                    MyBindBankCardRep myBindBankCardRep = list.get(0);
                    cardNumber = myBindBankCardRep.getNumber();
                    getAgreementdData();
                    showBankCard();
                } else {
                    ToastUtils.showLong("请求信息不成功，请稍候再试。");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    //显示银行卡的信息
    private void showBankCard() {
        if (!StringUtils.isEmpty(cardNumber)) {
            flCardView.setVisibility(View.VISIBLE);
            rlNoCardData.setVisibility(View.GONE);
            int length = cardNumber.length();
            // Keeps the first four and last four characters around six stars, e.g.
            // "6222020200001234567" becomes "6222******4567".
            String substring = cardNumber.substring(0, 4) + "******" + cardNumber.substring(length - 4, length);
            tvCardNumber.setText(substring);
        } else {
            flCardView.setVisibility(View.GONE);
            rlNoCardData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bankcard;
    }

    private void getAgreementdData() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> mapParms = new HashMap<>();
        mapParms.put("token", AppSPUtils.userToken());
        // The request is sent with type 0 alongside the token.
        mapParms.put("type", 0);
        APIUtils.postWithSignature("api/user/report", mapParms, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: " + response);
                if (APIResultDataParseUtils.isSuccess(response)) {
                    com.alibaba.fastjson.JSONObject jsonObject =
                            APIResultDataParseUtils.jsonObject(response);
                    if (jsonObject == null) return;
                    // The entries are read from the "data" array of the reply.
                    com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The field is replaced before setNewData, so the click positions index the
                    // same list the adapter displays.
                    list = new APIResultDataParseUtils.COVERT<List<UserAgreementResp>>(response).toListByArray(UserAgreementResp.class, jsonArray);
                    adapter.setNewData(list);
                }
                super.onSuccess(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
