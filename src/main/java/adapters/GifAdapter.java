package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.lanvavio.app.myoffers.R;
import in.lanvavio.app.myoffers.modal.AmzGIFList;

import java.util.List;

/**
 * The coupon banners: a name and an image each.
 */
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {
    public final Context context;
    public final List<AmzGIFList> items;

    public GifAdapter(Context context, List<AmzGIFList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GifViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gif, parent, false));
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        AmzGIFList gif = items.get(position);
        holder.nameView.setText(gif.getBnrDetails());
        Glide.with(context).load(gif.getBnrImg()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public GifViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gif_image);
            nameView = itemView.findViewById(R.id.gif_name);
        }
    }
}
