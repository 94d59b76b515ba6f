/*
 * Shows one sign-in cell per entry, each with a coin amount and either a date or a signed mark.
 * The constructor copies the given entries into the adapter's own list, and each bind hands the
 * entry and its position to the holder. The holder picks colors by comparing that position with
 * the value from TimeUtils.getTodayOfMonth.
 */
package com.solbetia.jiyu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.SignDataBean;
import com.solbetia.jiyu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SignDataAdapter extends RecyclerView.Adapter<SignDataAdapter.VH> {
    private Context mContext;
    private List<SignDataBean.Data.SignData> mData = new ArrayList<>();

    public SignDataAdapter(Context mContext, List<SignDataBean.Data.SignData> data) {
        this.mContext = mContext;
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list are not seen. A null list fails in addAll.
        mData.clear();
        mData.addAll(data);
    }

    public interface OnItemClick {
        void onClick(int position, SignDataBean.Data.SignData data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_sign_icon, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setItemState(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public SignDataBean.Data.SignData getItem(int position) {
        return mData.get(position);
    }


    public static class VH extends RecyclerView.ViewHolder {
        public static final int SIGN_STATE_NO_SIGN = 0;
        public static final int SIGN_STATE_SIGNED = 1;

        private Context mContext;
        private TextView mItemCoin;
        private TextView mSignDate;
        private SignDataBean.Data.SignData mData;

        public VH(View itemView, Context context) {
            super(itemView);
            mContext = context;
            initView();
        }

        void initView() {
            mItemCoin = itemView.findViewById(R.id.coin_item);
            mSignDate = itemView.findViewById(R.id.sign_date);
        }

        public void setItemState(SignDataBean.Data.SignData data, int position) {
            mItemCoin.setText(data.getGold_coin()+"");
            this.mData = data;
            int today=TimeUtils.getTodayOfMonth();
            int state = data.getState();
            // States other than the two constants match no case. Only the coin text is refreshed,
            // and the cell keeps the colors and date text its reused view last showed.
            switch (state) {
                case SIGN_STATE_NO_SIGN:
                    // Example with today at 10: position 9 gets the yellow background and red
                    // text, and positions 0 to 8 get gray with white text. Position 10 and every
                    // later one gets white with dark text.
                    if (position == today-1) {
                        mItemCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow__radius_4));
                        mItemCoin.setTextColor(Color.parseColor("#F53C17"));
                    } else if (position==today) {
                        mItemCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_raidius_4));
                        mItemCoin.setTextColor(Color.parseColor("#4D4D4D"));
                    } else if(position<today-1){
                        mItemCoin.setTextColor(Color.parseColor("#ffffff"));
                        mItemCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_radius_4));
                    } else {
                        mItemCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_raidius_4));
                        mItemCoin.setTextColor(Color.parseColor("#4D4D4D"));
                    }
                    // Only unsigned cells show the date; signed cells show the fixed signed text
                    // instead.
                    mSignDate.setText(data.getDate()+"");
                    break;
                case SIGN_STATE_SIGNED:
                    mItemCoin.setTextColor(Color.parseColor("#F53C17"));
                    mItemCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow__radius_4));
                    mSignDate.setText("已签");
                    break;
            }
        }
    }
}
