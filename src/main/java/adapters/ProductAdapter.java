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
import in.lanvavio.app.myoffers.modal.AmzProductModal;

import java.util.List;

/**
 * Product cards of the home grid and of a category; a tap opens the product's details.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    public final Context context;
    public final List<AmzProductModal> items;

    public ProductAdapter(Context context, List<AmzProductModal> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        AmzProductModal product = items.get(position);
        holder.nameView.setText(product.getProName());
        holder.priceView.setText(String.format("₹ %s.00/-", product.getAmzSp()));
        Glide.with(context).load(product.getImgUrl()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ProductAdapter adapter;
        public final ImageView imageView;
        public final TextView nameView, priceView;

        public ProductViewHolder(ProductAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.pro_image);
            nameView = itemView.findViewById(R.id.pro_name);
            priceView = itemView.findViewById(R.id.pro_price);
            itemView.setOnClickListener(new ClickHandler(this));
        }
    }
}
