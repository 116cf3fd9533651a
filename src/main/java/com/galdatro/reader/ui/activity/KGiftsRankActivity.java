/*
 * Shows the gift ranking for one book. The header gets the cover, name and gift total from the
 * start intent. A ViewPager holds two GiftsRankFragment pages, types 0 and 1, switched by swiping
 * or by the two tab labels, whose colors follow the selected page. As the app bar collapses, the
 * pager's bottom margin shrinks with it. The bottom strip shows the signed-in user's avatar, name
 * and rank, refreshed by LiveEventBus events observed in OnModelData, and the send button opens
 * KSendGiftsDialog for the book.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.common.IntentKeys;
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.dialog.KSendGiftsDialog;

import g2.StringDecoder;
import fragment.GiftsRankFragment;
import o2.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 打赏排行榜
 *
 */
public class KGiftsRankActivity extends SuperActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_gift_total)
    TextView tvGiftTotal;
    @BindView(R.id.vp_fans)
    ViewPager vpFans;
    @BindView(R.id.tv_tab_top)
    TextView tvTabTop;
    @BindView(R.id.tv_tab_new)
    TextView tvTabNew;
    @BindView(R.id.iv_me_pic)
    ImageView ivMePic;
    @BindView(R.id.tv_me_rank)
    TextView tvMeRank;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    // 偏移值
    private float lastOffset = -1.0f;
    /**
     * 16dp in pixels, added to every computed bottom margin so the pager keeps at least this gap.
     */
    private final int marginBase = ScreenUtils.dpToPx(16);
    /**
     * True while page 0 is selected; drives the tab colors.
     */
    private boolean isTopTab = true;
    // 书籍ID
    private String bookId;

    /**
     * 页面跳转
     */
    public static void start(Context context,  String bookId, String bookCover, String bookName, int totalRewards) {
        // Everything the header shows comes from these extras: bookId is read in OnModelData and
        // the rest in bindBookInfo.
        Intent intent = new Intent(context, KGiftsRankActivity.class);
        intent.putExtra(IntentKeys.BOOK_ID, bookId);

        intent.putExtra(IntentKeys.BOOK_COVER, bookCover);
        intent.putExtra(IntentKeys.BOOK_NAME, bookName);
        intent.putExtra(IntentKeys.GIFT_TOTAL, totalRewards);

        context.startActivity(intent);
    }

    /**
     * 加载书籍信息
     */
    private void bindBookInfo() {
        String bookCover = getIntent().getStringExtra(IntentKeys.BOOK_COVER);
        String bookName = getIntent().getStringExtra(IntentKeys.BOOK_NAME);
        // A missing total shows as 0.
        int totalRewards = getIntent().getIntExtra(IntentKeys.GIFT_TOTAL, 0);
        //加载图片
        ImageLoader.loadRounded(this, bookCover, R.drawable.kbook_cover_default, 3, RoundedCornersTransformation.CornerType.ALL, ivBookCover);
        //书名
        tvBookName.setText(StringUtils.S2T(bookName));
        tvGiftTotal.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), totalRewards));
    }

    /**
     * 滑动时改变ViewPager位置
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Null params skip the update.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) vpFans.getLayoutParams();
        if (layoutParams != null) {
            //获取总滚动范围
            int scrollRange = appBarLayout.getTotalScrollRange();
            //相对
            float dy = Math.abs(offset);
            // currentOffset runs from 0 when fully expanded to 1 when fully collapsed, and equal
            // values return early to avoid relayout. lastOffset starts at -1, so the first call
            // always applies.
            float currentOffset = dy / scrollRange;
            if (currentOffset == lastOffset) {
                return;
            }
            lastOffset = currentOffset;

            //设置底部的margin
            int bottomMargin = (int) (scrollRange * (1 - lastOffset));
            // Example: scrollRange 600 and offset -300 give 0.5, so bottomMargin is 300 and the
            // margin is 300 plus marginBase. When fully collapsed, only marginBase is left.
            layoutParams.bottomMargin = bottomMargin + marginBase;
            vpFans.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示我的排名
     */
    private void showMeRank(Integer rank) {
        // A null rank from the event shows a fixed placeholder text.
        if (rank == null) {
            tvMeRank.setText(StringDecoder.decode("", ""));
        } else {
            tvMeRank.setText(rank.toString());
        }
    }

    /**
     * 更新字体颜色
     */
    private void updateTabColors() {
        // The selected tab takes color_1F95FF and the other takes color_666666.
        if (isTopTab) {
            tvTabTop.setTextColor(this.getResources().getColor(R.color.color_1F95FF));
            tvTabNew.setTextColor(this.getResources().getColor(R.color.color_666666));
        } else {
            tvTabTop.setTextColor(this.getResources().getColor(R.color.color_666666));
            tvTabNew.setTextColor(this.getResources().getColor(R.color.color_1F95FF));
        }
    }

    /**
     * 初始化页面
     */
    @Override
    public void OnCreateUIView() {
        // The status bar is transparent, which is why OnInitToolBar pads the toolbar by its
        // height.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false).init();

        //书籍信息
        bindBookInfo();
        //页面
        ArrayList<Fragment> fragmentList = new ArrayList<>(2);
        // Page 0 backs the top tab and page 1 the new tab; both get whatever bookId holds here, as
        // set in OnModelData.
        fragmentList.add(GiftsRankFragment.newInstance(bookId, 0));
        fragmentList.add(GiftsRankFragment.newInstance(bookId, 1));
        // The adapter returns the same two fragment instances every time.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vpFans.setAdapter(adapter);

        // 设置滑动监听
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

        // 页面切换
        vpFans.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab taps end here, so the colors follow the visible page.
                isTopTab = (position == 0);
                updateTabColors();
            }
        });
        // 点击监听
        tvTabTop.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                vpFans.setCurrentItem(0);
            }
        });
        tvTabNew.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                vpFans.setCurrentItem(1);
            }
        });
        // Sets the colors for the initial page 0.
        updateTabColors();
        //显示个人信息
        showMyProfile();
    }

    /**
     * 标题栏
     */
    @Override
    public void OnInitToolBar() {
        // The title is left empty, and the top padding moves the toolbar below the transparent
        // status bar.
        setupToobar("");
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.galdatro_common_ic_back);
    }

    /**
     * 页面布局文件
     */
    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_book_rank;
    }

    /**
     * 读取页面参数
     */
    @Override
    public void OnModelData() {
        // Both observers are tied to this activity's lifecycle. The first takes any event and
        // redraws the profile, and the second takes an Integer rank for showMeRank.
        bookId = getIntent().getStringExtra(IntentKeys.BOOK_ID);
        // 更新“我的”信息
        LiveEventBus.get(StringDecoder.decode("", "")).observe(this, this::onMeUpdated);

        //更新排名
        LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).observe(this, this::showMeRank);
    }

    /**
     * 注入
     */
    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
    }

    /**
     * 赠送礼物
     */
    @OnClick(R.id.tv_send_gifts)
    public void openSendGiftDialog() {
        // Without a book id, no dialog is shown.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        KSendGiftsDialog fragment = KSendGiftsDialog.newInstance(bookId);
        fragment.show(manager, StringDecoder.decode("", ""));
    }

    /**
     * 更新“我的”信息
     */
    private void onMeUpdated(Object o) {
        // The event payload is ignored; only the current login state is shown.
        showMyProfile();
    }

    /**
     * 显示个人信息
     */
    private void showMyProfile() {
        // 显示状态
        if (UsersParamModel.getInstance().isLogin()) {
            // Logged-in users get the stored photo and their name. Otherwise only the avatar is
            // reset, and the name text is left as it was.
            CoverHandle.display(this, SharedUtil.getInstance().getString("LoginPhotoUrl"), R.drawable.default_my_head, ivMePic);
            tvMeName.setText(UsersParamModel.getInstance().getUserName());
        } else {
            ivMePic.setImageResource(R.drawable.default_my_head);
        }
    }
}
