/*
 * Binds the home screen's module rows in a multi-type RecyclerView list. The constructor registers
 * each numeric view type with a row layout, and convert picks a binder by the holder's view type,
 * passing column counts and a grid-adapter argument that tell apart types sharing one layout. Each
 * binder reads the module from IHomeLayoutMultiItem.getModule(): its title, its layout name and a
 * list of string-keyed maps. It then shows or hides the title bar and the "more" link, and fills
 * grids, horizontal scrollers, fixed image slots or an auto-playing banner. Taps open a list
 * screen, a book detail screen or a web page, depending on each entry's "jump" value.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.homeData.MHomeModuleLayout;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.activity.KNormalListActivity;
import com.galdatro.reader.ui.home.model.IHomeLayoutMultiItem;
import com.galdatro.reader.ui.home.model.IMultiItem;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.GlideImageLoader;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.madapter.BaseMultiItemQuickAdapter;
import com.galdatro.reader.view.recyclerview.madapter.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KItemQuickAdapter extends BaseMultiItemQuickAdapter<IMultiItem, BaseViewHolder> {

    /**
     * Types 11, 12, 13, 14 and 17 share the single layout. Types 4, 5, 16 and 18 share the grid
     * layout, and 3 and 19 share the scroll layout, so only convert's arguments tell them apart.
     * The context parameter is not stored here; the binders use the inherited mContext.
     */
    public KItemQuickAdapter(Context context, List<IMultiItem> data) {
        super(data);
        addItemType(1, R.layout.home_module_banner);
        addItemType(2, R.layout.home_module_navi);
        addItemType(12, R.layout.home_module_single);
        addItemType(11, R.layout.home_module_single);
        addItemType(13, R.layout.home_module_single);
        addItemType(14, R.layout.home_module_single);
        addItemType(3, R.layout.home_module_scroll);
        addItemType(4, R.layout.home_module_grid);
        addItemType(5, R.layout.home_module_grid);
        addItemType(6, R.layout.home_module_c3);
        addItemType(7, R.layout.home_module_c4);
        addItemType(8, R.layout.home_module_list_3);
        addItemType(9, R.layout.home_module_list_2);
        addItemType(10, R.layout.home_module_list_1);
        addItemType(17, R.layout.home_module_single);
        addItemType(19, R.layout.home_module_scroll);
        addItemType(18, R.layout.home_module_grid);
        // Type 15 gets a layout here but has no case in convert, so its rows are inflated and left
        // unbound.
        addItemType(15, R.layout.home_module_space);
        addItemType(16, R.layout.home_module_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMultiItem item) {

        // Every branch casts the item to IHomeLayoutMultiItem, so any item with a handled type
        // must implement it. Worked example: type 5 calls itemHomeC1 with 2 columns and 4 as the
        // grid adapter's second argument.
        switch (helper.getItemViewType()) {

            case 1:
                itemBanner(helper, (IHomeLayoutMultiItem) item);
                break;
            case 2:
                itemHomeNavi(helper, (IHomeLayoutMultiItem) item);
                break;
            case 8:
                itemHomeList3(helper, (IHomeLayoutMultiItem) item);
                break;
            case 9:
                itemHomeList2(helper, (IHomeLayoutMultiItem) item);
                break;
            case 10:
                itemHomeList1(helper, (IHomeLayoutMultiItem) item);
                break;
            case 4:
            case 16:
                itemHomeC1(helper, (IHomeLayoutMultiItem) item, 1, 1, 10);
                break;
            case 5:
                itemHomeC1(helper, (IHomeLayoutMultiItem) item, 2, 4, 10);
                break;
            case 6:
                itemHomeC1(helper, (IHomeLayoutMultiItem) item, 3, 5, 6);
                break;
            case 7:
                itemHomeC1(helper, (IHomeLayoutMultiItem) item, 4, 0, 8);
                break;
            // Types 12, 13 and 14 differ only in idx, so the top grid takes one, two or three
            // entries before the rest fill a four-column bottom grid.
            case 12:
                itemHomeSingleX(helper, (IHomeLayoutMultiItem) item, 4, 0, 1, 2);
                break;
            case 13:
                itemHomeSingleX(helper, (IHomeLayoutMultiItem) item, 4, 0, 2, 2);
                break;
            case 14:
                itemHomeSingleX(helper, (IHomeLayoutMultiItem) item, 4, 0, 3, 2);
                break;
            case 11:
                itemHomeSingleX(helper, (IHomeLayoutMultiItem) item, 2, 4, 1, 2);
                break;
            case 17:
                itemHomeSingleX(helper, (IHomeLayoutMultiItem) item, 3, 5, 1, 7);
                break;
            case 18:
                itemHomeC1(helper, (IHomeLayoutMultiItem) item, 1, 6, 10);
                break;
            case 3:
                itemHomeScroll(helper, (IHomeLayoutMultiItem) item);
                break;
            case 19:
                itemHomeBigScroll(helper, (IHomeLayoutMultiItem) item);
                break;

        }
    }

    /**
     * Shows the title bar's "more" link only when the module asks for it, and opens the full list
     * for the module's title and code. Both visibility branches are set because holders are
     * recycled and could still show a previous module's state. Layouts without the link are
     * skipped.
     */
    private void setupHomeMore(BaseViewHolder helper, final MHomeModuleLayout layoutItem) {

        final RelativeLayout rlMore = helper.getView(R.id.rl_home_title_more);
        if (rlMore != null) {
            if (layoutItem.isMore()) {
                rlMore.setVisibility(View.VISIBLE);
            } else {
                rlMore.setVisibility(View.GONE);
            }

            // The listener is attached even when the link is hidden. A GONE view gets no taps, so
            // it only fires for modules where isMore() is true.
            rlMore.setOnClickListener(v -> KNormalListActivity.startActivity(mContext, layoutItem.getTitle(), layoutItem.getCode()));
        }
    }


    /**
     * Splits the module data into two grids: the first idx items go to the top grid with m1, and
     * the remainder goes to the bottom grid with column1 columns and column2. If there are fewer
     * than idx items, the top grid gets all of them and the bottom grid is left empty.
     */
    private void itemHomeSingleX(final BaseViewHolder helper, final IHomeLayoutMultiItem item, int column1, int column2, int idx, int m1) {

        final List<Map<String, Object>> layoutItem = item.getModule().getData();
        String title = item.getModule().getTitle();
        // Both branches set visibility, so a recycled row that hid its title for one module shows
        // it again for the next.
        if (title == null || title.isEmpty()) {
            final RelativeLayout rlTitle = helper.getView(R.id.rl_module_title);
            rlTitle.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_module_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_module_title, title);
        }
        setupHomeMore(helper, item.getModule());

        String layout = item.getModule().getLayout();

        // Any exception while building the grids, including a null data list, is printed and
        // swallowed rather than crashing the list.
        try {
            List<Map<String, Object>> topItems = new ArrayList<>();
            // Worked example for type 13 (idx 2) with 6 entries: entries 0 and 1 go to the top
            // grid. Entries 2 to 5 go to the bottom grid, shown in 4 columns with 0 as the
            // adapter's second argument.
            for (int i = 0; i < idx && i < layoutItem.size(); i++) {
                topItems.add(layoutItem.get(i));
            }
            KHomeGridAdapter kHomeGridAdapter = new KHomeGridAdapter(mContext);
            // The top grid's column count is not set in code, so it comes from the layout.
            GridView gridViewTop = helper.getView(R.id.grid_module_top);
            kHomeGridAdapter.putLayoutData(topItems, m1, layout);
            gridViewTop.setAdapter(kHomeGridAdapter);


            List<Map<String, Object>> bottomItems = new ArrayList<>();
            int count = layoutItem.size();
            for (int i = idx; i < count; i++) {
                bottomItems.add(layoutItem.get(i));
            }
            KHomeGridAdapter bottomAdapter = new KHomeGridAdapter(mContext);
            GridView gridViewBottom = helper.getView(R.id.module_items);
            bottomAdapter.putLayoutData(bottomItems, column2, layout);

            gridViewBottom.setNumColumns(column1);
            gridViewBottom.setAdapter(bottomAdapter);

        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


    /**
     * Shows the module's entries in a horizontal RecyclerView with home_scroll_item cells, under
     * the same title and "more" handling as the grid binders.
     */
    private void itemHomeScroll(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        List<Map<String, Object>> data = item.getModule().getData();
        String title = item.getModule().getTitle();
        if (title == null || title.isEmpty()) {
            final RelativeLayout rlTitle = helper.getView(R.id.rl_module_title);
            rlTitle.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_module_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_module_title, title);
        }
        setupHomeMore(helper, item.getModule());

        String layout = item.getModule().getLayout();

        try {
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);

            RecyclerView rvScroller = helper.getView(R.id.module_items);
            rvScroller.setLayoutManager(llm);

            // A new adapter and layout manager are built on every bind. They replace whatever a
            // recycled holder carried from its previous module.
            KHomeScrollAdapter scrollAdapter = new KHomeScrollAdapter(mContext, data, R.layout.home_scroll_item);
            scrollAdapter.putData(layout);

            rvScroller.setAdapter(scrollAdapter);
            // setHasFixedSize tells RecyclerView that changes in its content do not change its own
            // size, so item updates need no relayout of the parent.
            rvScroller.setHasFixedSize(true);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void itemHomeBigScroll(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        List<Map<String, Object>> data = item.getModule().getData();
        String title = item.getModule().getTitle();
        if (title == null || title.isEmpty()) {
            final RelativeLayout rlTitle = helper.getView(R.id.rl_module_title);
            rlTitle.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_module_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_module_title, title);
        }
        setupHomeMore(helper, item.getModule());

        String layout = item.getModule().getLayout();

        try {
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);

            RecyclerView rvScroller = helper.getView(R.id.module_items);
            rvScroller.setLayoutManager(llm);

            // The only difference from itemHomeScroll is this larger cell layout.
            KHomeScrollAdapter scrollAdapter = new KHomeScrollAdapter(mContext, data, R.layout.home_scroll_item_big);
            scrollAdapter.putData(layout);

            rvScroller.setAdapter(scrollAdapter);
            rvScroller.setHasFixedSize(true);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Puts all module entries in one grid. It sets the column count from column and passes m1 to
     * the grid adapter, so type 7 gives 4 columns with 0 and type 18 gives 1 column with 6.
     */
    private void itemHomeC1(final BaseViewHolder helper, final IHomeLayoutMultiItem item,
                            int column, int m1, int idx) {

        final List<Map<String, Object>> layoutItem = item.getModule().getData();

        String title = item.getModule().getTitle();
        if (title == null || title.isEmpty()) {
            final RelativeLayout rlTitle = helper.getView(R.id.rl_module_title);
            rlTitle.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_module_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_module_title, title);
        }
        setupHomeMore(helper, item.getModule());

        String layout = item.getModule().getLayout();

        try {
            KHomeGridAdapter kHomeGridAdapter = new KHomeGridAdapter(mContext);
            GridView gridView = helper.getView(R.id.module_items);
            kHomeGridAdapter.putLayoutData(layoutItem, m1, layout);
            gridView.setNumColumns(column);
            gridView.setAdapter(kHomeGridAdapter);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Binds up to three image slots from the first three entries. Only the first slot is resized
     * in code; the other two keep their layout sizes, and slots beyond data.size() are not
     * touched.
     */
    private void itemHomeList3(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        List<Map<String, Object>> data = item.getModule().getData();

        if (data.size() > 0) {
            // Width is the screen minus 48dp, then a share of it in integer math that divides
            // before it multiplies. Worked example with 1080px and dpToPx(48) = 144: 936 remains.
            // On Lollipop or later 936 / 100 * 45 = 9 * 45 = 405; below it 936 / 41 * 21 = 22 * 21
            // = 462.
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                width = width / 100 * 45;
            } else {
                width = width / 41 * 21;
            }

            ImageView iv = helper.getView(R.id.iv_module1);
            Map<String, Object> entry = data.get(0);
            final String cover = (String) entry.get("cover");
            // Height is 1.32 times the width, truncated to int: 405 gives 534.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, (int) (width * 1.32));
            iv.setLayoutParams(llp);

            // A missing or null "cover" value is passed on as is; the placeholder drawable is what
            // CoverHandle is given to show meanwhile.
            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, iv);

            final String jump = (String) entry.get("jump");
            final String title = StringUtils.S2T((String) entry.get("title"));
            final String code = (String) entry.get("code");

            iv.setOnClickListener(v -> {
                // Only the jump value "normal_list" opens a list; other values, or a missing one,
                // do nothing.
                if ("normal_list".equalsIgnoreCase(jump)) {
                    KNormalListActivity.startActivity(mContext, title, code);
                }
            });

        }

        if (data.size() > 1) {
            ImageView iv = helper.getView(R.id.iv_module2);
            Map<String, Object> entry = data.get(1);
            final String cover = (String) entry.get("cover");
            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, iv);

            final String jump = (String) entry.get("jump");
            final String title = StringUtils.S2T((String) entry.get("title"));
            final String code = (String) entry.get("code");

            iv.setOnClickListener(v -> {
                if ("normal_list".equalsIgnoreCase(jump)) {
                    KNormalListActivity.startActivity(mContext, title, code);
                }
            });

        }

        if (data.size() > 2) {
            ImageView iv = helper.getView(R.id.iv_module3);
            Map<String, Object> entry = data.get(2);
            final String cover = (String) entry.get("cover");
            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, iv);

            final String jump = (String) entry.get("jump");
            final String title = StringUtils.S2T((String) entry.get("title"));
            final String code = (String) entry.get("code");

            iv.setOnClickListener(v -> {
                if ("normal_list".equalsIgnoreCase(jump)) {
                    KNormalListActivity.startActivity(mContext, title, code);
                }
            });
        }

    }

    /**
     * Lays out two equal images side by side, each at a 2:1 width-to-height ratio.
     */
    private void itemHomeList2(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        List<Map<String, Object>> data = item.getModule().getData();
        // Each image takes half of the screen width minus 48dp. Example: (1080 - 144) / 2 = 468px
        // wide, and 0.5 of that gives 234px high.
        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48)) / 2;

        if (data.size() > 0) {
            ImageView iv = helper.getView(R.id.iv_module1);
            Map<String, Object> entry = data.get(0);
            final String cover = (String) entry.get("cover");
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, (int) (width * 0.5));
            // This 8dp right margin and the second image's 8dp left margin together make a 16dp
            // gap between the two.
            llp.rightMargin = ScreenUtils.dpToPx(8);
            iv.setLayoutParams(llp);

            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, iv);

            final String jump = (String) entry.get("jump");
            final String title = StringUtils.S2T((String) entry.get("title"));
            final String code = (String) entry.get("code");

            iv.setOnClickListener(v -> {
                if ("normal_list".equalsIgnoreCase(jump)) {
                    KNormalListActivity.startActivity(mContext, title, code);
                }
            });

        }

        if (data.size() > 1) {
            ImageView iv = helper.getView(R.id.iv_module2);
            Map<String, Object> entry = data.get(1);
            final String cover = (String) entry.get("cover");
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, (int) (width * 0.5));
            llp.leftMargin = ScreenUtils.dpToPx(8);
            iv.setLayoutParams(llp);

            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, iv);

            final String jump = (String) entry.get("jump");
            final String title = StringUtils.S2T((String) entry.get("title"));
            final String code = (String) entry.get("code");

            iv.setOnClickListener(v -> {
                if ("normal_list".equalsIgnoreCase(jump)) {
                    KNormalListActivity.startActivity(mContext, title, code);
                }
            });
        }

    }

    private void itemHomeList1(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        List<Map<String, Object>> data = item.getModule().getData();
        // One image spans the screen minus 32dp, with height 0.4 of its width. Example: 1080 - 96
        // = 984 wide and 393 high after truncation.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32);

        if (data.size() > 0) {
            ImageView iv = helper.getView(R.id.iv_module1);
            Map<String, Object> entry = data.get(0);
            final String cover = (String) entry.get("cover");
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, (int) (width * 0.4));
            iv.setLayoutParams(llp);

            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, iv);

            final String jump = (String) entry.get("jump");
            final String title = StringUtils.S2T((String) entry.get("title"));
            final String code = (String) entry.get("code");

            iv.setOnClickListener(v -> {
                if ("normal_list".equalsIgnoreCase(jump)) {
                    KNormalListActivity.startActivity(mContext, title, code);
                }
            });
        }

    }


    /**
     * Builds a single navigation row: the column count equals the entry count, so every entry gets
     * an equal-width cell in one row.
     */
    private void itemHomeNavi(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        List<Map<String, Object>> data = item.getModule().getData();
        int count = data.size();

        try {
            GridView gridViewTop = helper.getView(R.id.module_items);
            gridViewTop.setNumColumns(count);
            PergmentListAdapter naviAdapter = new PergmentListAdapter(mContext);
            naviAdapter.putData(data);
            gridViewTop.setAdapter(naviAdapter);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void itemBanner(final BaseViewHolder helper, final IHomeLayoutMultiItem item) {

        final List<Map<String, Object>> bannerList = item.getModule().getData();


        final List<String> images = new ArrayList<>();
        // Covers are collected in data order, so the position the banner reports on a click
        // indexes straight back into bannerList.
        for (Map<String, Object> m : bannerList) {
            images.add((String) m.get("cover"));
        }

        Banner mBanner = helper.getView(R.id.banner);
        int imageWidth = DeerUtils.getScreenWidth(mContext);
        // The banner spans the screen width at a 2:1 aspect; a width of 1080 gives a height of
        // 540.
        mBanner.getLayoutParams().width = imageWidth;
        mBanner.getLayoutParams().height = imageWidth / 2;
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        // Slides advance every 3000 ms while auto play is on.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        mBanner.setBannerAnimation(Transformer.Accordion);
        mBanner.setBannerStyle(1);

        // start() comes after all the settings above, so the banner is built with them. The click
        // listener is attached afterwards.
        mBanner.start();

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Map<String, Object> banner = bannerList.get(position);
                final String jump = (String) banner.get("jump");

                // book_detail opens the book only when the id is positive. ObjectToLong returns 0
                // for a missing or non-Double id, so such banners open nothing.
                if ("book_detail".equalsIgnoreCase(jump)) {
                    Long bookId = ObjectToLong(banner, "id");
                    if (bookId > 0) {
                        KBookDetailActivity.startActivity(mContext, bookId.toString());
                    }

                } else if ("web".equalsIgnoreCase(jump)) {

                    // A web banner's "url" opens through a VIEW intent. Failures, such as a null
                    // url or no app able to handle it, are printed and ignored.
                    try {

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse((String) banner.get("url"));
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // The click event is logged for every tap, whatever the jump value was.
                KEventUtils.logEvent(KEventEnums.BannerClick);
            }
        });
    }

    /**
     * Reads a map value expected to be a Double and truncates it to a Long, so 12.9 gives 12. A
     * missing key or null value gives 0. A value of another type throws ClassCastException, which
     * is printed, and 0 is returned.
     */
    public static Long ObjectToLong(Map<String, Object> map, String key) {
        Long value = 0L;
        try {
            Double dRes = (Double) map.get(key);
            if (dRes != null) {
                value = dRes.longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
