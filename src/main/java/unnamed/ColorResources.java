/*
 * Declares named int constants, grouped by prefix (abc_, design_, didomi_, material_, mtrl_ and
 * others) and sorted alphabetically, with values that rise in the same order as the names. The
 * class has no state and no methods, and callers read each constant by name. Several of these
 * names also appear as R.color entries in TvVendorFragment, where they are resolved through
 * ContextCompat.getColor. That fragment reads R, not this class, so the values here are not tied
 * to those lookups.
 */
package unnamed;

/**
 * Every member is a public static final int with a constant initializer, so each is a compile-time
 * constant. javac copies the value into every class that uses it, and a changed value reaches
 * those classes only when they are recompiled. No constructor is declared, so the implicit public
 * one exists, but an instance has no members of its own; use the constants through the class name.
 */
public final class ColorResources {
    /**
     * Values run from 2131099675 here to 2131099997 at tooltip_background_light, a span of 322.
     * All of them are below Integer.MAX_VALUE (2147483647), so none overflows an int. Inside a run
     * of names each value is the previous one plus one: this name holds 2131099675 and the next
     * holds 2131099676.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099675;
    public static final int abc_background_cache_hint_selector_material_light = 2131099676;
    public static final int abc_btn_colored_borderless_text_material = 2131099677;
    public static final int abc_btn_colored_text_material = 2131099678;
    public static final int abc_color_highlight_material = 2131099679;
    public static final int abc_decor_view_status_guard = 2131099680;
    public static final int abc_decor_view_status_guard_light = 2131099681;
    /**
     * Wherever a name ending in _dark has a _light twin, the dark name sits directly before it and
     * is exactly one lower. Here that is 2131099682 and 2131099683; accent_material,
     * primary_text_default_material, ripple_material and tooltip_background follow the same
     * pattern. Changing either value of a pair breaks that one-apart spacing.
     */
    public static final int abc_hint_foreground_material_dark = 2131099682;
    public static final int abc_hint_foreground_material_light = 2131099683;
    public static final int abc_primary_text_disable_only_material_dark = 2131099684;
    public static final int abc_primary_text_disable_only_material_light = 2131099685;
    public static final int abc_primary_text_material_dark = 2131099686;
    public static final int abc_primary_text_material_light = 2131099687;
    /**
     * The four abc_search_url_text names take 2131099688 to 2131099691. The bare name sorts first
     * because a shorter prefix comes before its extensions, and the suffixes follow in
     * alphabetical order: normal, pressed, selected.
     */
    public static final int abc_search_url_text = 2131099688;
    public static final int abc_search_url_text_normal = 2131099689;
    public static final int abc_search_url_text_pressed = 2131099690;
    public static final int abc_search_url_text_selected = 2131099691;
    public static final int abc_secondary_text_material_dark = 2131099692;
    public static final int abc_secondary_text_material_light = 2131099693;
    /**
     * The abc_tint_ run covers 2131099694 to 2131099699. The alphabetical sort ends the abc_ block
     * here, and accent_material_dark continues at 2131099700 without a gap.
     */
    public static final int abc_tint_btn_checkable = 2131099694;
    public static final int abc_tint_default = 2131099695;
    public static final int abc_tint_edittext = 2131099696;
    public static final int abc_tint_seek_thumb = 2131099697;
    public static final int abc_tint_spinner = 2131099698;
    public static final int abc_tint_switch_track = 2131099699;
    public static final int accent_material_dark = 2131099700;
    public static final int accent_material_light = 2131099701;
    public static final int androidx_core_ripple_material_light = 2131099702;
    public static final int androidx_core_secondary_text_default_material_light = 2131099703;
    public static final int background_floating_material_dark = 2131099704;
    public static final int background_floating_material_light = 2131099705;
    public static final int background_material_dark = 2131099706;
    public static final int background_material_light = 2131099707;
    public static final int bright_foreground_disabled_material_dark = 2131099708;
    public static final int bright_foreground_disabled_material_light = 2131099709;
    public static final int bright_foreground_inverse_material_dark = 2131099710;
    public static final int bright_foreground_inverse_material_light = 2131099711;
    public static final int bright_foreground_material_dark = 2131099712;
    public static final int bright_foreground_material_light = 2131099713;
    /**
     * The values jump from 2131099713 at bright_foreground_material_light to 2131099718 here. No
     * constant in this class holds 2131099714 through 2131099717, so do not treat the values as
     * dense when looping over or range-checking them.
     */
    public static final int button_material_dark = 2131099718;
    public static final int button_material_light = 2131099719;
    /**
     * The four cardview_ names are contiguous, from 2131099720 to 2131099723. Unlike the _material
     * pairs, the dark and light words sit in the middle of these names, and the shadow names sort
     * end before start.
     */
    public static final int cardview_dark_background = 2131099720;
    public static final int cardview_light_background = 2131099721;
    public static final int cardview_shadow_end_color = 2131099722;
    public static final int cardview_shadow_start_color = 2131099723;
    /**
     * Two more jumps: from 2131099723 on the line above to 2131099745 here, then to 2131099778 on
     * the next line. Both ranges in between hold no constant in this class.
     */
    public static final int checkbox_themeable_attribute_color = 2131099745;
    public static final int design_bottom_navigation_shadow_color = 2131099778;
    public static final int design_box_stroke_color = 2131099779;
    /**
     * The design_dark_default_color_ run (2131099780 to 2131099792) and the design_default_color_
     * run (2131099793 to 2131099805) list the same thirteen suffixes in the same order. Each
     * design_default_color_ value is therefore its dark twin plus 13: background is 2131099780 and
     * 2131099793, and surface is 2131099792 and 2131099805.
     */
    public static final int design_dark_default_color_background = 2131099780;
    public static final int design_dark_default_color_error = 2131099781;
    public static final int design_dark_default_color_on_background = 2131099782;
    public static final int design_dark_default_color_on_error = 2131099783;
    public static final int design_dark_default_color_on_primary = 2131099784;
    public static final int design_dark_default_color_on_secondary = 2131099785;
    public static final int design_dark_default_color_on_surface = 2131099786;
    public static final int design_dark_default_color_primary = 2131099787;
    public static final int design_dark_default_color_primary_dark = 2131099788;
    public static final int design_dark_default_color_primary_variant = 2131099789;
    public static final int design_dark_default_color_secondary = 2131099790;
    public static final int design_dark_default_color_secondary_variant = 2131099791;
    public static final int design_dark_default_color_surface = 2131099792;
    public static final int design_default_color_background = 2131099793;
    public static final int design_default_color_error = 2131099794;
    public static final int design_default_color_on_background = 2131099795;
    public static final int design_default_color_on_error = 2131099796;
    public static final int design_default_color_on_primary = 2131099797;
    public static final int design_default_color_on_secondary = 2131099798;
    public static final int design_default_color_on_surface = 2131099799;
    public static final int design_default_color_primary = 2131099800;
    public static final int design_default_color_primary_dark = 2131099801;
    public static final int design_default_color_primary_variant = 2131099802;
    public static final int design_default_color_secondary = 2131099803;
    public static final int design_default_color_secondary_variant = 2131099804;
    public static final int design_default_color_surface = 2131099805;
    public static final int design_error = 2131099806;
    /**
     * design_fab_ holds three shadow names (2131099807 to 2131099809) and four stroke names
     * (2131099810 to 2131099813). The stroke names combine end or top with inner or outer, sorted
     * as end_inner, end_outer, top_inner, top_outer.
     */
    public static final int design_fab_shadow_end_color = 2131099807;
    public static final int design_fab_shadow_mid_color = 2131099808;
    public static final int design_fab_shadow_start_color = 2131099809;
    public static final int design_fab_stroke_end_inner_color = 2131099810;
    public static final int design_fab_stroke_end_outer_color = 2131099811;
    public static final int design_fab_stroke_top_inner_color = 2131099812;
    public static final int design_fab_stroke_top_outer_color = 2131099813;
    public static final int design_icon_tint = 2131099814;
    public static final int design_snackbar_background_color = 2131099815;
    /**
     * The didomi_ names form one unbroken run from 2131099816 to 2131099845. The didomi_tv_
     * entries (2131099829 to 2131099843) fall inside it, between didomi_tint and
     * didomi_user_info_background, because "tv" sorts after "tint" and before "user".
     */
    public static final int didomi_body_text = 2131099816;
    public static final int didomi_header_medium = 2131099817;
    public static final int didomi_header_small = 2131099818;
    public static final int didomi_iab_tag_background = 2131099819;
    public static final int didomi_item_description = 2131099820;
    public static final int didomi_light_text = 2131099821;
    public static final int didomi_list_separator = 2131099822;
    public static final int didomi_notice_text = 2131099823;
    public static final int didomi_purpose_switch_bg = 2131099824;
    public static final int didomi_purpose_title = 2131099825;
    public static final int didomi_required_indicator = 2131099826;
    public static final int didomi_screen_header = 2131099827;
    public static final int didomi_tint = 2131099828;
    /**
     * didomi_tv_background_a (2131099829) and didomi_tv_button_text (2131099834) are the names
     * that the read-more focus listener in TvVendorFragment switches between when it looks colours
     * up through R.color.
     */
    public static final int didomi_tv_background_a = 2131099829;
    public static final int didomi_tv_background_b = 2131099830;
    public static final int didomi_tv_background_c = 2131099831;
    public static final int didomi_tv_button_default = 2131099832;
    public static final int didomi_tv_button_disabled_text = 2131099833;
    public static final int didomi_tv_button_text = 2131099834;
    public static final int didomi_tv_checkbox = 2131099835;
    public static final int didomi_tv_common_text = 2131099836;
    public static final int didomi_tv_focused = 2131099837;
    /**
     * didomi_tv_neutrals comes before didomi_tv_neutrals_25 and didomi_tv_neutrals_50 because the
     * bare name is a prefix of the other two. The 25 and 50 suffixes are only part of the names;
     * their values are 2131099839 and 2131099840.
     */
    public static final int didomi_tv_neutrals = 2131099838;
    public static final int didomi_tv_neutrals_25 = 2131099839;
    public static final int didomi_tv_neutrals_50 = 2131099840;
    public static final int didomi_tv_notice_bg = 2131099841;
    public static final int didomi_tv_primary_brand = 2131099842;
    public static final int didomi_tv_secondary_brand = 2131099843;
    public static final int didomi_user_info_background = 2131099844;
    public static final int didomi_vendors_policy_btn = 2131099845;
    public static final int dim_foreground_disabled_material_dark = 2131099846;
    public static final int dim_foreground_disabled_material_light = 2131099847;
    public static final int dim_foreground_material_dark = 2131099848;
    public static final int dim_foreground_material_light = 2131099849;
    public static final int error_color_material_dark = 2131099850;
    public static final int error_color_material_light = 2131099851;
    /**
     * Another gap: after 2131099851 at error_color_material_light, this line starts at 2131099859.
     * No name here holds 2131099852 through 2131099858.
     */
    public static final int foreground_material_dark = 2131099859;
    public static final int foreground_material_light = 2131099860;
    public static final int highlighted_text_material_dark = 2131099861;
    public static final int highlighted_text_material_light = 2131099862;
    /**
     * highlighted_text_material_light ends at 2131099862 and this line starts at 2131099864, so
     * 2131099863 has no constant. The same thing happens below: 2131099870 is skipped between
     * material_deep_teal_500 and material_grey_100.
     */
    public static final int material_blue_grey_800 = 2131099864;
    public static final int material_blue_grey_900 = 2131099865;
    public static final int material_blue_grey_950 = 2131099866;
    public static final int material_cursor_color = 2131099867;
    public static final int material_deep_teal_200 = 2131099868;
    public static final int material_deep_teal_500 = 2131099869;
    public static final int material_grey_100 = 2131099871;
    public static final int material_grey_300 = 2131099872;
    /**
     * The order is textual, not numeric: material_grey_100 (2131099871) and material_grey_300
     * (2131099872) come before material_grey_50 (2131099873), because the character 5 sorts after
     * 3. Values follow that text order, so a larger number in the name does not mean a larger
     * value.
     */
    public static final int material_grey_50 = 2131099873;
    public static final int material_grey_600 = 2131099874;
    public static final int material_grey_800 = 2131099875;
    public static final int material_grey_850 = 2131099876;
    public static final int material_grey_900 = 2131099877;
    /**
     * Three material_on_ groups (background, primary, surface) each hold disabled,
     * emphasis_high_type and emphasis_medium, running from 2131099878 to 2131099886. The surface
     * group adds stroke at 2131099887.
     */
    public static final int material_on_background_disabled = 2131099878;
    public static final int material_on_background_emphasis_high_type = 2131099879;
    public static final int material_on_background_emphasis_medium = 2131099880;
    public static final int material_on_primary_disabled = 2131099881;
    public static final int material_on_primary_emphasis_high_type = 2131099882;
    public static final int material_on_primary_emphasis_medium = 2131099883;
    public static final int material_on_surface_disabled = 2131099884;
    public static final int material_on_surface_emphasis_high_type = 2131099885;
    public static final int material_on_surface_emphasis_medium = 2131099886;
    public static final int material_on_surface_stroke = 2131099887;
    /**
     * material_slider_ takes 2131099888 to 2131099893 and material_timepicker_ takes 2131099894 to
     * 2131099898. After that the values jump to 2131099916 at mtrl_btn_bg_color_selector.
     */
    public static final int material_slider_active_tick_marks_color = 2131099888;
    public static final int material_slider_active_track_color = 2131099889;
    public static final int material_slider_halo_color = 2131099890;
    public static final int material_slider_inactive_tick_marks_color = 2131099891;
    public static final int material_slider_inactive_track_color = 2131099892;
    public static final int material_slider_thumb_color = 2131099893;
    public static final int material_timepicker_button_background = 2131099894;
    public static final int material_timepicker_button_stroke = 2131099895;
    public static final int material_timepicker_clock_text_color = 2131099896;
    public static final int material_timepicker_clockface = 2131099897;
    public static final int material_timepicker_modebutton_tint = 2131099898;
    /**
     * The mtrl_ names run without a break from 2131099916 here to 2131099966 at
     * mtrl_textinput_hovered_box_stroke_color. Any name added to this block would shift the
     * alphabetical position of everything after it.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099916;
    public static final int mtrl_btn_ripple_color = 2131099917;
    public static final int mtrl_btn_stroke_color_selector = 2131099918;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099919;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099920;
    public static final int mtrl_btn_text_color_disabled = 2131099921;
    public static final int mtrl_btn_text_color_selector = 2131099922;
    public static final int mtrl_btn_transparent_bg_color = 2131099923;
    public static final int mtrl_calendar_item_stroke_color = 2131099924;
    public static final int mtrl_calendar_selected_range = 2131099925;
    public static final int mtrl_card_view_foreground = 2131099926;
    public static final int mtrl_card_view_ripple = 2131099927;
    public static final int mtrl_chip_background_color = 2131099928;
    public static final int mtrl_chip_close_icon_tint = 2131099929;
    public static final int mtrl_chip_surface_color = 2131099930;
    public static final int mtrl_chip_text_color = 2131099931;
    public static final int mtrl_choice_chip_background_color = 2131099932;
    public static final int mtrl_choice_chip_ripple_color = 2131099933;
    public static final int mtrl_choice_chip_text_color = 2131099934;
    public static final int mtrl_error = 2131099935;
    public static final int mtrl_fab_bg_color_selector = 2131099936;
    public static final int mtrl_fab_icon_text_color_selector = 2131099937;
    public static final int mtrl_fab_ripple_color = 2131099938;
    public static final int mtrl_filled_background_color = 2131099939;
    public static final int mtrl_filled_icon_tint = 2131099940;
    public static final int mtrl_filled_stroke_color = 2131099941;
    public static final int mtrl_indicator_text_color = 2131099942;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131099943;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131099944;
    public static final int mtrl_navigation_bar_item_tint = 2131099945;
    public static final int mtrl_navigation_bar_ripple_color = 2131099946;
    public static final int mtrl_navigation_item_background_color = 2131099947;
    public static final int mtrl_navigation_item_icon_tint = 2131099948;
    public static final int mtrl_navigation_item_text_color = 2131099949;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099950;
    public static final int mtrl_on_surface_ripple_color = 2131099951;
    public static final int mtrl_outlined_icon_tint = 2131099952;
    public static final int mtrl_outlined_stroke_color = 2131099953;
    public static final int mtrl_popupmenu_overlay_color = 2131099954;
    public static final int mtrl_scrim_color = 2131099955;
    public static final int mtrl_tabs_colored_ripple_color = 2131099956;
    public static final int mtrl_tabs_icon_color_selector = 2131099957;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099958;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099959;
    public static final int mtrl_tabs_ripple_color = 2131099960;
    public static final int mtrl_text_btn_text_color_selector = 2131099961;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099962;
    public static final int mtrl_textinput_disabled_color = 2131099963;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099964;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099965;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099966;
    /**
     * From here through secondary_text_disabled_material_light (2131099967 to 2131099985) the
     * values are contiguous again. The notification_, preference_, primary_, radiobutton_, ripple_
     * and secondary_ names interleave only through alphabetical order.
     */
    public static final int notification_action_color_filter = 2131099967;
    public static final int notification_icon_bg_color = 2131099968;
    public static final int notification_material_background_media_default_color = 2131099969;
    public static final int preference_fallback_accent_color = 2131099970;
    public static final int primary_dark_material_dark = 2131099971;
    public static final int primary_dark_material_light = 2131099972;
    public static final int primary_material_dark = 2131099973;
    public static final int primary_material_light = 2131099974;
    public static final int primary_text_default_material_dark = 2131099975;
    public static final int primary_text_default_material_light = 2131099976;
    public static final int primary_text_disabled_material_dark = 2131099977;
    public static final int primary_text_disabled_material_light = 2131099978;
    public static final int radiobutton_themeable_attribute_color = 2131099979;
    public static final int ripple_material_dark = 2131099980;
    public static final int ripple_material_light = 2131099981;
    public static final int secondary_text_default_material_dark = 2131099982;
    public static final int secondary_text_default_material_light = 2131099983;
    public static final int secondary_text_disabled_material_dark = 2131099984;
    public static final int secondary_text_disabled_material_light = 2131099985;
    /**
     * 2131099986 is skipped before this line. The three switch_thumb_ pairs (disabled, plain and
     * normal) then take 2131099987 to 2131099992, with each dark value one below its light twin.
     */
    public static final int switch_thumb_disabled_material_dark = 2131099987;
    public static final int switch_thumb_disabled_material_light = 2131099988;
    public static final int switch_thumb_material_dark = 2131099989;
    public static final int switch_thumb_material_light = 2131099990;
    public static final int switch_thumb_normal_material_dark = 2131099991;
    public static final int switch_thumb_normal_material_light = 2131099992;
    /**
     * 2131099993 is skipped before this line. The two test_mtrl_calendar_ names hold 2131099994
     * and 2131099995, in the plain name-before-suffix order.
     */
    public static final int test_mtrl_calendar_day = 2131099994;
    public static final int test_mtrl_calendar_day_selected = 2131099995;
    /**
     * tooltip_background_dark and tooltip_background_light close the class with the two highest
     * values, 2131099996 and 2131099997.
     */
    public static final int tooltip_background_dark = 2131099996;
    public static final int tooltip_background_light = 2131099997;
}
