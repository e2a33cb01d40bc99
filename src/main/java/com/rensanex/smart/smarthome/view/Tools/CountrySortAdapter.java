package com.rensanex.smart.smarthome.view.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the country list, grouped by sortLetters: the first row of each group
 * shows the group letter above the name. The dialling code is shown only when showNumber is true
 * (it is false when the screen picks a country only).
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private final boolean showNumber;
    private List<CountrySortModel> list;

    public CountrySortAdapter(Context context, List<CountrySortModel> list, boolean showNumber) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
        this.showNumber = showNumber;
    }

    /**
     * Shows the given list (the full list or a search result) from now on.
     */
    public void updateListView(List<CountrySortModel> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CountrySortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_sort, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_country_letter);
            holder.tvName = convertView.findViewById(R.id.tv_country_name);
            holder.tvNumber = convertView.findViewById(R.id.tv_country_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountrySortModel model = list.get(position);
        // The letter header is shown on the first row of its group only.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.countryName);
        if (showNumber) {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setText(model.countryNumber);
        } else {
            holder.tvNumber.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * First character of the row's group letter, or -1 when it has none.
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).sortLetters;
        return letters == null || letters.isEmpty() ? -1 : letters.charAt(0);
    }

    /**
     * Position of the first row whose group letter starts with the given character, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).sortLetters;
            if (letters != null && !letters.isEmpty()
                    && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvNumber;
    }
}
