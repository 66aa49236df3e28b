/*
 * Names string identifiers as int constants. Twelve are blank finals assigned in the static block,
 * and the rest are literal constants that compile into the classes reading them. Values run from
 * 2131820752 to 2131820778 without gaps, then jump to 2131821264.
 */
package app.res;

public final class StringRes {
    public static final int abc_action_bar_home_description = 2131820752;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131820754;
    public static final int abc_action_mode_done = 2131820755;
    public static final int abc_activity_chooser_view_see_all = 2131820756;
    public static final int abc_activitychooserview_choose_application = 2131820757;
    public static final int abc_capital_off = 2131820758;
    public static final int abc_capital_on = 2131820759;
    /**
     * Ten fields take 2131820760 through 2131820769 in order from the static block, so unlike
     * abc_capital_on just above they cannot appear as switch case labels.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131820770;
    public static final int abc_searchview_description_clear = 2131820771;
    public static final int abc_searchview_description_query = 2131820772;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131820774;
    public static final int abc_searchview_description_voice = 2131820775;
    public static final int abc_shareactionprovider_share_with = 2131820776;
    public static final int abc_shareactionprovider_share_with_application = 2131820777;
    public static final int abc_toolbar_collapse_description = 2131820778;
    /**
     * Jumps to 2131821264 after 2131820778; the two values here are consecutive inline constants.
     */
    public static final int search_menu_title = 2131821264;
    public static final int status_bar_notification_info_overflow = 2131821265;

    static {
        // Fills the twelve blank finals once each at class initialization; omitting or repeating
        // an assignment is a compile error.
        abc_action_bar_up_description = 2131820753;
        abc_menu_alt_shortcut_label = 2131820760;
        abc_menu_ctrl_shortcut_label = 2131820761;
        abc_menu_delete_shortcut_label = 2131820762;
        abc_menu_enter_shortcut_label = 2131820763;
        abc_menu_function_shortcut_label = 2131820764;
        abc_menu_meta_shortcut_label = 2131820765;
        abc_menu_shift_shortcut_label = 2131820766;
        abc_menu_space_shortcut_label = 2131820767;
        abc_menu_sym_shortcut_label = 2131820768;
        abc_prepend_shortcut_label = 2131820769;
        abc_searchview_description_search = 2131820773;
    }
}
