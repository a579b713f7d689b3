/*
 * Fills a ranking list from AgenTrankResponse entries, showing each entry's avatar, nickname and
 * money amount. The first three positions get a crown image, and every later position shows its
 * 1-based rank. Rows are reused without a holder, so each getView call looks up the child views
 * again.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.response.AgenTrankResponse;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AgenTrankAdapter extends BaseAdapter {

    Context mContext;
    List<AgenTrankResponse> list = new ArrayList<>();


    public AgenTrankAdapter(Context context, List<AgenTrankResponse> list){
        this.mContext = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        if (list == null) list = new ArrayList<>();
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row reaches the code below still holding the state of whatever position
            // it last showed.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_agen_trank, null);
        }

        ImageView level = (ImageView) convertView.findViewById(R.id.img_level);
        RoundImageView header = (RoundImageView) convertView.findViewById(R.id.img_header);
        TextView moneny = (TextView) convertView.findViewById(R.id.txt_money);
        TextView name = (TextView) convertView.findViewById(R.id.txt_nick);
        TextView number = (TextView) convertView.findViewById(R.id.txt_level);

        // Each branch sets the visibility of both the crown and the number, since a recycled row
        // may come from the other kind of position.
        switch (position) {
            case 0:
                level.setImageResource(R.drawable.crown1);
                level.setVisibility(View.VISIBLE);
                number.setVisibility(View.GONE);
                break;

            case 1:
                level.setImageResource(R.drawable.crown2);
                level.setVisibility(View.VISIBLE);
                number.setVisibility(View.GONE);
                break;

            case 2:
                level.setImageResource(R.drawable.crown3);
                level.setVisibility(View.VISIBLE);
                number.setVisibility(View.GONE);
                break;

            default:
                level.setVisibility(View.GONE);
                // The rank shown is position plus one; for example, position 3 gives "4", the
                // first numbered row after the three crowns.
                number.setText(String.valueOf(position + 1));
                number.setVisibility(View.VISIBLE);
                break;
        }

        AgenTrankResponse response = list.get(position);

        Glide.with(App.getApp()).load(response.getAvatar()).into(header);
        // The amount gets the 元 suffix, so a money value of 12.5 shows as "12.5元".
        moneny.setText(response.getMoney() + "元");
        name.setText(response.getNickname());
        return convertView;
    }
}
