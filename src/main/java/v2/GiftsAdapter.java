/*
 * Shows the gift list as item_gift rows and keeps one selected position, which bind turns into
 * each row's selected state. The owner fills the list with clear and addAll and changes the
 * selection with setSelectedPosition. Each of these redraws every row through
 * notifyDataSetChanged, and a tap passes the gift and its current position to the listener.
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
import com.galdatro.reader.bean.MGiftsItemBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.CoverHandle;

import java.util.Collection;
import java.util.List;

/**
 * The gifts on offer: icon, name and price; one of them is selected (the first at start), and a
 * tap goes to the listener.
 */
public class GiftsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MGiftsItemBean> gifts;
    private final OnRvItemClickListener<MGiftsItemBean> listener;
    /**
     * Starts at 0 and is never checked against the list size. With an empty list no row shows as
     * selected, yet getSelectedPosition still returns 0.
     */
    private int selectedPosition = 0;

    public GiftsAdapter(Context context, List<MGiftsItemBean> gifts, OnRvItemClickListener<MGiftsItemBean> listener) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the previously selected row and the new one without tracking
        // the old position.
        notifyDataSetChanged();
    }

    public MGiftsItemBean getItem(int position) {
        return gifts.get(position);
    }

    /**
     * clear and addAll change the list passed to the constructor, so that list must be mutable.
     * clear leaves selectedPosition as it was.
     */
    public void clear() {
        gifts.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<MGiftsItemBean> items) {
        gifts.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MGiftsItemBean gift = gifts.get(position);
        View item = holder.itemView;
        CoverHandle.display(context, gift.getIcon(), R.drawable.cover_placeholder, (ImageView) item.findViewById(R.id.iv_gift_icon));
        ((TextView) item.findViewById(R.id.tv_gift_name)).setText(gift.getName());
        ((TextView) item.findViewById(R.id.tv_gift_count)).setText(String.valueOf(gift.getCount()));
        item.setSelected(position == selectedPosition);
        // The position is read at tap time, so the listener gets the row's current index even if
        // rows moved after binding.
        item.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), gift));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }
}
