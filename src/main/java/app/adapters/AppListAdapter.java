/*
 * Supplies list-view rows from a list of GridItem objects: each row is inflated from listview_row
 * and shows the item's title text and icon resource.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.models.GridItem;

import incognito.browser.pro.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    List<GridItem> items;

    public AppListAdapter(Context context, List<GridItem> gridItems) {
        this.context = context;
        items = gridItems;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return  null;
    }

    /**
     * The id is the position itself, so an item's id changes whenever items are inserted or
     * removed ahead of it.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated on every call and the passed-in view is ignored; i indexes items
     * directly, so it must be below getCount().
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = LayoutInflater.from(this.context).inflate(R.layout.listview_row, viewGroup, false);
        ImageView icon = row.findViewById(R.id.imgIcon);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(items.get(i).title);
        icon.setImageResource(items.get(i).iconResId);
        return row;
    }
}
