/*
 * BaseAdapter that feeds scrolling notices to VerticalScrollLayout. setList swaps in the given
 * list reference, and the display sees it the next time it asks for the count or rows. getView
 * inflates the row layout only when there is no recycled view, then writes the notice title into
 * tv_message.
 */
package com.solbetia.jiyu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.FastNewsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滚动公告的数据，交给 VerticalScrollLayout 逐条显示
 */
public class TaskFragmentScrollMessageAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setList.
     */
    private List<FastNewsResult.FastNews> list = new ArrayList<>();

    public void setList(List<FastNewsResult.FastNews> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FastNewsResult.FastNews getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the row's layout params without
            // adding it to the parent here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_scroll_message, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_message)).setText(getItem(position).getTitle());
        return convertView;
    }
}
