/*
 * Fills a ListView with a monthly repayment schedule taken from a list of amount strings. Row
 * views are reused through a ViewHolder, so each row's two TextViews are looked up once, when the
 * row is inflated, and only their texts change afterwards.
 */
package com.ixtetix.haohuaqian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetix.haohuaqian.R;

import java.util.ArrayList;

/**
 * One row per month of a repayment schedule: row i is month i+1 and the amount datas.get(i).
 */
public class RepayAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> datas;

    public RepayAdapter(Context context, ArrayList<String> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // views are found and stored in its tag. A recycled row already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_repay, parent, false);
            holder = new ViewHolder();
            holder.tv_month = convertView.findViewById(R.id.tv_month);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Months count from 1, so position 0 shows 第1个月 and position 2 shows 第3个月.
        holder.tv_month.setText("第" + (position + 1) + "个月");
        holder.tv_money.setText(datas.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_month, tv_money;
    }
}
