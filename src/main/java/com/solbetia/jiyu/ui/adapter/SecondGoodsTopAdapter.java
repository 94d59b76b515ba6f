/*
 * Shows option entries as cells with an icon loaded through Glide and a name, using a single view
 * type, and reports taps as positions through the ClickListener given to setOnClickListener. The
 * list is held by reference, so binding and getItemCount read the caller's current list, and a
 * notify call must follow any change to it.
 */
package com.solbetia.jiyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.shopbean.ShoppingItem_Second;

import java.util.List;

public class SecondGoodsTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<ShoppingItem_Second.DataBean> list;
    ClickListener listener;

    public interface ClickListener {
        void passPosition(int position);
    }

    public SecondGoodsTopAdapter(Context context, List<ShoppingItem_Second.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.rl_item_second_grade,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates nothing but GoodsHolder.
        GoodsHolder viewHolder= (GoodsHolder) holder;
        Glide.with(context).load(list.get(position).getOpt_icon()).into(viewHolder.imageView);
        viewHolder.tv_name.setText(list.get(position).getOpt_name());
        // A listener is attached only if one is set at bind time, and it passes the position
        // captured then; cells bound before setOnClickListener react to taps only after they are
        // bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.passPosition(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class GoodsHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        ImageView imageView;

        public GoodsHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.rl_item_second_img);
            tv_name=view.findViewById(R.id.rl_item_second_tv_name);
        }
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }
}
