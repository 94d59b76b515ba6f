/*
 * Shows a list of goods followed by one extra footer row that reports the load-more state.
 * getItemCount adds one to the goods count and getItemViewType marks the last position as the
 * footer, so onCreateViewHolder inflates either a goods row or the footer, and onBindViewHolder
 * fills it. Prices are turned into yuan text by toYuan. changeMoreStatus switches the footer
 * between its two states and redraws every row. A row click passes the row position to the
 * ClickListener, but only if one was set before that row was bound.
 */
package com.solbetia.jiyu.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.shopbean.ShoppingListBean;

import java.util.List;

public class ShoppingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final int Type_Item = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Starts at PULLUP_LOAD_MORE; only changeMoreStatus changes it, and only the footer binding
     * reads it.
     */
    private int load_more_status = 0;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;

    Context context;
    /**
     * The caller's list itself is kept, not a copy, so goods the caller adds appear after the next
     * notify. It must not be null, since getItemCount calls size() on it.
     */
    List<ShoppingListBean.DataBean.GoodsListBean> dataBeanList;
    ClickListener listener;

    public ShoppingItemAdapter(Context context, List<ShoppingListBean.DataBean.GoodsListBean> dataBeanList){
        this.context=context;
        this.dataBeanList=dataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        if(viewtype==Type_Item) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.rl_item_shopping, viewGroup, false));
        }else if (viewtype==TYPE_FOOTER){
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.item_fh_rl_footer, viewGroup, false));
        }else return null;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof  MyHolder){
            MyHolder myHolder=(MyHolder)viewHolder;
            // getItemViewType only gives this holder to positions below the list size, so the
            // position indexes the list directly.
            Glide.with(context).load(dataBeanList.get(position).getGoods_image_url()).into(myHolder.img_cover);
            myHolder.tv_name.setText(dataBeanList.get(position).getGoods_name());

            myHolder.tv_price.setText(toYuan(dataBeanList.get(position).getMin_group_price()));
            myHolder.tv_origin_price.setText(toYuan(dataBeanList.get(position).getMin_normal_price()));
            myHolder.tv_persons.setText(""+dataBeanList.get(position).getSales_tip());

            // Math.random()*10 cast to int gives 0 to 9. Values 6 to 9 pick xingji_5, 0 to 4 pick
            // xingji_4, and only 5 picks xingji_3. The image can therefore differ each time the
            // row is rebound, including after changeMoreStatus.
            int num=(int)(Math.random()*10);
            if(num>5) {
                myHolder.img_star1.setImageResource(R.mipmap.xingji_5);
            }else if(num<5){
                myHolder.img_star1.setImageResource(R.mipmap.xingji_4);
            }else {
                myHolder.img_star1.setImageResource(R.mipmap.xingji_3);
            }

            // The listener is attached only when one is present at bind time, so
            // setOnClickListener has to be called before the rows are bound. The position passed
            // on is the one this bind received.
            if(listener != null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.passPosition(position);
                    }
                });
            }

        }else if(viewHolder instanceof FootHolder){
            FootHolder footHolder=(FootHolder) viewHolder;
            // With no goods the footer is INVISIBLE, which hides it but keeps its space in the
            // layout.
            if(dataBeanList!=null&&dataBeanList.size()>0){
                footHolder.footer_ll.setVisibility(View.VISIBLE);
            }else {
                footHolder.footer_ll.setVisibility(View.INVISIBLE);
            }
            // A status other than the two constants matches no case and leaves the footer's text
            // and progress bar as they were.
            switch (load_more_status){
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
        // With 3 goods the count is 4, so position 3, the last, is the footer and positions 0 to 2
        // are goods.
        if (getItemCount()==position+1){
            return TYPE_FOOTER;
        }else {
            return Type_Item;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the goods count for the footer, so an empty list still yields one row.
        return dataBeanList.size()+1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_name;
        TextView tv_price;
        TextView tv_origin_price;
        TextView tv_persons;
        TextView tv_coupon;
        ImageView img_star1;


        public MyHolder(View view) {
            super(view);
            img_cover=view.findViewById(R.id.rl_item_shopping_img_icon);
            tv_name=view.findViewById(R.id.rl_item_shopping_tv_name);
            tv_price=view.findViewById(R.id.rl_item_shopping_tv_price);
            tv_origin_price=view.findViewById(R.id.rl_item_shopping_tv_origin_price);
            tv_persons=view.findViewById(R.id.rl_item_shopping_tv_persons);
            tv_coupon=view.findViewById(R.id.rl_item_shopping_tv_coupon);
            img_star1=view.findViewById(R.id.item_shopping_star_1);
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        ProgressBar rl_pb_load;
        TextView tv_load_more;

        LinearLayout footer_ll;
        public FootHolder(View view) {
            super(view);
            rl_pb_load=view.findViewById(R.id.rl_pb_load);
            tv_load_more=view.findViewById(R.id.rl_tv_load_more);
            footer_ll=view.findViewById(R.id.footer_ll);
        }
    }

    // Converts an amount in fen to a yuan string with two decimal places
    public static String toYuan(int fen){
        // Math.abs keeps the minus sign out of the fraction, and remainders below ten get a
        // leading zero. For example, 1205 gives 12 and 5, "12.05", and -1205 gives -12 and 5,
        // "-12.05".
        int cents=Math.abs(fen%100);
        return fen/100+"."+(cents<10?"0":"")+cents;
    }

    public void changeMoreStatus(int status){
        load_more_status=status;
        // notifyDataSetChanged rebinds every row, not only the footer.
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickListener listener){
        this.listener=listener;
    }

    public interface ClickListener {
        void passPosition(int position);
    }
}
