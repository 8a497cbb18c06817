package hotstar.launch;

import com.ott.vodafoneplay.R;

/**
 * String resources of the launcher's error messages, read with context.getString.
 */
public abstract class HotstarErrorMessages {
    public static final int CONTEXT_NULL = R.string.hotstar_error_context_null;
    public static final int IDS_EMPTY = R.string.hotstar_error_ids_empty;
    public static final int INVALID_LAUNCH_TYPE = R.string.hotstar_error_invalid_launch_type;
    public static final int PACKAGE_NAME_EMPTY = R.string.hotstar_error_package_name_empty;
    public static final int PLAY_STORE_NOT_FOUND = R.string.hotstar_error_play_store_not_found;
}
