/*
 * Builds the card-management page in code: a horizontal title bar holding back, title and more
 * views, above a ListView that fills the rest. Every view gets an id from ViewIds so the page can
 * find it with findViewById. Both icons start GONE.
 */
package com.garlevel.securepay.token.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ViewIds;

/**
 * 卡管理页：标题栏（返回、标题、更多，按钮由页面设为可见）和卡列表
 */
public class BankcardManageLayout extends LinearLayout {

    public BankcardManageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(icon(context, ViewIds.titleBack, android.R.drawable.ic_media_previous));
        TextView title = new TextView(context);
        title.setId(ViewIds.titleText);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all space left beside the icons, and
        // Gravity.CENTER centres the text within it.
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(icon(context, ViewIds.titleRight, android.R.drawable.ic_menu_more));
        addView(bar);
        ListView list = new ListView(context);
        list.setId(ViewIds.cardList);
        // MATCH_PARENT height takes the remaining space below the bar.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static ImageView icon(Context context, int id, int drawable) {
        ImageView view = new ImageView(context);
        view.setId(id);
        view.setImageResource(drawable);
        // Padding is in pixels and enlarges the touch area around the icon.
        view.setPadding(24, 24, 24, 24);
        // Hidden until the page sets it visible, so a page that never does shows no button.
        view.setVisibility(GONE);
        return view;
    }
}
