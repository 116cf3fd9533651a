package com.galdatro.reader.view.recyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over its own list of items, with a load-more footer.
 * <p>
 * Once a load-more listener is set (setMore) and the list holds items, a footer row follows them.
 * When it comes into view while "ready", the listener's onLoadMore runs once; the next addAll
 * makes the footer ready again. stopMore turns it into the "no more" footer, pauseMore into the
 * error footer (a tap resumes loading); clear() empties the list and makes the footer ready.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_FOOTER = -1001;

    private static final int MORE_READY = 0;
    private static final int MORE_LOADING = 1;
    private static final int MORE_NONE = 2;
    private static final int MORE_ERROR = 3;

    protected Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mMoreState = MORE_READY;

    public RecyclerArrayAdapter(Context context) {
        this.mContext = context;
    }

    /** Creates the holder of one row of the given view type (see getViewType). */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the item at position; one type unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public void setMore(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        if (mMoreState == MORE_LOADING) {
            mMoreState = MORE_READY;
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            mObjects.remove(position);
            // The last item takes the footer with it.
            notifyItemRangeRemoved(position, mObjects.isEmpty() && mLoadMoreListener != null ? 2 : 1);
        }
    }

    public void clear() {
        mObjects.clear();
        mMoreState = MORE_READY;
        notifyDataSetChanged();
    }

    /** No more pages: the footer says so and loads nothing more until clear(). */
    public void stopMore() {
        setMoreState(MORE_NONE);
    }

    /** Loading a page failed: the footer offers a retry. */
    public void pauseMore() {
        setMoreState(MORE_ERROR);
    }

    /** Makes the footer ready again; it loads the next page as soon as it shows. */
    public void resumeMore() {
        setMoreState(MORE_READY);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of items, footer not counted. */
    public int getCount() {
        return mObjects.size();
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && !mObjects.isEmpty();
    }

    private void setMoreState(int state) {
        mMoreState = state;
        if (hasFooter()) {
            notifyItemChanged(mObjects.size());
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_erv_footer, parent, false);
            footer.setOnClickListener(v -> {
                if (mMoreState == MORE_ERROR) {
                    resumeMore();
                }
            });
            return new BaseViewHolder(footer);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> mItemLongClickListener != null
                && mItemLongClickListener.onItemLongClick(holder.getAdapterPosition()));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            holder.setData(getItem(position));
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.erv_footer_text);
        if (mMoreState == MORE_NONE) {
            text.setText(R.string.brvah_load_end);
        } else if (mMoreState == MORE_ERROR) {
            text.setText(R.string.brvah_load_failed);
        } else {
            text.setText(R.string.brvah_loading);
            if (mMoreState == MORE_READY) {
                mMoreState = MORE_LOADING;
                // Posted: the listener may change this adapter, which is not allowed during layout.
                mHandler.post(() -> {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                });
            }
        }
    }
}
