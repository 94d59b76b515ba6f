/*
 * Withdrawal screen. It fetches the user's balance from api/user/my_data and shows fixed amounts
 * in a three-column grid. On confirm it either shows a not-enough-money dialog or passes the
 * chosen amount on to BankSelectActivity. It registers with EventBus in initView and unregisters
 * in onDestroy. While registered, a "success_tixian" message fetches the balance again, so the
 * shown value and the value used for the check stay in step.
 */
package com.solbetia.jiyu.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.SelectWithdrawMoneyAdapter;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.dialog.CashMoneyNoEnoughMoneyDialog;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.activity.BankSelectActivity;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现：显示可提现余额，选好金额后到 BankSelectActivity（from_type 1）选卡提现，提现成功（"success_tixian"）后刷新余额
 */
public class WithdrawDepositActivity extends BaseActivity {
    /**
     * Amounts offered, in grid order. The adapter's selected position is an index into this list.
     */
    private final List<Integer> moneys = Arrays.asList(1, 10, 30, 50, 100, 200);
    private SelectWithdrawMoneyAdapter adapter;
    private TextView balanceTv;
    /**
     * Balance text from the server, parsed with BigDecimal only when checked. It stays "0" until a
     * fetch succeeds, and since the smallest amount is 1, every withdrawal attempt before then
     * opens the dialog.
     */
    private String balance = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void initView() {
        initTitle("提现");
        EventBus.getDefault().register(this);
        balanceTv = findViewById(R.id.withdraw_balance_tv);
        RecyclerView rv = findViewById(R.id.withdraw_money_rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectWithdrawMoneyAdapter(moneys);
        // The click only records the selection in the adapter. The amount is read from that
        // selection when the confirm button is pressed.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setSelectedPosition(position));
        rv.setAdapter(adapter);
        findViewById(R.id.withdraw_sure_btn).setOnClickListener(v -> withdraw());
        getMyInfo();
    }

    private void withdraw() {
        int money = moneys.get(adapter.getSelectedPosition());
        // BigDecimal compares the decimal text exactly: a balance of "29.50" against 30 gives -1
        // and opens the dialog. balance must be numeric text here, because the BigDecimal
        // constructor throws on anything else.
        if (new BigDecimal(balance).compareTo(new BigDecimal(money)) < 0) {
            new CashMoneyNoEnoughMoneyDialog(this, null).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 1);
        // The amount goes on as text, for example "30".
        bundle.putString("tx_money", String.valueOf(money));
        jumpToPage(BankSelectActivity.class, bundle);
    }

    /**
     * Delivered on the main thread, so getMyInfo is started from the UI thread. Messages other
     * than "success_tixian" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("success_tixian".equals(event.getMessage())) {
            getMyInfo();
        }
    }

    private void getMyInfo() {
        // With no token, for example after logout has stored "", no request is sent and the shown
        // balance stays as it is.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                MyInfoResult main = ResultUtils.getData(s, MyInfoResult.class);
                // The balance field and its label change only when the reply is ok and carries a
                // balance. An ok reply with a null balance changes nothing, and a failed reply
                // shows the server's message.
                if (main.ok() && main.getData().getBalance() != null) {
                    balance = main.getData().getBalance();
                    balanceTv.setText(balance);
                } else if (!main.ok()) {
                    showToast(main.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so messages posted after destroy are not
        // delivered to this activity.
        EventBus.getDefault().unregister(this);
    }
}
