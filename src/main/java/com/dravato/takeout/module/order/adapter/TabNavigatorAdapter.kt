/*
 * Builds the tab strip for a MagicIndicator CommonNavigator, with one title per string in mTabs,
 * each wrapped in a badge view that can show a count, and a rounded line indicator under the
 * selected tab. getTitleView creates each title, records its badge wrapper in badgeViewList, and
 * sends clicks to the ViewPager and onTabSelectedListener. updateCounts later writes counts into
 * those recorded badges by position, so it has an effect only after the title views exist. Colors
 * are passed as color resource IDs and resolved against the context when the views are built.
 */
package com.dravato.takeout.module.order.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.dravato.takeout.R
import com.dravato.takeout.Util.DpPxUtil
import com.noober.background.drawable.DrawableCreator

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * normalColor and selectedColor are color resource IDs, not ARGB values, and the padding values
 * are in dp.
 */
class TabNavigatorAdapter(
    private val mTabs: List<String>?,
    private val viewPager: ViewPager?,
    var paddingLeft: Float,
    var paddingRight: Float,
    var normalColor: Int,
    var selectedColor: Int
) : CommonNavigatorAdapter() {

    /**
     * Defaults to 16dp padding on each side with the color_333333 and blue_main resources.
     */
    constructor(mTabs: List<String>?, viewPager: ViewPager?) : this(
        mTabs,
        viewPager,
        16f,
        16f,
        R.color.color_333333,
        R.color.blue_main
    )

    /**
     * Reassigned on every getTitleView call, and reading it before the first call throws.
     */
    lateinit var mContext: Context
    var onTabSelectedListener: OnTabSelectedListener? = null

    /**
     * A null tab list yields zero tabs.
     */
    override fun getCount(): Int = mTabs?.size ?: 0

    /**
     * Gets one entry per created title view, in creation order, and updateCounts matches its
     * entries to counts by that order.
     */
    private var badgeViewList: MutableList<BadgePagerTitleView> = ArrayList()

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        mContext = context
        val badgeTitleView = BadgePagerTitleView(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.order_count_badge_layout, null)
        val tvBadge = view.findViewById<TextView>(R.id.tv_badge_count)
        val cornerRadiusDp = 10f
        // Tabs at positions 2 and 3 get a blue_main badge background, and every other tab gets the
        // caution color, both with 10dp rounded corners.
        if(index==2 || index==3){
            tvBadge.background = DrawableCreator.Builder().setSolidColor(context.resources.getColor(R.color.blue_main)).setCornersRadius(DpPxUtil.dip2px(context, cornerRadiusDp).toFloat()).build()
        }else{
            tvBadge.background = DrawableCreator.Builder().setSolidColor(context.resources.getColor(R.color.color_caution_level)).setCornersRadius(DpPxUtil.dip2px(context, cornerRadiusDp).toFloat()).build()
        }

        badgeTitleView.badgeView = view
        // Badges start hidden until updateCounts reports a nonzero count for that tab.
        badgeTitleView.badgeView.visibility = View.INVISIBLE


        // Overwrites the right padding with the left, so titles built from here on are padded
        // equally on both sides.
        paddingRight = paddingLeft
        badgeViewList.add(badgeTitleView)
        val titleView: CustomPagerTitleView = CustomPagerTitleView(context)

        titleView.text = mTabs!![index]
        titleView.gravity = Gravity.CENTER
        // The stored resource IDs are resolved to actual colors here.
        titleView.normalColor = context.resources.getColor(normalColor)
        titleView.selectedColor = context.resources.getColor(selectedColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        // A tap moves the ViewPager, when one was given, to this tab and then notifies the
        // listener with the same index.
        titleView.setOnClickListener {
            viewPager?.currentItem = index
            onTabSelectedListener?.onTabSelected(index)
        }
        // Padding is converted from dp to pixels, so with the defaults each side is 16dp.
        titleView.setPadding(
            DpPxUtil.dip2px(context, paddingLeft), 0,
            DpPxUtil.dip2px(context, paddingRight), 0
        )

        badgeTitleView.innerPagerTitleView = titleView

        badgeTitleView.setXBadgeRule(
            BadgeRule(
                BadgeAnchor.CONTENT_RIGHT,
                -UIUtil.dip2px(context, 10.0)
            )
        ) // 设置Badge的布局规则（相对内容区域）
        badgeTitleView.setYBadgeRule(
            BadgeRule(
                BadgeAnchor.CONTENT_TOP,
                -UIUtil.dip2px(context, 7.0)
            )
        ) // 设置Badge的布局规则（相对内容区域）
        badgeTitleView.setAutoCancelBadge(false) //设置选中后是否自动取消角标

        return badgeTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.0).toFloat())
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        indicator.setColors(context.resources.getColor(this.selectedColor))
        // MODE_EXACTLY makes the line use the fixed lineWidth instead of the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        return indicator
    }


    /**
     * The title turns bold on every onEnter call, whatever enterPercent is, and returns to the
     * default typeface on onLeave. The selected and deselected hooks only pass through to the base
     * class.
     */
    class CustomPagerTitleView(context: Context?) : SimplePagerTitleView(context) {
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
        }

        override fun onEnter(
            index: Int,
            totalCount: Int,
            enterPercent: Float,
            leftToRight: Boolean
        ) {
            super.onEnter(index, totalCount, enterPercent, leftToRight)
            typeface = Typeface.DEFAULT_BOLD

        }

        override fun onLeave(
            index: Int,
            totalCount: Int,
            leavePercent: Float,
            leftToRight: Boolean
        ) {
            super.onLeave(index, totalCount, leavePercent, leftToRight)
            typeface = Typeface.DEFAULT
        }
    }

    /**
     * Invoked from the title click handler with the tapped tab index.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    /**
     * Shows each tab's count on its badge, pairing counts[i] with the i-th recorded badge. For
     * example, with three tabs and counts [0, 5, 120], tab 0 hides its badge, tab 1 shows "5" with
     * the placeholder visible, and tab 2 shows "99+" with the placeholder gone.
     */
    fun updateCounts(counts:List<Int>){
        // Does nothing before any title view exists or when the count list length differs from the
        // number of recorded badges.
        if(badgeViewList.isEmpty() || badgeViewList.size!=counts.size) return
        val size = badgeViewList.size
        for(i in 0 until size){
            val badgeTitleView = badgeViewList[i]
            // Any nonzero count, including a negative one, makes the badge visible.
            if(counts[i]!=0){
                badgeTitleView.badgeView.visibility = View.VISIBLE
                val tvBadge:TextView = badgeTitleView.badgeView.findViewById(R.id.tv_badge_count)
                val tvPlaceHolder: TextView = badgeTitleView.badgeView.findViewById(R.id.tv_place_holder)
                // Counts above 99 are capped to the text "99+", and the placeholder view is
                // removed for that label.
                if(counts[i]>99){
                    tvBadge.text = "99+"
                    tvPlaceHolder.visibility = View.GONE
                }else{
                    tvBadge.text = counts[i].toString()
                    tvPlaceHolder.visibility = View.VISIBLE
                }
            }else{
                // A zero count hides the badge with INVISIBLE rather than GONE, so it keeps its
                // layout space.
                badgeTitleView.badgeView.visibility = View.INVISIBLE
            }
        }
    }

}
