package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import in.lanvavio.app.myoffers.R;
import in.lanvavio.app.myoffers.modal.SliderUtils;

import java.util.List;

/**
 * The pages of the home's top slider, one image each.
 */
public class SliderAdapter extends PagerAdapter {
    public final Context context;
    public final List<SliderUtils> items;

    public SliderAdapter(Context context, List<SliderUtils> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        Glide.with(context).load(items.get(position).getSliderImageUrl()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
