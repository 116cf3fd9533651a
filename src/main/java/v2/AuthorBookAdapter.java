/*
 * Binds HomeBook items into item_series rows for a RecyclerView. Each bind loads the cover through
 * CoverHandle with a placeholder, sets the name, category and introduction texts, and installs a
 * click listener. The listener reports the row's current position and its book.
 */
package v2;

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
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.CoverHandle;

import java.util.List;

/**
 * An author's books: cover, name, category and introduction; a tap goes to the listener.
 */
public class AuthorBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<HomeBook> books;
    private final OnRvItemClickListener<Object> listener;

    public AuthorBookAdapter(Context context, List<HomeBook> books, OnRvItemClickListener<Object> listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_series, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Child views
        // are looked up by id on every bind instead of being kept in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeBook book = books.get(position);
        View item = holder.itemView;
        CoverHandle.display(context, book.getCover(), R.drawable.cover_placeholder,
                (ImageView) item.findViewById(R.id.iv_series_cover));
        ((TextView) item.findViewById(R.id.tv_series_book_name)).setText(book.getBookName());
        ((TextView) item.findViewById(R.id.tv_series_cate)).setText(book.getCateName());
        ((TextView) item.findViewById(R.id.tv_series_intro)).setText(book.getIntro());
        // getAdapterPosition is read when the tap happens, not at bind time, so it follows moves
        // made after binding. It can be NO_POSITION while the row is being removed.
        item.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), book));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
