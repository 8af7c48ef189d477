/*
 * Feeds a RecyclerView with news rows from a list it holds by reference, using two row types:
 * position 0 gets a large featured layout and every other position gets a regular layout with a
 * date. Type selection, view creation and binding all key off the position, so a featured holder
 * always pairs with position 0. Each bind sets the text, queues the photo load through Coil's
 * shared image loader and sets a click handler that opens the details screen with the chosen News
 * in the intent.
 */
package app.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.torlarex.yahu.DetailsActivity;
import com.torlarex.yahu.R;
import com.torlarex.yahu.models.News;

import java.util.List;

import kotlin.Unit;

/**
 * The lint warning is suppressed because the date row concatenates a literal label with formatted
 * text.
 */
@SuppressLint("SetTextI18n")
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * The list is stored as given, not copied, and getItemCount reads its current size on every
     * call.
     */
    public final List<News> news;

    // Featured Layout Holder
    public static final class FeaturedViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout rootView;
        public final AppCompatImageView imageView;
        public final AppCompatTextView titleView;

        public FeaturedViewHolder(View v) {
            super(v);

            // Child views are looked up once per holder, so later binds only change their content.
            View view = v.findViewById(R.id.liFeaturedRootView);
            rootView = (RelativeLayout) view;

            view = v.findViewById(R.id.liFeaturedImageView);
            imageView = (AppCompatImageView) view;

            view = v.findViewById(R.id.liFeaturedTitle);
            titleView = (AppCompatTextView) view;
        }
    }

    // News Layout Holder
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout rootView;
        public final AppCompatImageView imageView;
        public final AppCompatTextView titleView, dateView;

        public NewsViewHolder(View v) {
            super(v);

            View view = v.findViewById(R.id.liRootView);
            rootView = (RelativeLayout) view;

            view = v.findViewById(R.id.liImageView);
            imageView = (AppCompatImageView) view;

            view = v.findViewById(R.id.liTitle);
            titleView = (AppCompatTextView) view;

            view = v.findViewById(R.id.liDate);
            dateView = (AppCompatTextView) view;
        }
    }

    public NewsAdapter(Activity activity, List<News> news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the featured first row and 2 every other row; for a 5-item list the types
        // are 1, 2, 2, 2, 2.
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Only type 2 is tested, so any other value falls through to the featured layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_news, parent, false);

            viewHolder = new NewsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.li_featured, parent, false);

            viewHolder = new FeaturedViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Binding tests the position rather than the view type; the two agree because type 1 is
        // returned exactly for position 0, and the cast below relies on that.
        if (position == 0) {
            FeaturedViewHolder featuredHolder = (FeaturedViewHolder) viewHolder;

            featuredHolder.titleView.setText(news.get(position).getTitle());

            // Load the photo into the image view with Coil.
            ImageView imageView = featuredHolder.imageView;
            String photoUrl = news.get(position).getPhotoUrl();
            // Coil's shared loader runs the request asynchronously and writes the image into the
            // target view when it arrives.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                    .data(photoUrl)
                    .target(imageView)
                    .build();
            imageLoader.enqueue(request);

            // The click lambda captures the bound position and looks the item up only when tapped,
            // so the list must still hold that index at click time.
            Utils.setOnClick(featuredHolder.rootView, () -> {
                Intent intent = new Intent(activity, DetailsActivity.class);
                intent.putExtra("SelectedNews", news.get(position));
                activity.startActivity(intent);

                return Unit.INSTANCE;
            });
        } else {
            NewsViewHolder newsHolder = (NewsViewHolder) viewHolder;

            newsHolder.titleView.setText(news.get(position).getTitle());
            // The post date is formatted by Utils.formatDate and shown after a fixed "Date: "
            // label.
            newsHolder.dateView.setText("Date: " +
                    Utils.formatDate(news.get(position).getPostDate()));
            Utils.setOnClick(newsHolder.rootView, () -> {
                Intent intent = new Intent(activity, DetailsActivity.class);
                intent.putExtra("SelectedNews", news.get(position));
                activity.startActivity(intent);

                return Unit.INSTANCE;
            });

            // Load the photo into the image view with Coil.
            ImageView imageView = newsHolder.imageView;
            String photoUrl = news.get(position).getPhotoUrl();
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                    .data(photoUrl)
                    .target(imageView)
                    .build();
            imageLoader.enqueue(request);
        }
    }
}
