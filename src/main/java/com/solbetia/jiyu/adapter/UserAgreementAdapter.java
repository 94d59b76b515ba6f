/*
 * Lists user agreement entries, putting each entry's name into the tv_agree_name text of an
 * item_user_agreement row.
 */
package com.solbetia.jiyu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.UserAgreementResp;

import java.util.List;

public class UserAgreementAdapter extends BaseQuickAdapter<UserAgreementResp, BaseViewHolder> {

    public UserAgreementAdapter(List<UserAgreementResp> data) {
        super(R.layout.item_user_agreement, data);
    }

    /**
     * Each bind sets only the name text and changes nothing else in the row.
     */
    @Override
    protected void convert(BaseViewHolder holder, UserAgreementResp item) {
        TextView tvAgreeName = holder.getView(R.id.tv_agree_name);
        tvAgreeName.setText(item.getName());
    }
}
