/*
 * Maps the reader's current look, read from ReadBookConfig, to the drawable and color resources
 * used around the page, such as chapter-end controls, icons, button selectors and text colors.
 * Nearly every member checks nightModeSwitch first and returns its night resource before looking
 * at theme, so night mode overrides whichever theme is chosen; only textColor and
 * defaultSubTextColor skip that check. After that, a when over the THEME_ constants picks a
 * per-theme variant, and any unmatched value falls through to a day default. Nothing is cached:
 * each read evaluates the config again, so a caller sees a theme change only when it reads the
 * member again.
 */
package com.solrino.read.page.config

import android.graphics.drawable.Drawable
import com.solrino.base.utils.ResourceUtils2 as ResourceUtils
import reader.R

object ReadThemeResources {

    /** 主题常量定义 */
    const val THEME_DEFAULT = 0
    const val THEME_GREEN = 1
    const val THEME_BLUE = 2
    const val THEME_DARK = 3
    const val THEME_YELLOW = 4

    /**
     * SOURCE retention drops this annotation at compile time, and its target allows it only on
     * parameters; nothing in it ties an annotated value to the THEME_ constants, so it checks
     * nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class ThemeRes

    /**
     * 获取章节结束页自动订阅选择器
     * 
     * 根据当前主题返回对应的自动订阅选择器
     * 
     * @return 自动订阅选择器的资源ID
     */
    val autoSubscribeIcon: Int
        get() {
            // Night mode is tested before theme. For example, theme THEME_GREEN with
            // nightModeSwitch true returns the dark selector, not the green one. The same early
            // return opens most members below.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_selector_chapter_end_pay_auto_subscribe_dark
            }
            
            // The when compares plain Int values. THEME_DEFAULT (0), or an unknown value such as
            // 9, reaches else and gets the normal selector.
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_selector_chapter_end_pay_auto_subscribe_green
                THEME_BLUE -> R.drawable.reader_selector_chapter_end_pay_auto_subscribe_blue
                // THEME_DARK reuses the night resource, so with night mode off the dark theme
                // still looks the same as night mode here.
                THEME_DARK -> R.drawable.reader_selector_chapter_end_pay_auto_subscribe_dark
                THEME_YELLOW -> R.drawable.reader_selector_chapter_end_pay_auto_subscribe_yellow
                else -> R.drawable.reader_selector_chapter_end_pay_auto_subscribe_normal
            }
        }
    
    /**
     * 获取描边彩色矩形背景
     * 
     * 根据当前主题返回对应的彩色描边矩形背景
     * 
     * @return 彩色描边矩形背景的资源ID
     */
    val strokeShapeBackground: Int
        get() {
            // Like most members, this returns an R.drawable ID, not a loaded Drawable; callers
            // resolve it themselves. Only readPageBackDrawable loads a Drawable.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_shape_29f5f8ff_st_cc5987ff_c22
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_shape_d8f6e2_st_60786c_c22
                THEME_BLUE -> R.drawable.reader_shape_dbf6ff_st_5d6f7d_c22
                // The dark theme shares the night stroke shape; each colored theme and the default
                // get their own.
                THEME_DARK -> R.drawable.reader_shape_29f5f8ff_st_cc5987ff_c22
                THEME_YELLOW -> R.drawable.reader_shape_fff7ea_st_957e5e_c22
                else -> R.drawable.reader_shape_5987ff_st_f5f8ff_c22
            }
        }

    /**
     * 获取高亮颜色
     * 
     * 根据当前主题返回对应的高亮颜色
     * 
     * @return 高亮颜色的颜色值
     */
    val highlightColor: Int
        get() {
            // This returns the color value that ResourceUtils.getColor produces for the ID, not
            // the ID itself, so it must not be passed where an R.color ID is expected.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getColor(R.color.reader_color_search_highlight)
            }
            
            // Night mode, THEME_DARK and the default branch all resolve to the same
            // search-highlight color; only green, blue and yellow get their own colors.
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> ResourceUtils.getColor(R.color.reader_color_60786C)
                THEME_BLUE -> ResourceUtils.getColor(R.color.reader_color_5D6F7D)
                THEME_DARK -> ResourceUtils.getColor(R.color.reader_color_search_highlight)
                THEME_YELLOW -> ResourceUtils.getColor(R.color.reader_color_957E5E)
                else -> ResourceUtils.getColor(R.color.reader_color_search_highlight)
            }
        }
    
    /**
     * 获取彩色纯色矩形背景
     * 
     * 根据当前主题返回对应的彩色纯色矩形背景
     * 
     * @return 彩色纯色矩形背景的资源ID
     */
    val accentShapeBackground: Int
        get() {
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_shape_476ccc_c22
            }
            
            // There are five outcomes: one for each colored theme, one shared by night mode and
            // THEME_DARK, and one default.
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_shape_60786c_c22
                THEME_BLUE -> R.drawable.reader_shape_5d6f7d_c22
                THEME_DARK -> R.drawable.reader_shape_476ccc_c22
                THEME_YELLOW -> R.drawable.reader_shape_957e5e_c22
                else -> R.drawable.reader_shape_5987ff_c22
            }
        }
    
    /**
     * 获取第三主色
     * 
     * 根据当前主题返回对应的第三主色
     * 
     * @return 第三主色的颜色值
     */
    val mainThirdlyColor: Int
        get() {
            // Night mode, THEME_DARK and the default share main_thirdly. The green, blue and
            // yellow branches pick the same colors that backgroundWhiteColor picks for those
            // themes.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getColor(R.color.reader_color_main_thirdly)
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> ResourceUtils.getColor(R.color.reader_color_D8F6E2)
                THEME_BLUE -> ResourceUtils.getColor(R.color.reader_color_DBF6FF)
                THEME_DARK -> ResourceUtils.getColor(R.color.reader_color_main_thirdly)
                THEME_YELLOW -> ResourceUtils.getColor(R.color.reader_color_FFF7EA)
                else -> ResourceUtils.getColor(R.color.reader_color_main_thirdly)
            }
        }

    /**
     * 获取章节结束页评论数图标
     * 
     * 根据当前主题返回对应的章节结束页评论数图标
     * 
     * @return 章节结束页评论数图标的资源ID
     */
    val chapterEndCommentCountIcon: Int
        get() {
            // There are only two outcomes: the dark icon for night mode or THEME_DARK, and the
            // normal icon for every other theme, the default included.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_chapter_end_comment_count_dark
            }
            
            return if (ReadBookConfig.theme == THEME_DARK) {
                R.drawable.reader_chapter_end_comment_count_dark
            } else {
                R.drawable.reader_chapter_end_comment_count_normal
            }
        }


    /**
     * 获取透明背景矩形
     * 根据主题返回合适的透明背景
     * @return 透明背景的资源ID
     */
    val transparentShape: Int
        get() {
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_shape_29ffffff_c12
            }
            
            // 暗黑主题与夜间模式使用相同样式
            return if (ReadBookConfig.theme == THEME_DARK) {
                R.drawable.reader_shape_29ffffff_c12
            } else {
                // Green, blue, yellow, default and unknown theme values all share this one light
                // shape.
                R.drawable.reader_shape_08000000_c12
            }
        }

    /**
     * 获取次要文本颜色
     */
    val subTextColor: Int
        get() {
            // Night mode and THEME_DARK share one color. Every other theme uses the app-wide
            // color_text_2nd, the same color readerTextColor uses for the default theme.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getColor(R.color.reader_color_66989A9B)
            }
            
            return if (ReadBookConfig.theme == THEME_DARK) {
                ResourceUtils.getColor(R.color.reader_color_66989A9B)
            } else {
                ResourceUtils.getColor(R.color.color_text_2nd)
            }
        }

    /**
     * 获取开通会员箭头图标
     */
    val openVipArrowIcon: Int
        get() {
            // This follows the five-way pattern: night mode and THEME_DARK share the dark arrow,
            // each colored theme has its own, and anything else gets normal.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_open_vip_arrow_dark
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_icon_open_vip_arrow_green
                THEME_BLUE -> R.drawable.reader_icon_open_vip_arrow_blue
                THEME_DARK -> R.drawable.reader_icon_open_vip_arrow_dark
                THEME_YELLOW -> R.drawable.reader_icon_open_vip_arrow_yellow
                else -> R.drawable.reader_icon_open_vip_arrow_normal
            }
        }
    
    /**
     * 获取评论图标
     * 根据当前主题返回合适的评论图标
     * @return 评论图标的资源ID
     */
    val commentIcon: Int
        get() {
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_comment_dark
            }
            
            // 暗黑主题与夜间模式使用相同图标
            return if (ReadBookConfig.theme == THEME_DARK) {
                R.drawable.reader_icon_comment_dark
            } else {
                // All non-dark themes share this icon; colored themes get no variant of their own.
                R.drawable.reader_icon_comment
            }
        }
    
    /**
     * 获取收藏图标
     * 根据当前主题返回合适的收藏图标
     * @return 收藏图标的资源ID
     */
    val favoriteIcon: Int
        get() {
            // The same night and dark checks as favoritedIcon. When the icon is switched between
            // the two on a toggle, both come from the same light or dark family, as long as the
            // config has not changed between reads.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_favorite_dark
            }
            
            // 暗黑主题与夜间模式使用相同图标
            return if (ReadBookConfig.theme == THEME_DARK) {
                R.drawable.reader_icon_favorite_dark
            } else {
                R.drawable.reader_icon_favorite_normal
            }
        }
    
    /**
     * 获取已收藏图标
     * 根据当前主题返回合适的已收藏图标
     * @return 已收藏图标的资源ID
     */
    val favoritedIcon: Int
        get() {
            // This mirrors favoriteIcon branch for branch, so the two icons stay in one dark or
            // light family.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_favorited_dark
            }
            
            // 暗黑主题与夜间模式使用相同图标
            return if (ReadBookConfig.theme == THEME_DARK) {
                R.drawable.reader_icon_favorited_dark
            } else {
                R.drawable.reader_icon_favorited_normal
            }
        }
    
    /**
     * 获取背景白色颜色
     * 根据当前主题返回合适的背景白色
     * @return 背景白色的颜色值
     */
    val backgroundWhiteColor: Int
        get() {
            // Unlike most members, THEME_DARK does not follow night mode here. Night mode gets its
            // own color, while THEME_DARK shares the default branch's color.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getColor(R.color.reader_color_D8D8D8)
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> ResourceUtils.getColor(R.color.reader_color_D8F6E2)
                THEME_BLUE -> ResourceUtils.getColor(R.color.reader_color_DBF6FF)
                THEME_DARK -> ResourceUtils.getColor(R.color.reader_color_FFFFFF)
                THEME_YELLOW -> ResourceUtils.getColor(R.color.reader_color_FFF7EA)
                else -> ResourceUtils.getColor(R.color.reader_color_FFFFFF)
            }
        }

    /**
     * 获取阴影背景矩形
     * 根据主题返回合适的阴影背景
     * @return 阴影背景的资源ID
     */
    val shaderShape: Int
        get() {
            // The shader shape follows the five-way pattern, with THEME_DARK sharing the night
            // shape.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_shape_shader_dark
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_shape_shader_green
                THEME_BLUE -> R.drawable.reader_shape_shader_blue
                THEME_DARK -> R.drawable.reader_shape_shader_dark
                THEME_YELLOW -> R.drawable.reader_shape_shader_yellow
                else -> R.drawable.reader_shape_shader_day
            }
        }

    /**
     * 获取VIP描述文字颜色
     * 根据当前主题返回合适的VIP描述文字颜色
     * @return VIP描述文字的颜色值
     */
    val vipDescriptionColor: Int
        get() {
            // This has the same shape as highlightColor. Night mode, THEME_DARK and the default
            // share one color, and the colored themes use the same colors that highlightColor
            // picks for them.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getColor(R.color.reader_color_vip_description)
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> ResourceUtils.getColor(R.color.reader_color_60786C)
                THEME_BLUE -> ResourceUtils.getColor(R.color.reader_color_5D6F7D)
                THEME_DARK -> ResourceUtils.getColor(R.color.reader_color_vip_description)
                THEME_YELLOW -> ResourceUtils.getColor(R.color.reader_color_957E5E)
                else -> ResourceUtils.getColor(R.color.reader_color_vip_description)
            }
        }

    /**
     * 获取默认次要文字颜色
     * @return 默认次要文字的颜色值
     */
    val defaultSubTextColor: Int
        get() = ResourceUtils.getColor(R.color.color_989A9B)

    /**
     * 获取小按钮灰色选择器
     * 根据当前主题返回对应的小按钮灰色选择器
     * 
     * @return 小按钮灰色选择器的资源ID
     */
    fun getSmallGraySelector(): Int {
        // This is a function rather than a property, but it behaves the same way: the result is
        // worked out again on each call from the current config.
        if (ReadBookConfig.nightModeSwitch) {
            return R.drawable.reader_selector_gray_theme_night_small_c100
        }
        
        return when (ReadBookConfig.theme) {
            THEME_GREEN -> R.drawable.reader_selector_gray_green_small_c100
            THEME_BLUE -> R.drawable.reader_selector_gray_blue_small_c100
            // THEME_DARK uses the night selector, so the two cannot be told apart on this button.
            THEME_DARK -> R.drawable.reader_selector_gray_theme_night_small_c100
            THEME_YELLOW -> R.drawable.reader_selector_gray_yellow_small_c100
            else -> R.drawable.reader_selector_gray_theme_small_c100
        }
    }

    /**
     * 获取中等按钮灰色选择器
     * 根据当前主题返回对应的中等按钮灰色选择器
     * 
     * @return 中等按钮灰色选择器的资源ID
     */
    fun getMiddleGraySelector(): Int {
        // The mapping matches getSmallGraySelector branch for branch; only the size of the
        // selector differs.
        if (ReadBookConfig.nightModeSwitch) {
            return R.drawable.reader_selector_gray_theme_night_middle_c100
        }
        
        return when (ReadBookConfig.theme) {
            THEME_GREEN -> R.drawable.reader_selector_gray_green_middle_c100
            THEME_BLUE -> R.drawable.reader_selector_gray_blue_middle_c100
            THEME_DARK -> R.drawable.reader_selector_gray_theme_night_middle_c100
            THEME_YELLOW -> R.drawable.reader_selector_gray_yellow_middle_c100
            else -> R.drawable.reader_selector_gray_theme_middle_c100
        }
    }

    /**
     * 获取大按钮灰色选择器
     * 根据当前主题返回对应的大按钮灰色选择器
     * 
     * @return 大按钮灰色选择器的资源ID
     */
    fun getBigGraySelector(): Int {
        // The mapping also matches the small and middle selectors; only the size differs.
        if (ReadBookConfig.nightModeSwitch) {
            return R.drawable.reader_selector_gray_theme_night_big_c100
        }
        
        return when (ReadBookConfig.theme) {
            THEME_GREEN -> R.drawable.reader_selector_gray_green_big_c100
            THEME_BLUE -> R.drawable.reader_selector_gray_blue_big_c100
            THEME_DARK -> R.drawable.reader_selector_gray_theme_night_big_c100
            THEME_YELLOW -> R.drawable.reader_selector_gray_yellow_big_c100
            else -> R.drawable.reader_selector_gray_theme_big_c100
        }
    }

    /**
     * 获取切换按钮图标
     * 根据当前主题返回对应的切换按钮图标
     * 
     * @return 切换按钮图标的资源ID
     */
    fun getSwitcherIcon(): Int {
        // The unthemed default here is plain reader_icon_btn_switcher. Night mode and THEME_DARK
        // share the dark switcher.
        if (ReadBookConfig.nightModeSwitch) {
            return R.drawable.reader_icon_btn_switcher_dark
        }
        
        return when (ReadBookConfig.theme) {
            THEME_GREEN -> R.drawable.reader_icon_btn_switcher_green
            THEME_BLUE -> R.drawable.reader_icon_btn_switcher_blue
            THEME_DARK -> R.drawable.reader_icon_btn_switcher_dark
            THEME_YELLOW -> R.drawable.reader_icon_btn_switcher_yellow
            else -> R.drawable.reader_icon_btn_switcher
        }
    }

    /**
     * 获取阅读页返回按钮图标
     * 根据当前主题返回对应的返回按钮图标
     * 
     * @return 返回按钮图标
     */
    val readPageBackDrawable: Drawable
        get() {
            // This member returns a Drawable, not an ID. Each read performs a new
            // ResourceUtils.getDrawable lookup rather than holding one, and picks the image by the
            // usual night-then-theme order.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getDrawable(R.drawable.reader_icon_read_page_back_night)
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> ResourceUtils.getDrawable(R.drawable.reader_icon_read_page_back_green)
                THEME_BLUE -> ResourceUtils.getDrawable(R.drawable.reader_icon_read_page_back_blue)
                THEME_DARK -> ResourceUtils.getDrawable(R.drawable.reader_icon_read_page_back_night)
                THEME_YELLOW -> ResourceUtils.getDrawable(R.drawable.reader_icon_read_page_back_yellow)
                else -> ResourceUtils.getDrawable(R.drawable.reader_icon_read_page_back_day)
            }
        }

    /**
     * 获取分享图标
     * 根据当前主题返回对应的分享图标
     * 
     * @return 分享图标的资源ID
     */
    val shareIcon: Int
        get() {
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_share_dark
            }
            // There are two outcomes: the dark share icon for THEME_DARK or night mode, and normal
            // for everything else.
            return if (ReadBookConfig.theme == THEME_DARK) {
                R.drawable.reader_icon_share_dark
            } else {
                R.drawable.reader_icon_share_normal
            }
        }

    /**
     * 获取加入书架图标
     * 根据夜间模式返回对应的加入书架图标
     * 
     * @return 加入书架图标的资源ID
     */
    val addBookShelfIcon: Int
        get() {
            // This depends only on night mode. THEME_DARK with nightModeSwitch off still gets the
            // light icon, unlike shareIcon or commentIcon, which switch on THEME_DARK too.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_add_book_shelf_dark
            }
            return R.drawable.reader_icon_add_book_shelf
        }

    /**
     * 获取菜单返回图标
     * 根据夜间模式返回对应的菜单返回图标
     * 
     * @return 菜单返回图标的资源ID
     */
    val menuBackIcon: Int
        get() {
            // This depends only on night mode, so every theme, THEME_DARK included, gets the black
            // back icon in day mode.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_menu_back_dark
            }
            return R.drawable.reader_icon_menu_back_black
        }

    /**
     * 获取阅读更多图标
     * 根据夜间模式返回对应的阅读更多图标
     * 
     * @return 阅读更多图标的资源ID
     */
    val readMoreIcon: Int
        get() {
            // This depends only on night mode; the theme setting has no effect on this icon.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_read_more_dark
            }
            return R.drawable.reader_icon_read_more
        }

    /**
     * 获取选中状态的对勾图标
     * 根据当前主题返回对应的选中状态对勾图标
     * 
     * @return 选中状态对勾图标的资源ID
     */
    val selectedCheckIcon: Int
        get() {
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_selected_check_size_32_dark
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_selected_check_size_32_green
                THEME_BLUE -> R.drawable.reader_selected_check_size_32_blue
                THEME_DARK -> R.drawable.reader_selected_check_size_32_dark
                THEME_YELLOW -> R.drawable.reader_selected_check_size_32_yellow
                else -> R.drawable.reader_selected_check_size_32
            }
        }

    /**
     * 获取透明矩形背景
     * 根据夜间模式返回对应的透明矩形背景
     * 
     * @return 透明矩形背景的资源ID
     */
    val rectOverlay: Int
        get() {
            // This depends only on night mode. The day resource is the same one rectBackground
            // returns, so the two differ only when night mode is on.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_rect_16ffffff_c100
            }
            return R.drawable.reader_rect_0f000000_c100
        }

    /**
     * 获取底部箭头图标
     * 根据夜间模式返回对应的底部箭头图标
     * 
     * @return 底部箭头图标的资源ID
     */
    val bottomArrowIcon: Int
        get() {
            // This depends only on night mode; THEME_DARK by day still gets the black arrow.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_bottom_arrow_dark
            }
            return R.drawable.reader_icon_bottom_arrow_black
        }

    /**
     * 获取矩形背景
     * 根据夜间模式返回对应的矩形背景
     * 
     * @return 矩形背景的资源ID
     */
    val rectBackground: Int
        get() {
            // This depends only on night mode. It shares its day resource with rectOverlay but has
            // its own night resource.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_rect_494949_c100
            }
            return R.drawable.reader_rect_0f000000_c100
        }

    /**
     * 获取背景颜色
     * 根据当前主题返回对应的背景颜色
     * 
     * @return 背景颜色的资源ID
     */
    val backgroundColor: Int
        get() {
            // Unlike the other color members, this returns an R.color ID without calling
            // ResourceUtils.getColor, so the caller must resolve the ID to a color itself.
            if (ReadBookConfig.nightModeSwitch) {
                return R.color.reader_color_393F4E
            }
            
            // The mapping is five-way, with THEME_DARK sharing the night color and unknown values
            // falling to the default.
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.color.reader_color_BDDDC6
                THEME_BLUE -> R.color.reader_color_C5E0E8
                THEME_DARK -> R.color.reader_color_393F4E
                THEME_YELLOW -> R.color.reader_color_EFE4CE
                else -> R.color.reader_color_E1E7F1
            }
        }

    /**
     * 获取内容文字颜色
     * 根据是否为暗色主题返回对应的内容文字颜色
     * 
     * @return 内容文字的颜色值
     */
    val textColor: Int
        get() {
            // Unlike the other members, this keys on ReadBookConfig.isDarkTheme rather than
            // testing nightModeSwitch and theme itself, and it has only two outcomes.
            if (ReadBookConfig.isDarkTheme) {
                return ResourceUtils.getColor(R.color.reader_color_ACACAC)
            }
            // Whenever isDarkTheme is false, every theme gets the app-wide color_text, whatever
            // the theme value is.
            return ResourceUtils.getColor(R.color.color_text)
        }

    /**
     * 获取作者图标
     * 根据当前主题返回对应的作者图标
     * 
     * @return 作者图标的资源ID
     */
    val authorIcon: Int
        get() {
            // The author icon follows the five-way pattern, and THEME_DARK shares the night icon.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_author_night
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_icon_author_green
                THEME_BLUE -> R.drawable.reader_icon_author_blue
                THEME_DARK -> R.drawable.reader_icon_author_night
                THEME_YELLOW -> R.drawable.reader_icon_author_yellow
                else -> R.drawable.reader_icon_author_day
            }
        }

    /**
     * 获取作者发言图标
     * 根据当前主题返回对应的作者发言图标
     * 
     * @return 作者发言图标的资源ID
     */
    val authorTalkerIcon: Int
        get() {
            // This mirrors authorIcon branch for branch, so the author badge and the talker icon
            // always come from the same theme family.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_icon_author_talker_night
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_icon_author_talker_green
                THEME_BLUE -> R.drawable.reader_icon_author_talker_blue
                THEME_DARK -> R.drawable.reader_icon_author_talker_night
                THEME_YELLOW -> R.drawable.reader_icon_author_talker_yellow
                else -> R.drawable.reader_icon_author_talker_day
            }
        }

    /**
     * 获取背景矩形形状
     * 根据当前主题返回对应的背景矩形形状
     * 
     * @return 背景矩形形状的资源ID
     */
    val shapeBackground: Int
        get() {
            // Night mode and THEME_DARK share one shape; each colored theme and the default have
            // their own.
            if (ReadBookConfig.nightModeSwitch) {
                return R.drawable.reader_shape_20222a_c12
            }
            
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> R.drawable.reader_shape_d6f2de_c12
                THEME_BLUE -> R.drawable.reader_shape_eof6fc_c12
                THEME_DARK -> R.drawable.reader_shape_20222a_c12
                THEME_YELLOW -> R.drawable.reader_shape_fff9ec_c12
                else -> R.drawable.reader_shape_f0f4fb_c12
            }
        }

    /**
     * 获取阅读页文字颜色
     *
     * @return 文字的颜色值
     */
    val readerTextColor: Int
        get() {
            // Night mode and THEME_DARK share one text color. The colored themes get their own
            // colors, and the default and unknown values fall back to color_text_2nd, the same
            // color subTextColor uses for non-dark themes.
            if (ReadBookConfig.nightModeSwitch) {
                return ResourceUtils.getColor(R.color.reader_color_B3ACACAC)
            }
            return when (ReadBookConfig.theme) {
                THEME_GREEN -> ResourceUtils.getColor(R.color.reader_color_B33B4B43)
                THEME_BLUE -> ResourceUtils.getColor(R.color.reader_color_B33B444B)
                THEME_DARK -> ResourceUtils.getColor(R.color.reader_color_B3ACACAC)
                THEME_YELLOW -> ResourceUtils.getColor(R.color.reader_color_B35D4B33)
                else -> ResourceUtils.getColor(R.color.color_text_2nd)
            }
        }

}
