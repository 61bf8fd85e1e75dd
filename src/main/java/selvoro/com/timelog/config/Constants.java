/*
 * Shared constants: the activation server base and the API endpoints built from it, keys for saved
 * settings and intent extras, store and web links, timeouts, a number format and page indexes. The
 * fragments read the `Key` values to check and save the premium flag and the last lesson position,
 * and they open the links as browser intents.
 */
package selvoro.com.timelog.config;

public class Constants {
  /**
   * The activation server; the system property named URL_BASE_SETTING points it elsewhere.
   */
  public static final String URL_BASE_SETTING = "timelog.url_base";
  /**
   * Read once, when the class is first loaded, and `LOGIN_API` and `ACTIVE_CODE_API` are built
   * from it at that same moment. So the system property must be set before anything touches this
   * class, or neither the base nor the endpoints will see it.
   */
  public static final String URL_BASE = System.getProperty(URL_BASE_SETTING, "https://203.0.113.10:8088/tves");
  /**
   * This is the only timeout that is not final, so code can change it at runtime for every caller
   * that reads it later.
   */
  public static int CONNECTION_TIME_OUT = 30000;
  public static final String SHARE_PREFERENCE = "SHARE_PREFERENCE";
  public static final String OS_TYPE = "Android";
  public static final String HOME_TAG = "Home";
  public static String APP_INITAlIZED = "app_initalized";
  public static String SALES_OFF = "sales_off";
  public static String PASS_LESSON = "pass_lesson_show";
  public static String VIDEO_ITEM_POSITION = "video_item_position";
  public static String RELOAD_PLAYLIST_SUCCESS= "reload_playlist_success";
  public static String BUNDLE_LESSON_TO_PDF = "pass_bundle_to_pdf";

  public static String FUSUSU = "https://bookshop.example";
  public static String DEVELOPER = "https://play.google.com/store/apps/developer?id=Sample+Publisher";
  public static String PREMIUM = "unlock_full";
  public static String UNLOCK_VIDEO = "unlock_video";
  public static final int MESSAGE_TIME_OUT = 5000;
  public static String UNLOCK_FULL_EBOOK = "unlock_full_ebook";

  public static String UNIQUE_GUIDE  = "unique_guide";
  public static final String LOGIN_API = URL_BASE + "/authen/login";
  public static final String ACTIVE_CODE_API = URL_BASE + "/activecode";
  /**
   * In `DecimalFormat` pattern terms, digits are grouped in threes with at most two fraction
   * digits.
   */
  public static final String PRICE_FORMAT = "###,###.##";
  public static final char GROUPING_SEPARATOR = '.';

  public static String CH_PLAY_TIMELOG_ANDROID_LINK ="https://play.google.com/store/apps/details?id=selvoro.com.timelog";
  public static String CH_PLAY_NUMAGICIANS_ANDROID_LINK ="https://play.google.com/store/apps/details?id=selvoro.com.numagicians";
  public static String CH_PLAY_GENGLISH_ANDROID_LINK ="https://play.google.com/store/apps/details?id=selvoro.com.genglish";
  public static String TIMELOG_FULL_ANDROID_LINK ="https://bookshop.example/app-ttq-full";

  /**
   * Fixed indexes 0 to 2 for the main pages, in lesson, time log, pro order.
   */
  public class MainPageIndex {
    public static final int LESSON = 0;
    public static final int TIMELOG = 1;
    public static final int PRO = 2;
  }
  /*
   * Key Value
   * */
  public class Key {
    /**
     * Saved-preference key for the premium flag, read by both fragments and written by a
     * successful activation code.
     */
    public static final String UNLOCK_PREMIUM = "unlock_premium";
    /**
     * Saved-preference key for the last tapped index in the lesson carousel.
     */
    public static final String POSITION_LESSON = "position";
  }
}
