/*
 * A plain RecyclerView adapter that shows share-to-earn goods followed by one footer row for
 * load-more status. The item count is the data size plus one, and getItemViewType makes the last
 * position the footer, so data positions run from 0 to size minus 1. Callers switch the footer
 * between its idle and loading text with changeMoreStatus, and they receive clicked item positions
 * through the ClickListener set with setOnClickListener. A static helper also formats an amount in
 * fen as yuan text.
 */
package com.solbetia.jiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.ShareEarnBean;

import java.util.List;

public class ShareEarnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 正常Item类型
    private static final int Type_Item = 0;
    // 加载更多
    private static final int TYPE_FOOTER = 1;

    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    /**
     * Holds PULLUP_LOAD_MORE or LOADING_MORE and is read only when the footer is bound.
     */
    private int load_more_status = 0;

    Context context;
    /**
     * Must be non-null, since getItemCount calls size() on it; an empty list still gives a count
     * of 1, the footer alone.
     */
    List<ShareEarnBean.DataBean.ListBean> dataBeanList;
    public ShareEarnAdapter(Context context, List<ShareEarnBean.DataBean.ListBean> dataBeanList){
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates a goods row and type 1 the footer, and getItemViewType here returns only
        // these two values.
        if (viewType == Type_Item){
            MyHolder myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.rl_item_share,parent,false));
            return myHolder;
        }
        else if (viewType == TYPE_FOOTER){
            FootHolder footHolder = new FootHolder(LayoutInflater.from(context).inflate(R.layout.item_fh_rl_footer,parent,false));
            return footHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyHolder){
            MyHolder myHolder = (MyHolder) holder;
            Glide.with(context).load(dataBeanList.get(position).getGoods_image_url()).into(myHolder.img_cover);
            myHolder.tv_name.setText(dataBeanList.get(position).getGoods_name());
            myHolder.tv_price.setText(dataBeanList.get(position).getMoney_reward());
            // Concatenating with "" turns the sales tip into text before it is passed to setText.
            myHolder.tv_persons.setText(dataBeanList.get(position).getSales_tip()+"");
            myHolder.tv_des.setText(dataBeanList.get(position).getDescribe());
            // The click handler is attached at bind time only if a listener is already set, so a
            // listener set later takes effect only as rows are rebound.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 通过回调传递被点击条目的位置
                        listener.passPosition(position);
                    }
                });
            }
        }else if(holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // While the list is empty the footer content is made invisible but keeps its space in
            // the layout.
            if (dataBeanList == null || dataBeanList.size() <= 0) {
                footHolder.footer_ll.setVisibility(View.INVISIBLE);
            } else {
                footHolder.footer_ll.setVisibility(View.VISIBLE);
            }
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footHolder.rl_pb_load.setVisibility(View.INVISIBLE);
                    footHolder.tv_load_more.setText("上拉加载更多");
                    break;
                case LOADING_MORE:
                    footHolder.rl_pb_load.setVisibility(View.VISIBLE);
                    footHolder.tv_load_more.setText("正在加载更多数据...");
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if (getItemCount() == position + 1) {
            return TYPE_FOOTER;
        } else {
            return Type_Item;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size() + 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //item视图中的属性初始化
        ImageView img_cover;
        TextView tv_name,tv_price,tv_persons,tv_des;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.rl_item_share_img_icon);
            tv_name = itemView.findViewById(R.id.rl_item_share_tv_name);
            tv_price = itemView.findViewById(R.id.rl_item_share_tv_money);
            tv_persons = itemView.findViewById(R.id.rl_item_share_tv_persons);
            tv_des = itemView.findViewById(R.id.rl_item_share_tv_des);
        }
    }
    public class FootHolder extends RecyclerView.ViewHolder {
        TextView tv_load_more;
        ProgressBar rl_pb_load;
        LinearLayout footer_ll;

        public FootHolder(View view) {
            super(view);
            rl_pb_load = view.findViewById(R.id.rl_pb_load);
            tv_load_more = view.findViewById(R.id.rl_tv_load_more);
            footer_ll = view.findViewById(R.id.footer_ll);
        }
    }


    // 将以分为单位的金额转成以元为单位的字符串，小数部分补足两位
    public static String  toYuan(int num) {
        // Keeps two fen digits by padding values under 10 with a zero: 1234 gives "12.34" and 105
        // gives "1.05".
        String cents = (num % 100 < 10 ? ".0" : ".") + num % 100;
        return num / 100 + cents;


}




    // 更新加载状态
    public void changeMoreStatus(int status) {
        // Rebinds all rows, which redraws the footer with the new status text.
        load_more_status = status;
        notifyDataSetChanged();
    }
    //接口对象
    ClickListener listener;
    //暴露接口setOnClickListener 在Activity中设置接口监听 每个item对象点击事件中通过数据回调把点击的位置传递出去
    public void setOnClickListener(ClickListener l){
        this.listener = l;
    }
    //数据回调接口
    public interface ClickListener{
        void passPosition(int position);
    }
}
