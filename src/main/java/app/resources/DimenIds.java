/*
 * Holds int identifiers for dimension resources as public static final fields, one number per
 * name, read by other code through the class name. Most fields get their number in the
 * declaration, which makes them compile-time constants that the Java compiler copies into every
 * class that reads them. Twelve fields are blank finals that are set only in the static block at
 * the end, so reads of those go through the field at run time and first trigger this class's
 * initialization. The numbers rise in declaration order, and no two fields share one.
 */
package app.resources;

/**
 * The class is final and every member shown is a static int, so it works only as a namespace for
 * the numbers.
 */
public final class DimenIds {
  /**
   * Initialized inline, so this field and the other initialized ones are constant expressions.
   * They may appear in switch case labels and annotation values, and a caller sees a changed
   * number only after that caller is recompiled. Here the value is 0x7f070012, and the next field
   * is one higher at 0x7f070013.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070012;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070013;
  public static final int abc_action_bar_default_height_material = 0x7f070014;
  public static final int abc_action_bar_default_padding_end_material = 0x7f070015;
  public static final int abc_action_bar_default_padding_start_material = 0x7f070016;
  public static final int abc_action_bar_elevation_material = 0x7f070017;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070018;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f070019;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001a;
  /**
   * This is a blank final with no initializer. Java requires the static block to assign it exactly
   * once, so deleting its assignment there or adding an initializer here would each stop
   * compilation. Because it is not a constant expression, it cannot serve as a case label.
   */
  public static final int abc_action_bar_stacked_max_height;
  public static final int abc_action_bar_stacked_tab_max_width;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07001d;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07001e;
  public static final int abc_action_button_min_height_material = 0x7f07001f;
  public static final int abc_action_button_min_width_material = 0x7f070020;
  public static final int abc_action_button_min_width_overflow_material = 0x7f070021;
  public static final int abc_alert_dialog_button_bar_height = 0x7f070022;
  public static final int abc_alert_dialog_button_dimen = 0x7f070023;
  public static final int abc_button_inset_horizontal_material = 0x7f070024;
  public static final int abc_button_inset_vertical_material = 0x7f070025;
  public static final int abc_button_padding_horizontal_material = 0x7f070026;
  public static final int abc_button_padding_vertical_material = 0x7f070027;
  /**
   * Also assigned in the static block. Its value 0x7f070028 sits between
   * abc_button_padding_vertical_material at 0x7f070027 and abc_control_corner_material at
   * 0x7f07002a, so declaration order and numeric order stay the same.
   */
  public static final int abc_cascading_menus_min_smallest_width;
  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 0x7f07002a;
  public static final int abc_control_inset_material = 0x7f07002b;
  public static final int abc_control_padding_material = 0x7f07002c;
  public static final int abc_dialog_corner_radius_material = 0x7f07002d;
  public static final int abc_dialog_fixed_height_major = 0x7f07002e;
  public static final int abc_dialog_fixed_height_minor = 0x7f07002f;
  public static final int abc_dialog_fixed_width_major = 0x7f070030;
  public static final int abc_dialog_fixed_width_minor = 0x7f070031;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070032;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f070033;
  public static final int abc_dialog_min_width_major = 0x7f070034;
  public static final int abc_dialog_min_width_minor = 0x7f070035;
  public static final int abc_dialog_padding_material = 0x7f070036;
  public static final int abc_dialog_padding_top_material = 0x7f070037;
  public static final int abc_dialog_title_divider_material = 0x7f070038;
  public static final int abc_disabled_alpha_material_dark = 0x7f070039;
  public static final int abc_disabled_alpha_material_light = 0x7f07003a;
  /**
   * These two blank finals get 0x7f07003b and 0x7f07003c from the static block, directly after
   * abc_disabled_alpha_material_light at 0x7f07003a.
   */
  public static final int abc_dropdownitem_icon_width;
  public static final int abc_dropdownitem_text_padding_left;
  public static final int abc_dropdownitem_text_padding_right = 0x7f07003d;
  public static final int abc_edit_text_inset_bottom_material = 0x7f07003e;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f07003f;
  public static final int abc_edit_text_inset_top_material = 0x7f070040;
  public static final int abc_floating_window_z = 0x7f070041;
  public static final int abc_list_item_height_large_material = 0x7f070042;
  public static final int abc_list_item_height_material = 0x7f070043;
  public static final int abc_list_item_height_small_material = 0x7f070044;
  public static final int abc_list_item_padding_horizontal_material = 0x7f070045;
  public static final int abc_panel_menu_list_width = 0x7f070046;
  public static final int abc_progress_bar_height_material = 0x7f070047;
  /**
   * This pair takes 0x7f070048 and 0x7f070049, which fills the gap between
   * abc_progress_bar_height_material at 0x7f070047 and
   * abc_seekbar_track_background_height_material at 0x7f07004a.
   */
  public static final int abc_search_view_preferred_height;
  public static final int abc_search_view_preferred_width;
  public static final int abc_seekbar_track_background_height_material = 0x7f07004a;
  public static final int abc_seekbar_track_progress_height_material = 0x7f07004b;
  public static final int abc_select_dialog_padding_start_material = 0x7f07004c;
  public static final int abc_switch_padding = 0x7f07004d;
  public static final int abc_text_size_body_1_material = 0x7f07004e;
  public static final int abc_text_size_body_2_material = 0x7f07004f;
  public static final int abc_text_size_button_material = 0x7f070050;
  public static final int abc_text_size_caption_material = 0x7f070051;
  public static final int abc_text_size_display_1_material = 0x7f070052;
  public static final int abc_text_size_display_2_material = 0x7f070053;
  public static final int abc_text_size_display_3_material = 0x7f070054;
  public static final int abc_text_size_display_4_material = 0x7f070055;
  public static final int abc_text_size_headline_material = 0x7f070056;
  public static final int abc_text_size_large_material = 0x7f070057;
  public static final int abc_text_size_medium_material = 0x7f070058;
  public static final int abc_text_size_menu_header_material = 0x7f070059;
  public static final int abc_text_size_menu_material = 0x7f07005a;
  public static final int abc_text_size_small_material = 0x7f07005b;
  public static final int abc_text_size_subhead_material = 0x7f07005c;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f07005d;
  public static final int abc_text_size_title_material = 0x7f07005e;
  public static final int abc_text_size_title_material_toolbar = 0x7f07005f;
  /**
   * The numbers jump here from 0x7f07005f to 0x7f070067, so no field in this class holds any of
   * the seven values in between.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f070067;
  public static final int compat_button_inset_vertical_material = 0x7f070068;
  public static final int compat_button_padding_horizontal_material = 0x7f070069;
  public static final int compat_button_padding_vertical_material = 0x7f07006a;
  public static final int compat_control_corner_material = 0x7f07006b;
  public static final int compat_notification_large_icon_max_height = 0x7f07006c;
  public static final int compat_notification_large_icon_max_width = 0x7f07006d;
  /**
   * Another jump, from 0x7f07006d to 0x7f07009a. The alpha fields that follow skip 0x7f07009c
   * through 0x7f07009e as well.
   */
  public static final int disabled_alpha_material_dark = 0x7f07009a;
  public static final int disabled_alpha_material_light = 0x7f07009b;
  public static final int highlight_alpha_material_colored = 0x7f07009f;
  public static final int highlight_alpha_material_dark = 0x7f0700a0;
  public static final int highlight_alpha_material_light = 0x7f0700a1;
  public static final int hint_alpha_material_dark = 0x7f0700a2;
  public static final int hint_alpha_material_light = 0x7f0700a3;
  public static final int hint_pressed_alpha_material_dark = 0x7f0700a4;
  public static final int hint_pressed_alpha_material_light = 0x7f0700a5;
  /**
   * The notification fields run without a break from 0x7f0700d9 to 0x7f0700e7. The tooltip fields
   * then resume at 0x7f0700e9.
   */
  public static final int notification_action_icon_size = 0x7f0700d9;
  public static final int notification_action_text_size = 0x7f0700da;
  public static final int notification_big_circle_margin = 0x7f0700db;
  public static final int notification_content_margin_start = 0x7f0700dc;
  public static final int notification_large_icon_height = 0x7f0700dd;
  public static final int notification_large_icon_width = 0x7f0700de;
  public static final int notification_main_column_padding_top = 0x7f0700df;
  public static final int notification_media_narrow_margin = 0x7f0700e0;
  public static final int notification_right_icon_size = 0x7f0700e1;
  public static final int notification_right_side_padding_top = 0x7f0700e2;
  public static final int notification_small_icon_background_padding = 0x7f0700e3;
  public static final int notification_small_icon_size_as_large = 0x7f0700e4;
  public static final int notification_subtext_size = 0x7f0700e5;
  public static final int notification_top_pad = 0x7f0700e6;
  public static final int notification_top_pad_large_text = 0x7f0700e7;
  public static final int tooltip_corner_radius = 0x7f0700e9;
  public static final int tooltip_horizontal_padding = 0x7f0700ea;
  public static final int tooltip_margin = 0x7f0700eb;
  /**
   * This pair and the last two fields are blank finals, while tooltip_vertical_padding between
   * them is a constant. The four values still run 0x7f0700ec and 0x7f0700ed, then 0x7f0700ef and
   * 0x7f0700f0, around its 0x7f0700ee.
   */
  public static final int tooltip_precise_anchor_extra_offset;
  public static final int tooltip_precise_anchor_threshold;
  public static final int tooltip_vertical_padding = 0x7f0700ee;
  public static final int tooltip_y_offset_non_touch;
  public static final int tooltip_y_offset_touch;

  static {
    // Runs once, when the class is initialized, so a read of any blank final above waits for it.
    // The assignments target distinct fields, so their order among themselves does not matter, but
    // each blank final must receive exactly one.
    abc_action_bar_stacked_max_height = 0x7f07001b;
    abc_action_bar_stacked_tab_max_width = 0x7f07001c;
    abc_cascading_menus_min_smallest_width = 0x7f070028;
    abc_config_prefDialogWidth = 0x7f070029;
    abc_dropdownitem_icon_width = 0x7f07003b;
    abc_dropdownitem_text_padding_left = 0x7f07003c;
    abc_search_view_preferred_height = 0x7f070048;
    abc_search_view_preferred_width = 0x7f070049;
    tooltip_precise_anchor_extra_offset = 0x7f0700ec;
    tooltip_precise_anchor_threshold = 0x7f0700ed;
    // The last two assignments give the largest numbers in the class, 0x7f0700ef and 0x7f0700f0.
    tooltip_y_offset_non_touch = 0x7f0700ef;
    tooltip_y_offset_touch = 0x7f0700f0;
  }
}
