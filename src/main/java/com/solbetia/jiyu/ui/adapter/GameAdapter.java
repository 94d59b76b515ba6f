/*
 * Shows game entries as rows with a cover image loaded through Glide above a name label, and opens
 * GameWebViewUI with the entry's url when a row is tapped. The constructor copies the given
 * entries into the adapter's own list, onBindViewHolder hands each entry to its holder, and the
 * holder sets both the display and the click.
 */
package com.solbetia.jiyu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.SignGameBean;
import com.solbetia.jiyu.news.GameWebViewUI;

import java.util.ArrayList;
import java.util.List;

/**
 * -- 签到banner 对应的游戏荐
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.VH> {

    private Context mContext;
    private List<SignGameBean.Data> mGameItem = new ArrayList<>();

    public GameAdapter(Context c, List<SignGameBean.Data> items) {
        mContext = c;
        // The entries are copied here, so later changes to the caller's list never show, and the
        // adapter has no method to replace them.
        mGameItem.clear();
        mGameItem.addAll(items);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_tv_topdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setData(mGameItem.get(position));
    }

    @Override
    public int getItemCount() {
        return mGameItem.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView gameItemTv;
        ImageView topDraw;
        View item;

        public VH(View itemView) {
            super(itemView);
            //初始化
            gameItemTv = itemView.findViewById(R.id.tv);
            topDraw = itemView.findViewById(R.id.topdraw);
            item = itemView.findViewById(R.id.item);
        }

        public void setData(SignGameBean.Data data) {
            gameItemTv.setText(data.getName());
            Glide.with(mContext).load(data.getCover()).into(topDraw);
            // The row's click listener is replaced on every bind, so a recycled row always opens
            // the url of the entry it currently shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开网页界面，传参为当前的url
                    Intent intent = new Intent(mContext, GameWebViewUI.class);
                    intent.putExtra("url", data.getUrl());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
