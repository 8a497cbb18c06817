package hotstar.launch;

public abstract class HotstarConstants {
    public static final Integer MIN_SUPPORTED_VERSION = 534;
}
