/*
 * Holds int constants, one per named dimension, that other code uses as identifiers; the class has
 * no state or behaviour beyond these fields.
 */
package a.o;

/**
 * Every field is a static final int initialised with a literal, so Java copies each value into any
 * class that reads it, and a changed value only takes effect in callers once they are recompiled.
 */
public final class Dimen {
    /**
     * Within each name group the values rise by one in alphabetical order of the names.
     */
    public static final int compat_button_inset_horizontal_material = 2131099733;
    public static final int compat_button_inset_vertical_material = 2131099734;
    public static final int compat_button_padding_horizontal_material = 2131099735;
    public static final int compat_button_padding_vertical_material = 2131099736;
    public static final int compat_control_corner_material = 2131099737;
    public static final int compat_notification_large_icon_max_height = 2131099738;
    public static final int compat_notification_large_icon_max_width = 2131099739;
    /**
     * The values jump between groups, so the numbering is not continuous across the class.
     */
    public static final int fastscroll_default_thickness = 2131099790;
    public static final int fastscroll_margin = 2131099791;
    public static final int fastscroll_minimum_range = 2131099792;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099800;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099801;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099802;
    /**
     * All values in the class are distinct, so no two names share an identifier.
     */
    public static final int notification_action_icon_size = 2131099953;
    public static final int notification_action_text_size = 2131099954;
    public static final int notification_big_circle_margin = 2131099955;
    public static final int notification_content_margin_start = 2131099956;
    public static final int notification_large_icon_height = 2131099957;
    public static final int notification_large_icon_width = 2131099958;
    public static final int notification_main_column_padding_top = 2131099959;
    public static final int notification_media_narrow_margin = 2131099960;
    public static final int notification_right_icon_size = 2131099961;
    public static final int notification_right_side_padding_top = 2131099962;
    public static final int notification_small_icon_background_padding = 2131099963;
    public static final int notification_small_icon_size_as_large = 2131099964;
    public static final int notification_subtext_size = 2131099965;
    public static final int notification_top_pad = 2131099966;
    public static final int notification_top_pad_large_text = 2131099967;
}
