package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.ClickHandler;
import in.lanvavio.app.myoffers.R;
import in.lanvavio.app.myoffers.modal.TabMenuModal;

import java.util.List;

/**
 * The home's horizontal tab menu; a tap opens that category.
 */
public class TabMenuAdapter extends RecyclerView.Adapter<TabMenuAdapter.TabViewHolder> {
    public final Context context;
    public final List<TabMenuModal> items;

    public TabMenuAdapter(Context context, List<TabMenuModal> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_menu, parent, false);
        return new TabViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        TabMenuModal tab = items.get(position);
        holder.nameView.setText(tab.getTab_name());
        Glide.with(context).load(tab.getTab_icon()).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final TabMenuAdapter adapter;
        public final ImageView iconView;
        public final TextView nameView;

        public TabViewHolder(TabMenuAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            iconView = itemView.findViewById(R.id.tab_icon);
            nameView = itemView.findViewById(R.id.tab_name);
            itemView.setOnClickListener(new ClickHandler(this));
        }
    }
}
