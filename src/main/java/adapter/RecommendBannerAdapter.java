/*
 * Feeds a RecyclerView with one page per book from the given list. Each row inflates
 * item_recommend_banner and shows the book's cover through CoverHandle, with a placeholder. A tap
 * calls the listener with the tapped view, its position and the book.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MReBookBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.CoverHandle;

import java.util.List;

/**
 * Pages of the recommendation banner: one book cover each; a tap goes to the listener.
 */
public class RecommendBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MReBookBean> books;
    private final OnRvItemClickListener<MReBookBean> listener;

    public RecommendBannerAdapter(Context context, List<MReBookBean> books, OnRvItemClickListener<MReBookBean> listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_banner, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; the cover
        // view is looked up by id again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MReBookBean book = books.get(position);
        ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
        CoverHandle.display(context, book.getCover(), R.drawable.cover_placeholder, cover);
        // The position is read when the tap happens, not when the row is bound, so it follows
        // later moves; the book passed is still the one bound here.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), book));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
