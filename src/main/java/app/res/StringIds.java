/*
 * Holds named int constants sharing the upper 16 bits 0x7F0F, which keeps them apart from the
 * other two classes' values. As static final constants, they are inlined into callers at compile
 * time, so callers must be rebuilt to see changed numbers.
 */
package app.res;

/**
 * String resource IDs.
 */
public final class StringIds {

  /**
   * Numbering starts at lower half 0x0003, not 0x0000. It then climbs by one per line up to
   * 0x7F0F001D, with no gaps or repeats.
   */
  public static final int abc_action_bar_home_description = 0x7F0F0003;
  public static final int abc_action_bar_up_description = 0x7F0F0004;
  public static final int abc_action_menu_overflow_description = 0x7F0F0005;
  public static final int abc_action_mode_done = 0x7F0F0006;
  public static final int abc_activity_chooser_view_see_all = 0x7F0F0007;
  public static final int abc_activitychooserview_choose_application = 0x7F0F0008;
  public static final int abc_capital_off = 0x7F0F0009;
  public static final int abc_capital_on = 0x7F0F000A;
  public static final int abc_menu_alt_shortcut_label = 0x7F0F000B;
  public static final int abc_menu_ctrl_shortcut_label = 0x7F0F000C;
  public static final int abc_menu_delete_shortcut_label = 0x7F0F000D;
  public static final int abc_menu_enter_shortcut_label = 0x7F0F000E;
  public static final int abc_menu_function_shortcut_label = 0x7F0F000F;
  public static final int abc_menu_meta_shortcut_label = 0x7F0F0010;
  public static final int abc_menu_shift_shortcut_label = 0x7F0F0011;
  public static final int abc_menu_space_shortcut_label = 0x7F0F0012;
  public static final int abc_menu_sym_shortcut_label = 0x7F0F0013;
  public static final int abc_prepend_shortcut_label = 0x7F0F0014;
  public static final int abc_search_hint = 0x7F0F0015;
  public static final int abc_searchview_description_clear = 0x7F0F0016;
  public static final int abc_searchview_description_query = 0x7F0F0017;
  public static final int abc_searchview_description_search = 0x7F0F0018;
  public static final int abc_searchview_description_submit = 0x7F0F0019;
  public static final int abc_searchview_description_voice = 0x7F0F001A;
  public static final int abc_shareactionprovider_share_with = 0x7F0F001B;
  public static final int abc_shareactionprovider_share_with_application = 0x7F0F001C;
  public static final int abc_toolbar_collapse_description = 0x7F0F001D;
  /**
   * Jumps from 0x7F0F001D to 0x7F0F00A2, and the last entry jumps again to 0x7F0F00A8.
   */
  public static final int search_menu_title = 0x7F0F00A2;
  public static final int status_bar_notification_info_overflow = 0x7F0F00A8;
}
