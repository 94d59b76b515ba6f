/*
 * Card management screen. It lists the saved bank cards from SecureUserInfo. On a tap it records
 * the selected card and shows an unbind dialog whose buttons depend on the user type. The dialog
 * listeners and tasks are built with a reference to this activity. requestUnbind, showDeleteDialog
 * and startChangeMobile are package-level and are not called from inside this class. A phone
 * change runs as a sub-activity with request code 2, and the bind_mob it returns is written onto
 * the selected card.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlevel.securepay.token.adapter.BankcardAdapter;
import com.garlevel.securepay.token.adapter.BankcardItemAdapter;
import com.garlevel.securepay.token.layout.BankcardManageLayout;
import com.garlevel.securepay.token.util.DialogUtil;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.SecureUserInfo;
import com.garlevel.securepay.token.model.StringRes;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.widget.dialog.ConfirmDialog;
import com.garlevel.securepay.token.widget.dialog.DialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡管理
 */
public class BankcardManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept so that an open dialog can be dismissed before it is replaced and again in onDestroy.
     */
    ConfirmDialog deleteDialog = null;
    ConfirmDialog unbindDialog = null;
    private BankcardAdapter cardAdapter;
    private ListView listView;
    /**
     * Set by onItemClick. startChangeMobile dereferences it, so it must be set before that runs.
     */
    BankcardItemAdapter selectedCard;

    void showDeleteDialog(BankCard card) {
        // Dismissing first ensures only one delete dialog is shown at a time.
        DialogUtil.dismiss(deleteDialog);
        // No listener or label is passed for the first button; the confirm button runs
        // DeleteCardTask for this card.
        deleteDialog = DialogBuilder.show(this, StringRes.deleteCardTip,
                null, null, new DeleteCardTask(this, card), StringRes.confirmText);
    }

    final void requestUnbind(BankCard card) {
        JSONObject jsonParams = new JSONObject();
        // getTokenInfo must return non-null, because getToken is called on it without a check.
        TokenInfo tokenInfo = SecureUserInfo.getTokenInfo();

        try {
            jsonParams.put("oid_partner", SecureUserInfo.getOidPartner());
            jsonParams.put("api_version", "1.0");
            jsonParams.put("user_id", SecureUserInfo.getUserId());
            jsonParams.put("token", tokenInfo.getToken());
            jsonParams.put("no_agree", card.getNoAgree());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request parameters go to UnbindTask through execute, along with this activity, the
        // progress tip and the card.
        new UnbindTask(this, this, StringRes.unbindingTip, card).execute(jsonParams);
    }

    private void initViews() {
        // 0 clears any drawable beside the title.
        setTitleIcon(0);
        setTitle(StringRes.cardManageTitle);

        listView = findViewById(ViewIds.cardList);

        cardAdapter = new BankcardAdapter(this);
        listView.setAdapter(cardAdapter);

        // Runs after the adapter is set, because loadCards writes into cardAdapter.
        loadCards();
    }

    private void initButtons() {
        initBackButton();
        initRightButton();

        // initButtons must follow initViews, since listView is assigned there.
        listView.setOnItemClickListener(this);
    }

    private void showUnbindDialog() {
        String userType = SecureUserInfo.getUserType();
        // Types "1" and "8" get a verify button; every other value, including null, gets confirm
        // and cancel.
        if ("1".equals(userType) || "8".equals(userType)) {
            unbindDialog = DialogBuilder.show(this, StringRes.unbindText,
                    new ConfirmDeleteListener(this), StringRes.verifyText, new UnbindCancelListener(this), StringRes.cancelText);
        } else {
            unbindDialog = DialogBuilder.show(this, StringRes.unbindText,
                    new UnbindConfirmListener(this), StringRes.confirmText, new UnbindDismissListener(this), StringRes.cancelText);
        }
    }

    final void startChangeMobile() {
        Intent intent = new Intent(this, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", selectedCard.card);
        // Request code 2 is the one onActivityResult matches to apply the new bind mobile.
        startActivityForResult(intent, 2);
    }

    final void loadCards() {
        if (SecureUserInfo.getCards() != null) {
            cardAdapter.setCards(SecureUserInfo.getCards());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // Only a successful result with data updates the card, and only if a card is still
            // selected.
            if ((resultCode == RESULT_OK) && data != null && selectedCard != null) {
                String bindCelN = data.getStringExtra("bind_mob");
                selectedCard.card.setBindMobile(bindCelN);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is built in code, and the findViewById calls in initViews rely on it being
        // set first.
        setContentView(new BankcardManageLayout(this));
        initViews();
        initButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps any open dialog from outliving the activity.
        DialogUtil.dismiss(deleteDialog);
        DialogUtil.dismiss(unbindDialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped card is stored before the dialog is shown, so the dialog actions and
        // startChangeMobile see it.
        selectedCard = cardAdapter.getCard(position);

        DialogUtil.dismiss(unbindDialog);
        showUnbindDialog();
    }

}
