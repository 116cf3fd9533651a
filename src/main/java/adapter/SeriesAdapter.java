/*
 * Shows each HomeBook of the given list as one row of item_series_book: the cover, loaded through
 * CoverHandle over a placeholder, and the book name as text. This adapter sets no click listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.model.CoverHandle;

import java.util.List;

/**
 * The books of a series in a row: cover and name.
 */
public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<HomeBook> books;

    public SeriesAdapter(Context context, List<HomeBook> books) {
        this.context = context;
        this.books = books;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_series_book, parent, false);
        // An empty anonymous ViewHolder suffices because onBindViewHolder finds iv_cover and
        // tv_name by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeBook book = books.get(position);
        ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        CoverHandle.display(context, book.getCover(), R.drawable.cover_placeholder, cover);
        name.setText(book.getBookName());
    }

    @Override
    public int getItemCount() {
        // The count follows the list that was passed in, which is held by reference, so a change
        // to that list needs a notify call before the rows show it.
        return books.size();
    }
}
